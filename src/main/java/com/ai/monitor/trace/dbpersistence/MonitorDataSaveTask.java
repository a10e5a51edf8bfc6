/*
 * Buffers monitor records in memory and writes them to the monitor_data table in batches on a
 * timer. Producers call saveMonitorData, which appends to currentDataList under the class lock,
 * and loading the class starts a daemon Timer that runs a task every 5 seconds. Each run swaps the
 * two lists under the same lock, inserts the swapped-out records with one prepared statement, and
 * clears that list, so producers keep appending while a write is in progress.
 */
package com.ai.monitor.trace.dbpersistence;

import com.ai.appframe2.common.ServiceManager;
import com.ai.monitor.trace.MonitorDataPostStruct;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 监控数据持久化的类
 */

public class MonitorDataSaveTask extends TimerTask
{

    public MonitorDataSaveTask()
    {
    }

    private transient static Log log = LogFactory.getLog(MonitorDataSaveTask.class);
    /**
     * The column order here fixes the parameter indexes 1 to 14 that writeToDB sets.
     */
    private static final String insert_sql = "insert into monitor_data(ID,LOGPK,CALLID,PARENT_CALLID, " + "STATEMENT_STRING,PROCESS_TYPE,EXECTIME,STARTTIME,ENDTIME, UIID,SERVER_IP,USER_IP,OPID,ORGID) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    public static List currentDataList = new ArrayList();
    private static List oldDataList = new ArrayList();
    /**
     * Suffix appended to LOGPK to form ID; it is shared by all runs and reset to 0 at the end of
     * writeToDB once it exceeds 100000.
     */
    private static long seq = 1L;
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    private static Timer timer = null;

    public static synchronized void saveMonitorData(MonitorDataPostStruct monitor_data)
        throws Exception
    {
        currentDataList.add(monitor_data);
    }

    public void run()
    {
        if(currentDataList.size() == 0)
            return;
        // Locks the class object, the same lock saveMonitorData synchronizes on, so no record is
        // appended while the lists are being swapped; the empty check above runs without the lock.
        synchronized(MonitorDataSaveTask.class)
        {
            List tmpList = currentDataList;
            currentDataList = oldDataList;
            oldDataList = tmpList;
        }
        try
        {
            writeToDB(oldDataList);
            // Reached only when writeToDB returns normally; writeToDB rolls back database errors
            // itself without rethrowing, so records from a failed write are cleared too.
            oldDataList.clear();
        }
        catch(Exception ex)
        {
            log.error("在持久化action的监控数据的时候出错", ex);
        }
    }

    public void writeToDB(List dataList)
        throws Exception
    {
        MonitorDataPostStruct item = null;
        PreparedStatement ptmt = null;
        Connection conn = null;
        long count = 0L;
        try
        {
            ServiceManager.getSession().startTransaction();
            conn = ServiceManager.getSession().getConnection();
            ptmt = conn.prepareStatement(insert_sql);
            for(Iterator data_it = dataList.iterator(); data_it.hasNext();)
            {
                // count is raised before the check, so the first commit comes at the 1000th item
                // and holds 999 rows; with 2500 items the batches hold 999, 1000 and 501 rows.
                count++;
                // 每1000条提交一次
                if(count % 1000L == 0L)
                {
                    ptmt.executeBatch();
                    ptmt.close();
                    ServiceManager.getSession().commitTransaction();
                    // After each commit a new transaction is started and the statement is prepared
                    // again on the session's connection.
                    ServiceManager.getSession().startTransaction();
                    conn = ServiceManager.getSession().getConnection();
                    ptmt = conn.prepareStatement(insert_sql);
                }
                item = (MonitorDataPostStruct)data_it.next();
                seq++;
                // ID is LOGPK followed by seq as text, so LOGPK "abc" with seq 42 gives the ID
                // "abc42".
                ptmt.setString(1, item.getLogPK() + seq);
                ptmt.setString(2, item.getLogPK());
                ptmt.setLong(3, item.getCallId());
                ptmt.setLong(4, item.getParentCallId());
                ptmt.setString(5, item.getStatement());
                ptmt.setString(6, item.getDataType());
                // EXECTIME is end minus start in milliseconds, the unit Date.setTime reads;
                // STARTTIME and ENDTIME are those same instants formatted with the millisecond
                // pattern above.
                ptmt.setLong(7, item.getEndTime() - item.getStartTime());
                Date date = new Date();
                date.setTime(item.getStartTime());
                ptmt.setString(8, formatter.format(date));
                date.setTime(item.getEndTime());
                ptmt.setString(9, formatter.format(date));
                ptmt.setString(10, item.getUiid());
                ptmt.setString(11, item.getServerIP());
                ptmt.setString(12, item.getUserIp());
                // A null or empty operator id is stored as "-1", and the organization id below
                // gets the same default.
                if(item.getOpid() != null && !item.getOpid().equals(""))
                    ptmt.setString(13, item.getOpid());
                else
                    ptmt.setString(13, "-1");
                if(item.getOrgid() != null && !item.getOrgid().equals(""))
                    ptmt.setString(14, item.getOrgid());
                else
                    ptmt.setString(14, "-1");
                ptmt.addBatch();
            }

            ptmt.executeBatch();
            ptmt.close();
            ServiceManager.getSession().commitTransaction();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            ServiceManager.getSession().rollbackTransaction();
        }
        if(seq > 100000L)
            seq = 0L;
        if(log.isInfoEnabled())
            log.info("保存" + dataList.size() + "监控数据到数据库！");
    }

    static 
    {
        // true makes the timer thread a daemon, so it does not keep the JVM running; the first run
        // comes 5000 ms after the class loads and then every 5000 ms.
        timer = new Timer(true);
        long period = 5000L;
        timer.schedule(new MonitorDataSaveTask(), period, period);
    }
}
