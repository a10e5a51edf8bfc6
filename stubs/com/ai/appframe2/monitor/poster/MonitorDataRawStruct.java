/* Stands in for AppFrame's MonitorDataRawStruct: one traced call as AppFrame's monitor layer records it. */
package com.ai.appframe2.monitor.poster;

public class MonitorDataRawStruct
{
    private final ClientInfo clientInfo;
    private final CallInfo callInfo;
    private final long startTime;
    private final long finishTime;
    private final String handleType;

    public MonitorDataRawStruct(ClientInfo clientInfo, CallInfo callInfo, long startTime, long finishTime,
            String handleType)
    {
        this.clientInfo = clientInfo;
        this.callInfo = callInfo;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.handleType = handleType;
    }

    public ClientInfo getClientInfo()
    {
        return clientInfo;
    }

    public CallInfo getCallInfo()
    {
        return callInfo;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getFinishTime()
    {
        return finishTime;
    }

    public String getHandleType()
    {
        return handleType;
    }

    /** the request that a call belongs to, and who made it */
    public static class ClientInfo
    {
        private final String callPK;
        private final String clientIP;
        private final String opId;
        private final String orgId;

        public ClientInfo(String callPK, String clientIP, String opId, String orgId)
        {
            this.callPK = callPK;
            this.clientIP = clientIP;
            this.opId = opId;
            this.orgId = orgId;
        }

        public String getCallPK()
        {
            return callPK;
        }

        public String getClientIP()
        {
            return clientIP;
        }

        public String getOpId()
        {
            return opId;
        }

        public String getOrgId()
        {
            return orgId;
        }
    }

    /** the call itself, and the call that made it */
    public static class CallInfo
    {
        private final long callid;
        private final CallInfo parent;
        private final String statement;
        private final String serverIP;
        private final String monitorDataType;

        public CallInfo(long callid, CallInfo parent, String statement, String serverIP, String monitorDataType)
        {
            this.callid = callid;
            this.parent = parent;
            this.statement = statement;
            this.serverIP = serverIP;
            this.monitorDataType = monitorDataType;
        }

        public long getCallid()
        {
            return callid;
        }

        public CallInfo getParent()
        {
            return parent;
        }

        public String getStatement()
        {
            return statement;
        }

        public String getServerIP()
        {
            return serverIP;
        }

        public String getMonitorDataType()
        {
            return monitorDataType;
        }
    }
}
