/*
 * Eager singleton over one concurrent map; getCache hands out the live map itself, so every caller
 * sees and changes the same entries.
 */
package x4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the shared cache.
 */
public final class CacheManager {
    public static final CacheManager Instance = new CacheManager();

    private final Map<String, Object> cache = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public Map<String, Object> getCache() {
        return cache;
    }
}
