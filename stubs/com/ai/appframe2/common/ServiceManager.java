/* Stands in for AppFrame's ServiceManager: the one session, cache, object type factory and data store of the process. */
package com.ai.appframe2.common;

public class ServiceManager
{
    private static final Session session = new Session();
    private static final CacheManager cacheManager = new CacheManagerImpl();
    private static final ObjectTypeFactory objectTypeFactory = new ObjectTypeFactory();
    private static final DataStore dataStore = new DataStore();

    public static Session getSession()
    {
        return session;
    }

    public static CacheManager getCacheManager()
    {
        return cacheManager;
    }

    public static ObjectTypeFactory getObjectTypeFactory()
    {
        return objectTypeFactory;
    }

    public static DataStore getDataStore()
    {
        return dataStore;
    }
}
