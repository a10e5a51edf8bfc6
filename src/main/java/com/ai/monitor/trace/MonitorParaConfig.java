/*
 * Getter and setter pairs for the four monitoring filter settings: client IP, operator ID, package
 * name and server IP.
 */
package com.ai.monitor.trace;

/**
 * <p>Description: 监控参数配置 </p>
 */
public interface MonitorParaConfig
{
    public String getMonitorClientIP();
    
    public void setMonitorClientIP(String monitorClientIP);
    
    public String getMonitorOperatorID();
    
    public void setMonitorOperatorID(String monitorOperatorID);
    
    public String getMonitorPackageName();
    
    public void setMonitorPackageName(String monitorPackageName);
    
    public String getMonitorServerIP();
    
    public void setMonitorServerIP(String monitorServerIP);
}
