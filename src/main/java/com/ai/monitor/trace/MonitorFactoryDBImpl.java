/*
 * Monitor poster that copies each raw monitoring record into a MonitorDataPostStruct and hands it
 * to MonitorDataSaveTask for persistence, one record at a time.
 */
package com.ai.monitor.trace;

import com.ai.appframe2.monitor.poster.MonitorDataRawStruct;
import com.ai.appframe2.monitor.poster.MonitorPostFactory;
import com.ai.monitor.trace.dbpersistence.MonitorDataSaveTask;

/**
 * <p>Description: 最简单监控数据发布实现</p>
 */
public class MonitorFactoryDBImpl implements MonitorPostFactory
{

    public MonitorFactoryDBImpl()
    {
        super();
    }

    /* （非 Javadoc）
     * @see com.ai.appframe2.monitor.poster.MonitorPostFactory#postRecordData(com.ai.appframe2.monitor.poster.MonitorDataRawStruct[])
     */
    public void postRecordData(MonitorDataRawStruct[] datas) throws Exception
    {
        try
        {
            // A failure on one record stops the loop. Records already handed over are not undone
            // here, and the error is printed rather than thrown, so callers never see it.
            for (int i = 0; i < datas.length; i++)
            {
                MonitorDataRawStruct data = datas[i];

                //将监控数据转入持久层
                MonitorDataPostStruct postData = new MonitorDataPostStruct();
                postData.setLogPK(data.getClientInfo().getCallPK());
                postData.setUserIp(data.getClientInfo().getClientIP());
                postData.setCallId(data.getCallInfo().getCallid());
                // A top-level call has no parent, so its parent call ID is stored as -1.
                if (data.getCallInfo().getParent() != null)
                    postData.setParentCallId(data.getCallInfo().getParent()
                            .getCallid());
                else
                    postData.setParentCallId(-1L);
                postData.setStartTime(data.getStartTime());
                postData.setEndTime(data.getFinishTime());
                postData.setStatement(data.getCallInfo().getStatement());
                // Statement parameters are not carried over; only the statement text is kept.
                postData.setStatementPara(null);
                postData.setOpid(data.getClientInfo().getOpId());
                postData.setOrgid(data.getClientInfo().getOrgId());
                postData.setServerIP(data.getCallInfo().getServerIP());
                postData.setDataType(data.getCallInfo().getMonitorDataType());
                postData.setHandleType(data.getHandleType());
                MonitorDataSaveTask.saveMonitorData(postData);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
