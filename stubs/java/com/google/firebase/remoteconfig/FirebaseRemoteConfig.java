/*
 * Stand-in for the remote-config client: a context, the executor its tasks run on (the main
 * thread), the defaults cache, the fetch handler and the parameter reader.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public final Context context;
    public final Executor executor;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;
    public final ConfigGetParameterHandler getHandler;

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        this.executor = ContextCompat.getMainExecutor(context);
        this.fetchHandler = new ConfigFetchHandler(context, executor);
        // Activated values live only in memory here and are lost on restart, unlike with Firebase.
        this.getHandler = new ConfigGetParameterHandler(new ConfigCacheClient(), defaultConfigsCache);
    }
}
