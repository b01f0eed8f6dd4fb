/*
 * One method reporting a cache size, typed only as Object.
 */
package app.styles;

/**
 * Source of a cache size.
 */
public interface CacheProvider {
    Object getCacheSize();
}
