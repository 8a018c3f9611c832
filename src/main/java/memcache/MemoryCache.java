/*
 * Process-wide singleton over an androidx LruCache that keeps at most 20 CacheEntry objects and
 * drops the least recently used one. A null key makes get return null and put do nothing.
 */
package memcache;

import androidx.collection.LruCache;

import model.CacheEntry;

public class MemoryCache {

    private static final MemoryCache INSTANCE = new MemoryCache();

    private final LruCache<String, CacheEntry> cache;

    MemoryCache() {
        cache = new LruCache<>(20);
    }

    public static MemoryCache getInstance() {
        return INSTANCE;
    }

    public CacheEntry get(String key) {
        if (key == null) return null;
        return cache.get(key);
    }

    public void put(String key, CacheEntry bitmap) {
        if (key == null) return;
        cache.put(key, bitmap);
    }
}
