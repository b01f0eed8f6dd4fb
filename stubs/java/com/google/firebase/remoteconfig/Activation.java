/* Stand-in for the remote-config client's activation: fetched values become the activated ones. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class Activation implements SuccessContinuation<Void, Boolean> {
    public final FirebaseRemoteConfig config;

    public Activation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        ConfigContainer fetched = config.fetchHandler.fetchedConfigsCache.container;
        // Freshness is judged by identity here; the Firebase client compares fetch times instead.
        if (fetched == null || fetched == config.getHandler.activatedConfigsCache.container) {
            return Tasks.forResult(false);
        }
        config.getHandler.activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }
}
