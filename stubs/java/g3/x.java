/* Stand-in for the remote-config client's activation: fetched values become the activated ones. */
package g3;

import a8.f_2;
import e5.i_2;
import e5.l_2;
import z7.e_2;

public class x implements i_2.SuccessContinuation<Void, Boolean> {
    public final e_2 config;

    public x(e_2 config) {
        this.config = config;
    }

    @Override
    public i_2<Boolean> then(Void unused) {
        f_2 fetched = config.g.e.container;
        if (fetched == null || fetched == config.h.c.container) {
            return l_2.e(false);
        }
        config.h.c.c(fetched);
        return l_2.e(true);
    }
}
