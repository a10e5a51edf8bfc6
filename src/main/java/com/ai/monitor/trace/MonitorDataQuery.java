/*
 * Query contract for stored monitoring trace records. It can fetch a page of rows, count matching
 * rows or fetch detail rows, and each is filtered by a named condition whose values are passed in
 * a map.
 */
package com.ai.monitor.trace;

import com.ai.monitor.trace.dbpersistence.IMonitorDataValue;

import java.util.Map;

/**
 * <p>Description: 跟踪数据查询接口</p>
 */
public interface MonitorDataQuery
{
    public IMonitorDataValue[] getMonitorData(String[] items,
                                              String conditionName,
                                              Map conditionValue,
                                              int n1,
                                              int n2,
                                              boolean bDistinct,
                                              String[] orderItems) throws Exception;
    
    /**
     * This is the count side of the query, and it takes the same condition name and value map as
     * the two fetch methods.
     */
    public int getMonitorDataCount(String conditionName,
                                   Map conditionValue,
                                   String[] items) throws Exception;
    
    public IMonitorDataValue[] getMonitorDataDetail(String[] items,
                                                    String conditionName,
                                                    Map conditionValue,
                                                    int n1,
                                                    int n2,
                                                    boolean bDistinct,
                                                    String[] orderItems) throws Exception;
}
