/* Stand-in for the mobile ads SDK's interstitial load callback: m() failed, o() loaded. */
package u3;

import k3.i_2;

public abstract class b_2 {
    public abstract void m(i_2 error);

    public abstract void o(Object ad);
}
