/*
 * Contract shared by the local implementation and the EJB for listing and force-closing open
 * database connections.
 */
package com.ai.monitor.dbconnection;

import com.ai.appframe2.common.DataContainerInterface;

import java.rmi.RemoteException;

public interface DBConnectionMonitorInterface {

    public DataContainerInterface[] getUnColoseDBConnList() throws Exception, RemoteException;


    public void killConnection(String connList, boolean bCloseTransactionConn) throws Exception, RemoteException;

}
