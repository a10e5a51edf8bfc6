/*
 * Monitoring filter that accepts every record and holds four filter settings in static fields:
 * server IP, client IP, package name and operator ID. Because the fields are static, a value set
 * through any instance is seen by all instances. The accept decision does not read these settings.
 */
package com.ai.monitor.trace;

import com.ai.appframe2.monitor.poster.MonitorDataRawStruct;
import com.ai.appframe2.monitor.poster.MonitorFilterFactory;
import com.ai.appframe2.monitor.poster.MonitorFilterFactoryDemoImpl;

/**
 * <p>Description: 监控数据过滤</p>
 */
public class MonitorFilterFactoryImpl extends MonitorFilterFactoryDemoImpl implements MonitorFilterFactory,MonitorParaConfig{

    public MonitorFilterFactoryImpl()
    {
        super();
    }

    /**
     * This field is static, so every instance shares it, and it is null until a setter is called.
     */
    private static String monitorServerIP = null;
    private static String monitorClientIP = null;
    private static String monitorPackageName = null;
    private static String monitorOperatorID = null;
    /**
     * @return 返回 monitorClientIP。
     */
    public String getMonitorClientIP()
    {
        return monitorClientIP;
    }
    /**
     * @param monitorClientIP 要设置的 monitorClientIP。
     */
    public void setMonitorClientIP(String monitorClientIP)
    {
        // Writes the static field, which replaces the value for all instances.
        MonitorFilterFactoryImpl.monitorClientIP = monitorClientIP;
    }
    /**
     * @return 返回 monitorOperatorID。
     */
    public String getMonitorOperatorID()
    {
        return monitorOperatorID;
    }
    /**
     * @param monitorOperatorID 要设置的 monitorOperatorID。
     */
    public void setMonitorOperatorID(String monitorOperatorID)
    {
        MonitorFilterFactoryImpl.monitorOperatorID = monitorOperatorID;
    }
    /**
     * @return 返回 monitorPackageName。
     */
    public String getMonitorPackageName()
    {
        return monitorPackageName;
    }
    /**
     * @param monitorPackageName 要设置的 monitorPackageName。
     */
    public void setMonitorPackageName(String monitorPackageName)
    {
        MonitorFilterFactoryImpl.monitorPackageName = monitorPackageName;
    }
    /**
     * @return 返回 monitorServerIP。
     */
    public String getMonitorServerIP()
    {
        return monitorServerIP;
    }
    /**
     * @param monitorServerIP 要设置的 monitorServerIP。
     */
    public void setMonitorServerIP(String monitorServerIP)
    {
        MonitorFilterFactoryImpl.monitorServerIP = monitorServerIP;
    }
    /* （非 Javadoc）
     * @see com.ai.appframe2.monitor.poster.MonitorFilterFactoryDemoImpl#judgeMonitorDataValid(com.ai.appframe2.monitor.poster.MonitorDataRawStruct)
     */
    public boolean judgeMonitorDataValid(MonitorDataRawStruct data)
    {
        // Always accepts, so no record is filtered out whatever the configured settings are.
        return true;
    }
}
