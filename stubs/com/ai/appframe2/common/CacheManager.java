/* Stands in for AppFrame's CacheManager: the server's cache, values by type and key. */
package com.ai.appframe2.common;

import java.util.List;
import java.util.Map;

public interface CacheManager
{
    public void put(String type, Object key, Object value);

    public Object get(String type, Object key);

    public Map getMap(String type);

    public void remove(String type, Object key);

    public void remove(String type);

    public boolean containsKey(String type, Object key);

    public String[] getTypes();

    public Object[] getKeys(String type);

    /** the entries, as CacheManagerImpl.CacheData, whose type contains type and whose key contains key; empty matches all */
    public List query(String type, String key);
}
