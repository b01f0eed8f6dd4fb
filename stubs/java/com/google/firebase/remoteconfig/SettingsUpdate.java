/* Stand-in for the remote-config client's task that applies settings: it stores the fetch interval. */
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class SettingsUpdate implements Callable<Void> {
    public final FirebaseRemoteConfig config;
    public final FirebaseRemoteConfigSettings settings;

    public SettingsUpdate(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Firebase also stores the fetch timeout; this writes only the interval.
        config.fetchHandler.frcMetadata.preferences.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
        return null;
    }
}
