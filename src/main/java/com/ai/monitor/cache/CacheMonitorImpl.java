/*
 * Implements the cache-monitor contract in-process by forwarding each call to the CacheManager
 * that ServiceManager supplies. This is the form a servlet service or local caller uses instead of
 * the EJB.
 */
package com.ai.monitor.cache;

import com.ai.appframe2.common.CacheManager;
import com.ai.appframe2.common.ServiceManager;

import java.util.List;
import java.util.Map;


public class CacheMonitorImpl implements CacheMonitorInterface {
    /**
     * Fetched once in the constructor and shared by every delegating method.
     */
    private CacheManager impl;

    public CacheMonitorImpl() {
        impl = ServiceManager.getCacheManager();
    }

    public void put(String type, Object key, Object value) {
        impl.put(type, key, value);
    }

    public Object get(String type, Object key) {
        return impl.get(type, key);

    }

    public Map getMap(String type) {
        return impl.getMap(type);
    }

    public void remove(String type, Object key) {
        impl.remove(type, key);
    }

    public void remove(String type) {
        impl.remove(type);
    }

    public boolean containsKey(String type, Object key) {
        return impl.containsKey(type, key);
    }

    public String[] getTypes() {
        return impl.getTypes();
    }

    public Object[] getKeys(String type) {
        return impl.getKeys(type);
    }

    public List query(String type, String key) {
        return impl.query(type, key);
    }

}
