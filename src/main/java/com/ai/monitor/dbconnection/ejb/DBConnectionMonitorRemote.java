package com.ai.monitor.dbconnection.ejb;

import com.ai.monitor.dbconnection.DBConnectionMonitorInterface;

import javax.ejb.EJBObject;

/**
 * <p>Description: 数据库连接监控接口 </p>
 */
public interface DBConnectionMonitorRemote 
            extends EJBObject, DBConnectionMonitorInterface 
{

}
