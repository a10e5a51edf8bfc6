/* Stands in for AppFrame's ServiceConfigDefine: what ai-service-config.xml defines. */
package com.ai.appframe2.service;

import java.util.Properties;

public class ServiceConfigDefine
{
    /** an EJB context: one JNDI environment for each EJB server */
    public static class EjbContext
    {
        private final Properties[] useItems;

        public EjbContext(Properties[] useItems)
        {
            this.useItems = useItems;
        }

        public Properties[] getUseItems()
        {
            return useItems;
        }
    }
}
