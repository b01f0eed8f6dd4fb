/* Stand-in for the mobile ads SDK's LoadAdError. */
package k3;

public class i_2 extends a_2 {
    public i_2(String message) {
        super(message);
    }
}
