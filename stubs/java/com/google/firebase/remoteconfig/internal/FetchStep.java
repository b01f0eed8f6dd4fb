/* Stand-in for the remote-config client's fetch step, run on the cached fetched config. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FetchStep implements Continuation<ConfigContainer, Task<Void>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchInterval;

    public FetchStep(ConfigFetchHandler handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Task<Void> then(Task<ConfigContainer> cached) {
        // No config server stands behind this client: the fetch succeeds with no values, so the
        // fetched cache keeps what it holds.
        return Tasks.forResult(null);
    }
}
