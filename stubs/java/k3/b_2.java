/* Stand-in for the mobile ads SDK's AdListener: m() is the ad-loaded event. */
package k3;

public abstract class b_2 {
    public void m() {
    }
}
