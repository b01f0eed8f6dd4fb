/* Stand-in for the remote-config client's activation: fetched values become the activated ones. */
package g3;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import a8.f_2;
import z7.e_2;

public class x implements SuccessContinuation<Void, Boolean> {
    public final e_2 config;

    public x(e_2 config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        f_2 fetched = config.g.e.container;
        if (fetched == null || fetched == config.h.c.container) {
            return Tasks.forResult(false);
        }
        config.h.c.c(fetched);
        return Tasks.forResult(true);
    }
}
