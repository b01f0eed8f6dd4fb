/* Stand-in for the remote-config settings: the minimum fetch interval in seconds. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        /**
         * Firebase's settings also hold a fetch timeout.
         */
        public long minimumFetchInterval;
    }
}
