/* Stand-in for the mobile ads SDK's empty loader state. */
package r3;

public class x2_2 {
}
