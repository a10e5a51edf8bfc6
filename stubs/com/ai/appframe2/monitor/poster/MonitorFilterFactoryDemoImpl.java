/* Stands in for AppFrame's MonitorFilterFactoryDemoImpl: posts every record that carries a call. */
package com.ai.appframe2.monitor.poster;

public class MonitorFilterFactoryDemoImpl implements MonitorFilterFactory
{
    public boolean judgeMonitorDataValid(MonitorDataRawStruct data)
    {
        return data != null && data.getCallInfo() != null;
    }
}
