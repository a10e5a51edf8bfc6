/*
 * Home interface through which clients create the cache-monitor session bean's remote view.
 */
package com.ai.monitor.cache.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CacheMonitorRemoteHome extends EJBHome {
    public CacheMonitorRemote create() throws RemoteException, CreateException;
}
