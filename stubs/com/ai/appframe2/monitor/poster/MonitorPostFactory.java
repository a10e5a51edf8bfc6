/* Stands in for AppFrame's MonitorPostFactory: where the monitor layer hands its records. */
package com.ai.appframe2.monitor.poster;

public interface MonitorPostFactory
{
    public void postRecordData(MonitorDataRawStruct[] datas) throws Exception;
}
