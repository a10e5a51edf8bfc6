/* Stands in for AppFrame's SessionManager: the web layer's way to the server's cache. */
package com.ai.appframe2.common;

public class SessionManager
{
    public static CacheManager getCacheManager()
    {
        return ServiceManager.getCacheManager();
    }
}
