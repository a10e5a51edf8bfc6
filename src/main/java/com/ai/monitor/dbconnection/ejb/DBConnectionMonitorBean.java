/*
 * Session bean that forwards database connection monitoring calls to a DBConnectionMonitorImpl
 * created in ejbCreate. The container sets the session context first and then calls ejbCreate,
 * which builds the delegate. Both business methods pass their arguments straight through, so they
 * depend on ejbCreate having succeeded.
 */
package com.ai.monitor.dbconnection.ejb;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.monitor.dbconnection.DBConnectionMonitorImpl;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * 数据库连接监控EJB实现
 */
public class DBConnectionMonitorBean implements SessionBean {
    /**
     * Delegate that does the actual work; it stays null until ejbCreate runs.
     */
    private DBConnectionMonitorImpl impl = null;
    
    private SessionContext ejbSessionContext = null;

    public void setSessionContext(SessionContext ejbSessionContext) throws EJBException,
            RemoteException {
        this.ejbSessionContext=ejbSessionContext;
    }
    
    public void ejbCreate() throws CreateException{
        try {
            
           impl = new DBConnectionMonitorImpl();
        } catch (Exception e) {
            // Any failure while building the delegate is reported as a CreateException, so
            // creation fails instead of leaving a bean with a null delegate.
            throw new CreateException("EjbCreate Exception:" + e);    
        }     
    }
    
    public void ejbRemove()
    {
        return;
    }

    public void ejbActivate() {}

    public void ejbPassivate() {}


    /* （非 Javadoc）
     * @see com.ai.monitor.dbconnection.DBConnectionMonitorInterface#getUnColoseDBConnList()
     */
    public DataContainerInterface[] getUnColoseDBConnList() throws Exception
    {
        return impl.getUnColoseDBConnList();
    }

    /* （非 Javadoc）
     * @see com.ai.monitor.dbconnection.DBConnectionMonitorInterface#killConnection(java.lang.String, boolean)
     */
    public void killConnection(String connList, boolean bCloseTransactionConn) throws Exception {
        impl.killConnection(connList, bCloseTransactionConn);
    }

}
