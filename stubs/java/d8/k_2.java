/* Stand-in for the mobile ads SDK's full-screen content callback: l() dismissed, n() failed to show, p() shown. */
package d8;

import k3.a_2;

public abstract class k_2 {
    public abstract void l();

    public abstract void n(a_2 error);

    public abstract void p();
}
