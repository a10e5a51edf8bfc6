/*
 * Declares the typed view of one monitor record: a column-name constant and a getter/setter pair
 * for each of fifteen columns, on top of the framework's DataStructInterface. Times and the
 * execution length are carried as strings, while the operator, organization, call, id and
 * parent-call columns are longs. MonitorDataBean implements it over a generic data container, and
 * the query methods return arrays of this type so callers read rows without handling column names.
 */
package com.ai.monitor.trace.dbpersistence;

import com.ai.appframe2.common.DataStructInterface;

/**
 * 数据对象接口，提供对所有字段的访问
 */

public interface IMonitorDataValue extends DataStructInterface
{
    /**
    * 属性名常量，用户IP地址
    */
    public final static String S_UserIp = "USER_IP";
    /**
    * 属性名常量，过程类型
    */
    public final static String S_ProcessType = "PROCESS_TYPE";
    /**
    * 属性名常量，结束时间
    */
    public final static String S_Endtime = "ENDTIME";
    /**
    * 属性名常量，操作员ID
    */
    public final static String S_Opid = "OPID";
    /**
    * 属性名常量，服务器IP地址
    */
    public final static String S_ServerIp = "SERVER_IP";
    /**
    * 属性名常量，机构ID
    */
    public final static String S_Orgid = "ORGID";
    /**
    * 属性名常量，开始时间
    */
    public final static String S_Starttime = "STARTTIME";
    /**
    * 属性名常量，区分主键
    */
    public final static String S_Logpk = "LOGPK";
    /**
    * 属性名常量，SQL语句
    */
    public final static String S_StatementString = "STATEMENT_STRING";
    /**
    * 属性名常量，用户服务ID
    */
    public final static String S_Uiid = "UIID";
    /**
    * 属性名常量，执行时间长度，用于计算一个服务或者一条sql语句需要执行的时间
    */
    public final static String S_Exectime = "EXECTIME";
    /**
    * 属性名常量，SQL语句对应的参数，以明确SQL语句的含义
    */
    public final static String S_StatementPara = "STATEMENT_PARA";
    /**
    * 属性名常量
    */
    public final static String S_Callid = "CALLID";
    /**
    * 属性名常量
    */
    public final static String S_Id = "ID";
    /**
    * 属性名常量
    */
    public final static String S_ParentCallid = "PARENT_CALLID";



    /**
    * 取得用户IP地址值
    */
	public String getUserIp();

    /**
    * 取得过程类型值
    */
	public String getProcessType();

    /**
    * 取得结束时间值
    */
	public String getEndtime();

    /**
    * 取得操作员ID值
    */
	public long getOpid();

    /**
    * 取得服务器IP地址值
    */
	public String getServerIp();

    /**
    * 取得机构ID值
    */
	public long getOrgid();

    /**
    * 取得开始时间值
    */
	public String getStarttime();

    /**
    * 取得区分主键值
    */
	public String getLogpk();

    /**
    * 取得SQL语句值
    */
	public String getStatementString();

    /**
    * 取得用户服务ID值
    */
	public String getUiid();

    /**
    * 取得执行时间长度，用于计算一个服务或者一条sql语句需要执行的时间值
    */
	public String getExectime();

    /**
    * 取得SQL语句对应的参数，以明确SQL语句的含义值
    */
	public String getStatementPara();

	/**
	 * Returns the CALLID column; MonitorDataTreeBean also reports this value as the node id when
	 * rows are arranged as a tree.
	 */
	public long getCallid();

	/**
	 * Returns the ID column, but MonitorDataTreeBean overrides this getter to return CALLID, so
	 * through that subclass the ID column is not what comes back.
	 */
	public long getId();

	/**
	 * Returns PARENT_CALLID, which MonitorDataTreeBean reports as the node's parent id when
	 * building the call tree.
	 */
	public long getParentCallid();



    /**
    * 设置用户IP地址
    */
	public void setUserIp(String value);

    /**
    * 设置过程类型
    */
	public void setProcessType(String value);

    /**
    * 设置结束时间
    */
	public void setEndtime(String value);

    /**
    * 设置操作员ID
    */
	public void setOpid(long value);

    /**
    * 设置服务器IP地址
    */
	public void setServerIp(String value);

    /**
    * 设置机构ID
    */
	public void setOrgid(long value);

    /**
    * 设置开始时间
    */
	public void setStarttime(String value);

    /**
    * 设置区分主键
    */
	public void setLogpk(String value);

    /**
    * 设置SQL语句
    */
	public void setStatementString(String value);

    /**
    * 设置用户服务ID
    */
	public void setUiid(String value);

    /**
    * 设置执行时间长度，用于计算一个服务或者一条sql语句需要执行的时间
    */
	public void setExectime(String value);

    /**
    * 设置SQL语句对应的参数，以明确SQL语句的含义
    */
	public void setStatementPara(String value);

	/**
	 * Sets CALLID, the same value MonitorDataTreeBean reports as the node id.
	 */
	public void setCallid(long value);

	/**
	 * Sets the ID column; on a MonitorDataTreeBean a later getId still returns CALLID, not this
	 * value.
	 */
	public void setId(long value);

	/**
	 * Sets PARENT_CALLID, the column MonitorDataTreeBean reports as the parent id.
	 */
	public void setParentCallid(long value);



}
