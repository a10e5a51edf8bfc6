/*
 * Home interface whose create gives clients a TransactionMonitorRemote; failures surface as
 * CreateException or RemoteException.
 */
package com.ai.monitor.transaction.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface TransactionMonitorRemoteHome extends javax.ejb.EJBHome {
	public TransactionMonitorRemote create() 
            	throws RemoteException, CreateException;

}
