/* Stands in for AppFrame's MonitorItem: one open connection or transaction as the monitors list it. */
package com.ai.appframe2.monitor;

public class MonitorItem
{
    /** its id */
    public String m_statement;
    /** when it was opened */
    public long m_startTime;
    /** the thread that opened it */
    public String m_addr;
}
