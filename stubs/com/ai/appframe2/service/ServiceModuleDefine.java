/* Stands in for AppFrame's ServiceModuleDefine: a service of ai-service-config.xml and its implementation. */
package com.ai.appframe2.service;

public class ServiceModuleDefine
{
    public static class ServicItemDefine
    {
        private final String id;
        private final ServicImplDefine useServicImplDefine;

        public ServicItemDefine(String id, ServicImplDefine useServicImplDefine)
        {
            this.id = id;
            this.useServicImplDefine = useServicImplDefine;
        }

        public ServicImplDefine getUseServicImplDefine()
        {
            return useServicImplDefine;
        }

        public String toString()
        {
            return id + "(" + useServicImplDefine.getType() + ")";
        }
    }

    /** a plain implementation: a class created in the server's process */
    public static class ServicImplDefine
    {
        private final String type;
        private final String implClass;

        public ServicImplDefine(String type, String implClass)
        {
            this.type = type;
            this.implClass = implClass;
        }

        public String getType()
        {
            return type;
        }

        public String getImplClass()
        {
            return implClass;
        }
    }

    /** an EJB implementation: the bean's JNDI name and home interface */
    public static class ServicImplEjbDefine extends ServicImplDefine
    {
        private final String jndi;
        private final String homeInterface;

        public ServicImplEjbDefine(String type, String jndi, String homeInterface)
        {
            super(type, null);
            this.jndi = jndi;
            this.homeInterface = homeInterface;
        }

        public String getJndi()
        {
            return jndi;
        }

        public String getHomeInterface()
        {
            return homeInterface;
        }
    }
}
