/*
 * Defines the cache operations a monitor client can run, whether the target is local or remote.
 * Every method declares RemoteException so that the EJB remote interface can extend this contract.
 */
package com.ai.monitor.cache;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface CacheMonitorInterface {

    public void put(String name, Object key, Object value) throws Exception,
            RemoteException;

    public Object get(String name, Object key) throws Exception,
            RemoteException;

    public Map getMap(String type) throws Exception, RemoteException;

    public void remove(String type, Object key) throws Exception,
            RemoteException;

    public void remove(String type) throws Exception, RemoteException;

    public boolean containsKey(String type, Object key) throws Exception,
            RemoteException;

    public String[] getTypes() throws Exception, RemoteException;

    public Object[] getKeys(String type) throws Exception, RemoteException;

    /**
     * Used by the monitor grid; CacheMonitorAction casts each element of the returned list to
     * CacheManagerImpl.CacheData.
     */
    public List query(String type, String key) throws Exception, RemoteException;
}
