/*
 * Gives every caller the same process-wide BoundedCache, built with 10000 at class load, through
 * the singleton's getCache.
 */
package app.cache;

import app.collection.BoundedCache;

public final class CacheHolder {
   public static final CacheHolder instance = new CacheHolder();
   private static BoundedCache<Object, Object> cache = new BoundedCache(10000);

   private CacheHolder() {
   }

   public final BoundedCache<Object, Object> getCache() {
      return cache;
   }
}
