/* Stands in for AppFrame's ServiceConfigRuntime: reads ai-service-config.xml, whose root names the default EJB
 * context, each <ejbcontext> holds one <server> a server (its attributes are the JNDI environment) and each
 * <service> gives its id, its type and its implclass, or for type ejb its jndi name and homeinterface. */
package com.ai.appframe2.service;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class ServiceConfigRuntime
{
    public static final String S_SERVICE_TYPE_EJB = "ejb";

    /** EJB context name -> ServiceConfigDefine.EjbContext */
    protected Map m_runtime_ejbcontext = new HashMap();

    private final Map services = new HashMap();

    private final String defaultEJBContextName;

    public ServiceConfigRuntime(InputStream in) throws Exception
    {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        defaultEJBContextName = root.getAttribute("defaultejbcontext");
        NodeList contexts = root.getElementsByTagName("ejbcontext");
        for (int i = 0; i < contexts.getLength(); i++)
        {
            Element context = (Element) contexts.item(i);
            NodeList servers = context.getElementsByTagName("server");
            Properties[] items = new Properties[servers.getLength()];
            for (int j = 0; j < items.length; j++)
            {
                items[j] = new Properties();
                NamedNodeMap attributes = servers.item(j).getAttributes();
                for (int k = 0; k < attributes.getLength(); k++)
                    items[j].setProperty(attributes.item(k).getNodeName(), attributes.item(k).getNodeValue());
            }
            m_runtime_ejbcontext.put(context.getAttribute("name"), new ServiceConfigDefine.EjbContext(items));
        }
        NodeList list = root.getElementsByTagName("service");
        for (int i = 0; i < list.getLength(); i++)
        {
            Element service = (Element) list.item(i);
            String type = service.getAttribute("type");
            ServiceModuleDefine.ServicImplDefine impl = S_SERVICE_TYPE_EJB.equalsIgnoreCase(type)
                    ? new ServiceModuleDefine.ServicImplEjbDefine(type, service.getAttribute("jndi"),
                            service.getAttribute("homeinterface"))
                    : new ServiceModuleDefine.ServicImplDefine(type, service.getAttribute("implclass"));
            String id = service.getAttribute("id");
            services.put(id, new ServiceModuleDefine.ServicItemDefine(id, impl));
        }
    }

    public String getDefaultEJBContextName()
    {
        return defaultEJBContextName;
    }

    /** the service's definition, or null when the file has none */
    public ServiceModuleDefine.ServicItemDefine getServiceDefine(String serviceId)
    {
        return (ServiceModuleDefine.ServicItemDefine) services.get(serviceId);
    }
}
