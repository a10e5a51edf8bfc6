/*
 * Loads the service configuration XML into a lazily built shared instance and uses it to reach EJB
 * services. EJB contexts are looked up by name, and an empty name falls back to the default
 * context. Each context holds a list of JNDI property sets, one per server. getEjbContextByIndex
 * opens an InitialContext from one of those sets, looks up the service's home by its configured
 * JNDI name and calls create on it reflectively.
 */
package com.ai.monitor.ejbutil;

import com.ai.appframe2.service.ServiceConfigDefine;
import com.ai.appframe2.service.ServiceConfigRuntime;
import com.ai.appframe2.service.ServiceModuleDefine;

import java.io.InputStream;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description: 服务框架的EJB工具类，用于获取服务实例</p>
 */
public class MonitorEjbUtil extends ServiceConfigRuntime
{
	private static transient final Log log = LogFactory.getLog(MonitorEjbUtil.class);

	
    /**
     * 初始化对象,包括加载配置文件
     * @param in xml配置文件流
     */
    public MonitorEjbUtil(InputStream in) throws Exception 
    {
        super(in);
    }

    /**
     * Returns the provider URL of each server configured under the named EJB context, in
     * configured order. A server without a URL contributes an empty string, and a context with no
     * servers yields an empty array.
     */
    public String[] getEjbServerNames(String contextName) {
    	if(contextName==null||contextName.length()==0)
    		contextName = this.getDefaultEJBContextName();
    	Properties[] properties = ((ServiceConfigDefine.EjbContext)m_runtime_ejbcontext
                .get(contextName)).getUseItems();
    	
    	if(properties==null || properties.length==0){
    		return new String[0];
    	}
    	String[] result = new String[properties.length];
    	for(int i=0;i<properties.length;i++){
    		result[i] = properties[i].getProperty(Context.PROVIDER_URL,"");
    	}
    	return result;
    }

	/* （非 Javadoc）
	 * @see com.ai.appframe2.service.ServiceConfigRuntime#isEjbService(java.lang.String)
	 */
    public boolean isEjbService(String serviceId) {
        try {
            // Looks the service up through the shared instance. A missing definition, or any
            // throwable while reading it, makes the answer false.
            ServiceModuleDefine.ServicItemDefine define = MonitorEjbUtil.getInstance().getServiceDefine(serviceId);
            if (define == null)
                return false;
            String implType = define.getUseServicImplDefine().getType();

            // The comparison ignores case, so a type written in any letter case counts as EJB.
            return S_SERVICE_TYPE_EJB.equalsIgnoreCase(implType);
        } catch (Throwable e) {
        }
        return false;
    }
    
    private static MonitorEjbUtil instance = null;
    /**
     * Built on the first call from ai-service-config.xml on the context class loader. If loading
     * fails, the error is printed and null is returned, and the next call tries again.
     */
    public static MonitorEjbUtil getInstance() {
        if(instance == null){
            try {
                InputStream in= Thread.currentThread().getContextClassLoader().getResourceAsStream("ai-service-config.xml");
                instance = new MonitorEjbUtil(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }
    
    /**
     * 根据服务ID为此服务获得实例
     * @param serviceId 服务ID
     * @return 服务对象
     */
    public Object getEjbContextByIndex(String serviceId,int index,String contextName) 
    {
    	if(contextName==null||contextName.length()==0)
    		contextName = this.getDefaultEJBContextName();

    	Properties p = null;
    	Properties[] ejbContextProterties = ((ServiceConfigDefine.EjbContext)m_runtime_ejbcontext
                .get(contextName)).getUseItems();
    	// An index past the last configured server yields null rather than an exception; for
    	// example, with two servers, index 2 returns null.
    	if(index>=ejbContextProterties.length)
    		return null;
    	p = ejbContextProterties[index];
        Context context = null;
        try {
            context = new InitialContext(ejbContextProterties[index]);
        } catch (Exception e) {e.printStackTrace();
            log.error("初试化分布式环境成功："+contextName+String.valueOf(p),e);
            throw new RuntimeException("不能初试化分布式环境："+String.valueOf(p),e);
        }

        ServiceModuleDefine.ServicItemDefine define = MonitorEjbUtil.getInstance().getServiceDefine(serviceId);
        Object service = null;
        try {
            ServiceModuleDefine.ServicImplEjbDefine ejbDefine = (ServiceModuleDefine.ServicImplEjbDefine)define
                    .getUseServicImplDefine();
            Object homeObj = context.lookup(ejbDefine.getJndi());
            Class homeClass = Class.forName(ejbDefine.getHomeInterface());
            EJBHome home = (EJBHome) PortableRemoteObject.narrow(homeObj,
                    homeClass);
            // create is found by reflection on the configured home interface, because the home
            // type is known only from configuration.
            service = homeClass.getMethod("create", new Class[] {})
                    .invoke(home, new Object[] {});
        } catch (Exception e) {
            log.error("获得远程对象失败："+define.toString(), e);
           
            // Runtime exceptions are rethrown unchanged, while checked ones, including reflection
            // failures, are wrapped so that callers need not declare them.
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
        return service;
    }
}
