/* Stands in for AppFrame's ServiceFactory. AppFrame reaches a named application server over HTTP; this stand-in
 * creates, in this process, the implementation that ai-service-config.xml names, whatever the server's name. */
package com.ai.appframe2.service;

import com.ai.appframe2.common.AIException;

import java.io.InputStream;

public class ServiceFactory
{
    private static ServiceFactory instance = null;

    private final ServiceConfigRuntime config;

    private ServiceFactory(ServiceConfigRuntime config)
    {
        this.config = config;
    }

    public static synchronized ServiceFactory getServiceFactoryInterface() throws Exception
    {
        if (instance == null)
        {
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("ai-service-config.xml");
            instance = new ServiceFactory(new ServiceConfigRuntime(in));
            in.close();
        }
        return instance;
    }

    public Object getServletServiceObject(String serviceId, String serverName) throws Exception
    {
        ServiceModuleDefine.ServicItemDefine define = config.getServiceDefine(serviceId);
        if (define == null)
            throw new AIException("no service " + serviceId + " in ai-service-config.xml");
        return Class.forName(define.getUseServicImplDefine().getImplClass()).getDeclaredConstructor().newInstance();
    }
}
