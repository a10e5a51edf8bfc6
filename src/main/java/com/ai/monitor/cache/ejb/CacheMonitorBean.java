/*
 * Session-bean form of the cache monitor. It forwards each business method to the CacheManager
 * obtained from ServiceManager when the container creates the bean. Clients reach it through the
 * CacheMonitorRemote interface returned by CacheMonitorRemoteHome.create.
 */
package com.ai.monitor.cache.ejb;

import com.ai.appframe2.common.CacheManager;
import com.ai.appframe2.common.ServiceManager;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;


public class CacheMonitorBean implements SessionBean {

    /**
     * Null until ejbCreate runs; business methods rely on the container calling ejbCreate first.
     */
    private CacheManager impl = null;

    private SessionContext ejbSessionContext = null;

    public void setSessionContext(SessionContext ejbSessionContext)
            throws EJBException, RemoteException {
        this.ejbSessionContext = ejbSessionContext;
    }

    /**
     * Wraps any failure to obtain the cache manager in a CreateException, so the client's create
     * call fails instead of producing a bean with no cache manager.
     */
    public void ejbCreate() throws CreateException {
        try {
            impl = ServiceManager.getCacheManager();
        } catch (Exception ex) {
            throw new CreateException(
                    "EjbCreate Exception:" + ex);
        }
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    /**
     * Each business method matches the signature declared in CacheMonitorInterface, which the
     * remote interface exposes.
     */
    public void put(String type, Object key, Object value) {
        impl.put(type, key, value);
    }

    public Object get(String type, Object key) {
        return impl.get(type, key);

    }

    public Map getMap(String type) {
        return impl.getMap(type);
    }

    public void remove(String type, Object key) {
        impl.remove(type, key);
    }

    public void remove(String type) {
        impl.remove(type);
    }

    public boolean containsKey(String type, Object key) {
        return impl.containsKey(type, key);
    }

    public String[] getTypes() {
        return impl.getTypes();
    }

    public Object[] getKeys(String type) {
        return impl.getKeys(type);
    }

    public List query(String type, String key) {
        return impl.query(type, key);
    }
}
