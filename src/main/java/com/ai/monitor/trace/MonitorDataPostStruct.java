/*
 * Holds one record of monitoring data as plain fields set and read through accessors, with no
 * checks or logic between them. A new instance has every String field null and every long field
 * zero until its setters are called.
 */
package com.ai.monitor.trace;

/**
 * <p>Description: 待持久化的监控数据</p>
 */
public class MonitorDataPostStruct
{
    /**
     * String fields stay null unless set, so code reading this record must allow for null values.
     */
    private String logPK;
    private String userIp;
    /**
     * The call id and parent call id are kept as two independent longs and nothing here checks
     * that they relate to each other.
     */
    private long callId;
    private long parentCallId;
    private long startTime;
    private long endTime;
    private String statement;
    /**
     * This field can be written through setStatementPara, but no method here reads it back.
     */
    private String statementPara;
    private String opid;
    private String orgid;
    private String serverIP;
    /**
     * The comment that follows describes uiid, not dataType.
     */
    private String dataType;
    //处理类型，即用户服务ID
    private String uiid;

    public MonitorDataPostStruct()
    {
        super();
    }

    public String getLogPK()
    {
        return logPK;
    }

    public void setLogPK(String logPK)
    {
        this.logPK = logPK;
    }

    public String getUserIp()
    {
        return userIp;
    }

    public void setUserIp(String userIp)
    {
        this.userIp = userIp;
    }

    public long getCallId()
    {
        return callId;
    }

    public void setCallId(long callId)
    {
        this.callId = callId;
    }

    public long getParentCallId()
    {
        return parentCallId;
    }

    public void setParentCallId(long parentCallId)
    {
        this.parentCallId = parentCallId;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public String getStatement()
    {
        return statement;
    }

    public void setStatement(String statement)
    {
        this.statement = statement;
    }

    public void setStatementPara(String statementPara)
    {
        this.statementPara = statementPara;
    }

    public String getOpid()
    {
        return opid;
    }

    public void setOpid(String opid)
    {
        this.opid = opid;
    }

    public String getOrgid()
    {
        return orgid;
    }

    public void setOrgid(String orgid)
    {
        this.orgid = orgid;
    }

    public String getServerIP()
    {
        return serverIP;
    }

    public void setServerIP(String serverIP)
    {
        this.serverIP = serverIP;
    }

    public String getDataType()
    {
        return dataType;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    /**
     * Stores its argument in the uiid field, so the value written here is the one getUiid returns.
     */
    public void setHandleType(String handleType)
    {
        this.uiid = handleType;
    }

    public String getUiid()
    {
        return uiid;
    }
}
