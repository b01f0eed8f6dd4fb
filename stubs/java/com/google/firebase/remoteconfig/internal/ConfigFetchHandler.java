/*
 * Stand-in for the remote-config client's fetch handler: e is the fetched cache, g the metadata,
 * c the executor; i is the minimum fetch interval in seconds when none is stored.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

import a8.ConfigCache;

public class ConfigFetchHandler {
    public static final long i = 12 * 60 * 60;

    public final Executor c;
    public final ConfigCache e = new ConfigCache();
    public final Metadata g;

    public ConfigFetchHandler(Context context, Executor executor) {
        this.c = executor;
        this.g = new Metadata(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
    }

    /** Fetch settings kept across starts. */
    public static class Metadata {
        public final SharedPreferences a;

        public Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }
    }
}
