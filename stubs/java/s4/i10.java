/* Stand-in for the mobile ads SDK's mediation adapter creator. */
package s4;

public class i10 {
}
