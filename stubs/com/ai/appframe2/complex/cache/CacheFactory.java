/* Stand-in for the host framework: caches loaded once per class, on first use. */
package com.ai.appframe2.complex.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.complex.tab.split.TenantIDFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The map of a cache class is getAllData() for an ISplitTableCache, else getData(). Each class
 * loads under its own lock, so a cache may read another cache while it loads.
 */
public class CacheFactory {
    /** cache class -> Object[] { cache, its map } */
    private static final Map LOADED = new ConcurrentHashMap();

    public static Object get(Class cacheClass, Object key) throws Exception {
        Object[] loaded = load(cacheClass);
        HashMap map = (HashMap) loaded[1];
        return map == null ? null : map.get(toKey(loaded[0], key));
    }

    public static HashMap getAll(Class cacheClass) throws Exception {
        return (HashMap) load(cacheClass)[1];
    }

    public static boolean containsKey(Class cacheClass, Object key) throws Exception {
        Object[] loaded = load(cacheClass);
        HashMap map = (HashMap) loaded[1];
        return map != null && map.containsKey(toKey(loaded[0], key));
    }

    /**
     * A split-table cache keys its rows by tenant, so the key is that of the thread's tenant.
     */
    private static Object toKey(Object cache, Object key) {
        if (cache instanceof ISplitTableCache) {
            return ((ISplitTableCache) cache).getNewKey(String.valueOf(key), TenantIDFactory.getTenant());
        }
        return key;
    }

    private static Object[] load(Class cacheClass) throws Exception {
        Object[] loaded = (Object[]) LOADED.get(cacheClass);
        if (loaded != null) {
            return loaded;
        }
        synchronized (cacheClass) {
            loaded = (Object[]) LOADED.get(cacheClass);
            if (loaded == null) {
                Object cache = cacheClass.newInstance();
                HashMap map;
                if (cache instanceof ISplitTableCache) {
                    map = ((ISplitTableCache) cache).getAllData();
                }
                else {
                    map = ((AbstractCache) cache).getData();
                }
                loaded = new Object[] { cache, map };
                LOADED.put(cacheClass, loaded);
            }
        }
        return loaded;
    }
}
