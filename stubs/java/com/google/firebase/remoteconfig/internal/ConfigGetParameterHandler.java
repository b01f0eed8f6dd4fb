/* Stand-in for the remote-config client's parameter reader over the activated and the default caches. */
package com.google.firebase.remoteconfig.internal;

import java.util.regex.Pattern;

public class ConfigGetParameterHandler {
    /**
     * Firebase also reads t and y as true.
     */
    public static final Pattern TRUE_REGEX = Pattern.compile("(?i)true|yes|on|1");
    /**
     * Firebase also reads f and n as false.
     */
    public static final Pattern FALSE_REGEX = Pattern.compile("(?i)false|no|off|0");

    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;

    public ConfigGetParameterHandler(ConfigCacheClient activated, ConfigCacheClient defaults) {
        this.activatedConfigsCache = activated;
        this.defaultConfigsCache = defaults;
    }

    public static ConfigContainer getConfigsFromCache(ConfigCacheClient cache) {
        return cache.container;
    }

    // Tells the listeners of parameter reads; none are registered with this client.
    public void callListeners(String key, ConfigContainer container) {
    }
}
