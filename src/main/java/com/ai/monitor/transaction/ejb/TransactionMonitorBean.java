/*
 * Session bean that builds one TransactionMonitorImpl in ejbCreate and forwards both monitor calls
 * to it. The container must call ejbCreate before either business method.
 */
package com.ai.monitor.transaction.ejb;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.monitor.transaction.TransactionMonitorImpl;

public class TransactionMonitorBean implements javax.ejb.SessionBean {
	/**
	 * Stays null until ejbCreate runs; business calls made before that throw NullPointerException.
	 */
	private TransactionMonitorImpl impl = null;

	private javax.ejb.SessionContext ejbSessionContext = null;

	public void setSessionContext(javax.ejb.SessionContext ejbSessionContext)
			throws javax.ejb.EJBException, java.rmi.RemoteException {
		this.ejbSessionContext = ejbSessionContext;
	}

	public void ejbCreate() throws javax.ejb.CreateException {
		try {
			impl = new TransactionMonitorImpl();
		} catch (Exception ex) {
			// Any failure in the constructor is reported as a CreateException, so the container
			// sees it as a failed bean creation.
			throw new javax.ejb.CreateException("EjbCreate Exception:" + ex);
		}
	}

	public void ejbRemove() {

	}

	public void ejbActivate() {

	}

	public void ejbPassivate() {

	}

	public DataContainerInterface[] getOpenTransaction() throws Exception {
		return impl.getOpenTransaction();
	}

	
	
	public void forceRollbackTransaction(String connList)
			throws Exception {
		impl.forceRollbackTransaction(connList);

	}

	
}
