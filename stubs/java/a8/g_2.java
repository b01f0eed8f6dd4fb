/* Stand-in for the remote-config client's fetch step, run on the cached fetched config. */
package a8;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import e5.i_2;
import e5.l_2;

public class g_2 implements i_2.Continuation<f_2, i_2<Void>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchInterval;

    public g_2(ConfigFetchHandler handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public i_2<Void> then(i_2<f_2> cached) {
        // No config server stands behind this client: the fetch succeeds with no values, so the
        // fetched cache keeps what it holds.
        return l_2.e(null);
    }
}
