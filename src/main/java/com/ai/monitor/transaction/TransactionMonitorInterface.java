/*
 * Contract shared by the implementation, the session bean's remote view and the web action: list
 * open transactions and roll back a list passed as one string.
 */
package com.ai.monitor.transaction;

import com.ai.appframe2.common.DataContainerInterface;

import java.rmi.RemoteException;

public interface TransactionMonitorInterface {
	public DataContainerInterface[] getOpenTransaction() throws Exception,
			RemoteException;

	
	
	public void forceRollbackTransaction(String transList)
			throws Exception, RemoteException;
}
