/*
 * Stand-in for the remote-config client's fetch handler: the fetched cache, the fetch metadata
 * and the executor; the default minimum fetch interval applies when none is stored.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(Context context, Executor executor) {
        this.executor = executor;
        this.frcMetadata = new ConfigMetadataClient(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
    }
}
