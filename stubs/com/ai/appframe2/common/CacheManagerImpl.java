/* Stands in for AppFrame's CacheManagerImpl: the cache of one server, held in memory. */
package com.ai.appframe2.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CacheManagerImpl implements CacheManager
{
    private final Map types = new LinkedHashMap();

    public synchronized void put(String type, Object key, Object value)
    {
        Map map = (Map) types.get(type);
        if (map == null)
            types.put(type, map = new LinkedHashMap());
        map.put(key, value);
    }

    public synchronized Object get(String type, Object key)
    {
        Map map = (Map) types.get(type);
        return map == null ? null : map.get(key);
    }

    public synchronized Map getMap(String type)
    {
        Map map = (Map) types.get(type);
        return map == null ? null : new LinkedHashMap(map);
    }

    public synchronized void remove(String type, Object key)
    {
        Map map = (Map) types.get(type);
        if (map != null)
            map.remove(key);
    }

    public synchronized void remove(String type)
    {
        types.remove(type);
    }

    public synchronized boolean containsKey(String type, Object key)
    {
        Map map = (Map) types.get(type);
        return map != null && map.containsKey(key);
    }

    public synchronized String[] getTypes()
    {
        return (String[]) types.keySet().toArray(new String[0]);
    }

    public synchronized Object[] getKeys(String type)
    {
        Map map = (Map) types.get(type);
        return map == null ? new Object[0] : map.keySet().toArray();
    }

    public synchronized List query(String type, String key)
    {
        List result = new ArrayList();
        for (Iterator t = types.entrySet().iterator(); t.hasNext();)
        {
            Map.Entry typeEntry = (Map.Entry) t.next();
            String entryType = (String) typeEntry.getKey();
            if (type != null && type.length() > 0 && entryType.indexOf(type) < 0)
                continue;
            for (Iterator k = ((Map) typeEntry.getValue()).entrySet().iterator(); k.hasNext();)
            {
                Map.Entry entry = (Map.Entry) k.next();
                if (key == null || key.length() == 0 || String.valueOf(entry.getKey()).indexOf(key) >= 0)
                    result.add(new CacheData(entryType, entry.getKey(), entry.getValue()));
            }
        }
        return result;
    }

    /** one cache entry, as a query lists it */
    public static class CacheData implements Serializable
    {
        private final String type;
        private final Object key;
        private final Object obj;

        public CacheData(String type, Object key, Object obj)
        {
            this.type = type;
            this.key = key;
            this.obj = obj;
        }

        public String getType()
        {
            return type;
        }

        public Object getKey()
        {
            return key;
        }

        public Object getObj()
        {
            return obj;
        }
    }
}
