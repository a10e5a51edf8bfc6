/*
 * Reads monitor records from the database through the framework's data store, one call for a page
 * of beans and one for a count. Each method opens its own connection from the current session and
 * closes it before returning.
 */
package com.ai.monitor.trace.dbpersistence;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.util.Map;

/**
 * 监控数据的查询引擎
 */
public class MonitorDataEngine
{

    public static MonitorDataBean[] getBeans(String[] cols, String condition, Map params,
            int startNum, int endNum, boolean isShowFK) throws Exception
    {
        Connection conn = null;
        try
        {
            // The connection comes from the session that ServiceManager returns for the current
            // context.
            conn = ServiceManager.getSession().getConnection();
            // The raw result of retrieve is cast to MonitorDataBean[], relying on the bean class
            // passed in to set the element type.
            return (MonitorDataBean[]) ServiceManager.getDataStore().retrieve(conn, MonitorDataBean.class,
                    MonitorDataBean.getObjectTypeStatic(), cols, condition, params, startNum, endNum,
                    isShowFK, false, null);
        }
        finally
        {
            // The null check covers a failure inside getConnection, where there is no connection
            // to close; otherwise it is closed even when retrieve throws.
            if (conn != null)
                conn.close();
        }
    }

    public static int getBeansCount(String condition, Map params) throws Exception
    {
        Connection conn = null;
        try
        {
            conn = ServiceManager.getSession().getConnection();
            // Uses the same condition and params as getBeans but no column list or row range.
            return ServiceManager.getDataStore().retrieveCount(conn,
                    MonitorDataBean.getObjectTypeStatic(), condition, params);
        }
        finally
        {
            if (conn != null)
                conn.close();
        }
    }
}
