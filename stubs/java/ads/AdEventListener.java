/* Stand-in for the mobile ads SDK's AdListener as the banner code names it: onAdLoaded is m(). */
package ads;

public abstract class AdEventListener extends k3.b_2 {
    public void onAdLoaded() {
    }

    @Override
    public void m() {
        onAdLoaded();
    }
}
