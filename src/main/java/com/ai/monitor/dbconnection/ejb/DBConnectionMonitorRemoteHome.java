/*
 * Home interface whose no-argument create returns a remote reference to the connection monitor
 * session bean.
 */
package com.ai.monitor.dbconnection.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <p>Description: 数据库连接监控接口</p>
 */
public interface DBConnectionMonitorRemoteHome extends EJBHome
{
    public DBConnectionMonitorRemote create() throws RemoteException, CreateException;
     
}
