/*
 * Remote EJB view that exposes the monitor operations through EJBObject.
 */
package com.ai.monitor.transaction.ejb;

import com.ai.monitor.transaction.TransactionMonitorInterface;

public interface TransactionMonitorRemote extends javax.ejb.EJBObject,
		TransactionMonitorInterface {

}
