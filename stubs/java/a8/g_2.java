/* Stand-in for the remote-config client's fetch step, run on the cached fetched config. */
package a8;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class g_2 implements Continuation<f_2, Task<Void>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchInterval;

    public g_2(ConfigFetchHandler handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Task<Void> then(Task<f_2> cached) {
        // No config server stands behind this client: the fetch succeeds with no values, so the
        // fetched cache keeps what it holds.
        return Tasks.forResult(null);
    }
}
