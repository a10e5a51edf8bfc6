/*
 * Stores one monitor record in the framework's generic DataContainer, whose object type is looked
 * up by a fixed business-object name at construction, and exposes each column through typed
 * accessors. Every column follows one pattern: init passes a value to initProperty, set and
 * setXxxNull write through set, get converts the stored object with DataType, and the InitialValue
 * getter converts the object returned by getOldObj. Long columns are boxed as Long before storage.
 * save hands the whole container to the framework data store on a session connection.
 */
package com.ai.monitor.trace.dbpersistence;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.AIException;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.DataType;
import com.ai.appframe2.common.ObjectType;
import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;

/**
 * 数据容器类
 */

public class MonitorDataBean extends DataContainer	implements
DataContainerInterface , IMonitorDataValue
{
	 /**
	  * Business-object name given to the object-type factory; the constructor and
	  * getObjectTypeStatic both resolve the type from this one string, so beans and static queries
	  * use the same type.
	  */
	 private static String m_boName = "com.ai.monitor.trace.dbpersistence.MonitorData";

	/**
	 * 构造数据对象，并设置为新增状态
	 */
	public MonitorDataBean() throws AIException
	{
		// The type is resolved before the container is built; an AIException from the factory
		// propagates out of the constructor, so no bean object is returned in that case.
		super(ServiceManager.getObjectTypeFactory().getInstance(m_boName));
	}

    /**
     * 取得数据对象类型，此静态方法可在对象未创建时调用
     */
	public static ObjectType getObjectTypeStatic()
		throws AIException
	{
		// Returns the same type the constructor uses without creating a bean; MonitorDataQueryImpl
		// passes it to DataStore.retrieve when loading tree rows.
		return ServiceManager.getObjectTypeFactory().getInstance(m_boName);
	}
    /**
     * 重置业务对象类型，此方法不应在业务逻辑代码中使用
     */
	public void setObjectType(ObjectType _pobjectType) throws AIException
	{
		// Always throws, so the type fixed in the constructor cannot be replaced afterwards.
		throw new AIException("此种数据容器不能重置业务对象类型");
	}
    /**
    * 属性名常量，用户IP地址
    */
    public final static String S_UserIp = "USER_IP";
    /**
     * Goes through initProperty rather than set; every column below repeats this split between
     * init and set.
     */
    public void initUserIp(String value)
    {
        initProperty(S_UserIp,value);
    }
    public void setUserIp(String value)
    {
        set(S_UserIp,value);
    }
    public void setUserIpNull()
    {
         set(S_UserIp,null);
    }
    /**
     * Reads the current value with get and converts it with DataType.getAsString; the other string
     * getters work the same way.
     */
    public String getUserIp()
    {
        return DataType.getAsString(get(S_UserIp));
    }
    /**
     * Reads through getOldObj instead of get, then applies the same DataType.getAsString
     * conversion.
     */
    public String getUserIpInitialValue()
    {
        return DataType.getAsString(getOldObj(S_UserIp));
    }
    /**
    * 属性名常量，过程类型
    */
    public final static String S_ProcessType = "PROCESS_TYPE";
    public void initProcessType(String value)
    {
        initProperty(S_ProcessType,value);
    }
    public void setProcessType(String value)
    {
        set(S_ProcessType,value);
    }
    public void setProcessTypeNull()
    {
         set(S_ProcessType,null);
    }
    public String getProcessType()
    {
        return DataType.getAsString(get(S_ProcessType));
    }
    public String getProcessTypeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_ProcessType));
    }
    /**
    * 属性名常量，结束时间
    */
    public final static String S_Endtime = "ENDTIME";
    public void initEndtime(String value)
    {
        initProperty(S_Endtime,value);
    }
    public void setEndtime(String value)
    {
        set(S_Endtime,value);
    }
    public void setEndtimeNull()
    {
         set(S_Endtime,null);
    }
    public String getEndtime()
    {
        return DataType.getAsString(get(S_Endtime));
    }
    public String getEndtimeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Endtime));
    }
    /**
    * 属性名常量，操作员ID
    */
    public final static String S_Opid = "OPID";
    public void initOpid(long value)
    {
        // The primitive is boxed as Long because the container holds objects; ORGID, CALLID, ID
        // and PARENT_CALLID are stored the same way.
        initProperty(S_Opid,new Long(value));
    }
    public void setOpid(long value)
    {
        set(S_Opid,new Long(value));
    }
    /**
     * Since setOpid takes a primitive long, this is the only way to store null in the column; the
     * other long columns have the same Null setter.
     */
    public void setOpidNull()
    {
         set(S_Opid,null);
    }
    public long getOpid()
    {
        // Converts the stored object with DataType.getAsLong; what comes back after setOpidNull is
        // decided by that helper.
        return DataType.getAsLong(get(S_Opid));
    }
    public long getOpidInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_Opid));
    }
    /**
    * 属性名常量，服务器IP地址
    */
    public final static String S_ServerIp = "SERVER_IP";
    public void initServerIp(String value)
    {
        initProperty(S_ServerIp,value);
    }
    public void setServerIp(String value)
    {
        set(S_ServerIp,value);
    }
    public void setServerIpNull()
    {
         set(S_ServerIp,null);
    }
    public String getServerIp()
    {
        return DataType.getAsString(get(S_ServerIp));
    }
    public String getServerIpInitialValue()
    {
        return DataType.getAsString(getOldObj(S_ServerIp));
    }
    /**
    * 属性名常量，机构ID
    */
    public final static String S_Orgid = "ORGID";
    public void initOrgid(long value)
    {
        initProperty(S_Orgid,new Long(value));
    }
    public void setOrgid(long value)
    {
        set(S_Orgid,new Long(value));
    }
    public void setOrgidNull()
    {
         set(S_Orgid,null);
    }
    public long getOrgid()
    {
        return DataType.getAsLong(get(S_Orgid));
    }
    public long getOrgidInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_Orgid));
    }
    /**
    * 属性名常量，开始时间
    */
    public final static String S_Starttime = "STARTTIME";
    public void initStarttime(String value)
    {
        initProperty(S_Starttime,value);
    }
    public void setStarttime(String value)
    {
        set(S_Starttime,value);
    }
    public void setStarttimeNull()
    {
         set(S_Starttime,null);
    }
    public String getStarttime()
    {
        return DataType.getAsString(get(S_Starttime));
    }
    public String getStarttimeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Starttime));
    }
    /**
    * 属性名常量，区分主键
    */
    public final static String S_Logpk = "LOGPK";
    public void initLogpk(String value)
    {
        initProperty(S_Logpk,value);
    }
    public void setLogpk(String value)
    {
        set(S_Logpk,value);
    }
    public void setLogpkNull()
    {
         set(S_Logpk,null);
    }
    public String getLogpk()
    {
        return DataType.getAsString(get(S_Logpk));
    }
    public String getLogpkInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Logpk));
    }
    /**
    * 属性名常量，SQL语句
    */
    public final static String S_StatementString = "STATEMENT_STRING";
    public void initStatementString(String value)
    {
        initProperty(S_StatementString,value);
    }
    public void setStatementString(String value)
    {
        set(S_StatementString,value);
    }
    public void setStatementStringNull()
    {
         set(S_StatementString,null);
    }
    public String getStatementString()
    {
        return DataType.getAsString(get(S_StatementString));
    }
    public String getStatementStringInitialValue()
    {
        return DataType.getAsString(getOldObj(S_StatementString));
    }
    /**
    * 属性名常量，用户服务ID
    */
    public final static String S_Uiid = "UIID";
    public void initUiid(String value)
    {
        initProperty(S_Uiid,value);
    }
    public void setUiid(String value)
    {
        set(S_Uiid,value);
    }
    public void setUiidNull()
    {
         set(S_Uiid,null);
    }
    public String getUiid()
    {
        return DataType.getAsString(get(S_Uiid));
    }
    public String getUiidInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Uiid));
    }
    /**
    * 属性名常量，执行时间长度，用于计算一个服务或者一条sql语句需要执行的时间
    */
    public final static String S_Exectime = "EXECTIME";
    public void initExectime(String value)
    {
        initProperty(S_Exectime,value);
    }
    public void setExectime(String value)
    {
        set(S_Exectime,value);
    }
    public void setExectimeNull()
    {
         set(S_Exectime,null);
    }
    public String getExectime()
    {
        return DataType.getAsString(get(S_Exectime));
    }
    public String getExectimeInitialValue()
    {
        return DataType.getAsString(getOldObj(S_Exectime));
    }
    /**
    * 属性名常量，SQL语句对应的参数，以明确SQL语句的含义
    */
    public final static String S_StatementPara = "STATEMENT_PARA";
    public void initStatementPara(String value)
    {
        initProperty(S_StatementPara,value);
    }
    public void setStatementPara(String value)
    {
        set(S_StatementPara,value);
    }
    public void setStatementParaNull()
    {
         set(S_StatementPara,null);
    }
    public String getStatementPara()
    {
        return DataType.getAsString(get(S_StatementPara));
    }
    public String getStatementParaInitialValue()
    {
        return DataType.getAsString(getOldObj(S_StatementPara));
    }
    /**
    * 属性名常量
    */
    public final static String S_Callid = "CALLID";
    public void initCallid(long value)
    {
        initProperty(S_Callid,new Long(value));
    }
    public void setCallid(long value)
    {
        set(S_Callid,new Long(value));
    }
    public void setCallidNull()
    {
         set(S_Callid,null);
    }
    public long getCallid()
    {
        return DataType.getAsLong(get(S_Callid));
    }
    public long getCallidInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_Callid));
    }
    /**
    * 属性名常量
    */
    public final static String S_Id = "ID";
    public void initId(long value)
    {
        initProperty(S_Id,new Long(value));
    }
    public void setId(long value)
    {
        set(S_Id,new Long(value));
    }
    public void setIdNull()
    {
         set(S_Id,null);
    }
    /**
     * Returns the ID column on this class; MonitorDataTreeBean overrides it to return CALLID.
     */
    public long getId()
    {
        return DataType.getAsLong(get(S_Id));
    }
    public long getIdInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_Id));
    }
    /**
    * 属性名常量
    */
    public final static String S_ParentCallid = "PARENT_CALLID";
    public void initParentCallid(long value)
    {
        initProperty(S_ParentCallid,new Long(value));
    }
    public void setParentCallid(long value)
    {
        set(S_ParentCallid,new Long(value));
    }
    public void setParentCallidNull()
    {
         set(S_ParentCallid,null);
    }
    public long getParentCallid()
    {
        return DataType.getAsLong(get(S_ParentCallid));
    }
    public long getParentCallidInitialValue()
    {
        return DataType.getAsLong(getOldObj(S_ParentCallid));
    }


    /**
     * Writes this container through ServiceManager's data store on a connection from the current
     * session; any exception is rethrown unchanged once the finally block has run.
     */
    public void save()throws Exception{
		Connection conn=null;
		try{
			// The connection comes from the session rather than being opened here.
			conn=  ServiceManager.getSession().getConnection();
		    ServiceManager.getDataStore().save(conn,this);

		}catch(Exception e){
		  throw e;
		}finally{
			// Closes the connection on both the normal and the exception path; if getConnection
			// itself throws, conn is still null and nothing is closed.
			if(conn!=null)
				conn.close();
		}
	}

}
