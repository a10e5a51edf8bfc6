/* Stands in for AppFrame's MonitorFilterFactory: which records the monitor layer posts. */
package com.ai.appframe2.monitor.poster;

public interface MonitorFilterFactory
{
    public boolean judgeMonitorDataValid(MonitorDataRawStruct data);
}
