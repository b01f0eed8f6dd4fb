/* Stand-in for the mobile ads SDK's internal ad request. */
package r3;

public class f2_2 {
    public f2_2(e2_2 builder) {
    }
}
