/*
 * Posts the call records of one request, TRACE-1, once before all tests, through the filter and
 * the DB poster, then waits until the save task's timer has written them to monitor_data. The
 * tests read them back through MonitorDataQueryImpl: a count, a range of rows, and a detail tree
 * with each parent before its children and escaped, decorated fields. Two more tests post from
 * eight threads at once and save one bean directly, each under its own LOGPK so their rows stay
 * out of TRACE-1's counts.
 */
package com.ai.monitor.trace;

import com.ai.appframe2.monitor.poster.MonitorDataRawStruct;
import com.ai.monitor.trace.dbpersistence.IMonitorDataValue;
import com.ai.monitor.trace.dbpersistence.MonitorDataBean;
import com.ai.monitor.trace.dbpersistence.MonitorDataQueryImpl;
import com.ai.monitor.trace.dbpersistence.MonitorDataTreeBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * 调用跟踪的记录、查询、树和保存
 */
public class MonitorTraceTest
{
    /**
     * Shared by all tests; request holds the LOGPK bound to :LOGPK.
     */
    private static final MonitorDataQueryImpl query = new MonitorDataQueryImpl();
    private static final Map request = new HashMap();

    /** the calls of one request, in the order they finish: a root, its two children and a grandchild */
    @BeforeClass
    public static void record() throws Exception
    {
        MonitorDataRawStruct.ClientInfo client = new MonitorDataRawStruct.ClientInfo("TRACE-1", "127.0.0.1", null, "");
        // Call 10 is the root; 11 and 13 are its children and 12 is a child of 11.
        MonitorDataRawStruct.CallInfo root = new MonitorDataRawStruct.CallInfo(10, null, "OrderAction.save", "127.0.0.1", "ACTION");
        MonitorDataRawStruct.CallInfo service = new MonitorDataRawStruct.CallInfo(11, root, "OrderSV.save", "127.0.0.1", "SERVICE");
        MonitorDataRawStruct.CallInfo insert = new MonitorDataRawStruct.CallInfo(12, service, "insert into t values('<b>')", "127.0.0.1", "SQL");
        MonitorDataRawStruct.CallInfo select = new MonitorDataRawStruct.CallInfo(13, root, "select 1", "127.0.0.1", "SQL");
        // Listed in the order the calls finish, children before the root, so the detail test shows
        // the tree rebuilt parent first whatever the posting order.
        MonitorDataRawStruct[] records = {
            new MonitorDataRawStruct(client, insert, 1000L, 1005L, "save"),
            new MonitorDataRawStruct(client, service, 1000L, 1010L, "save"),
            new MonitorDataRawStruct(client, select, 1010L, 1012L, "save"),
            new MonitorDataRawStruct(client, root, 990L, 1020L, "save")};
        MonitorFilterFactoryImpl filter = new MonitorFilterFactoryImpl();
        for (int i = 0; i < records.length; i++)
            assertTrue(filter.judgeMonitorDataValid(records[i]));
        new MonitorFactoryDBImpl().postRecordData(records);
        request.put("LOGPK", "TRACE-1");
        // Saving is asynchronous, so the tests start only once all four rows are counted.
        awaitSaved(request, 4);
    }

    /** waits up to 15 s for the save task's timer to write the expected rows of a LOGPK */
    private static void awaitSaved(Map logPK, int rows) throws Exception
    {
        // Polls every 100 ms; after 15 s it gives up silently, and the caller's asserts then fail
        // instead.
        for (long end = System.currentTimeMillis() + 15000L; System.currentTimeMillis() < end
                && query.getMonitorDataCount("LOGPK = :LOGPK", logPK, null) < rows;)
            Thread.sleep(100L);
    }

    @Test
    public void theSaveTaskWritesEachPostedCall() throws Exception
    {
        assertEquals(4, query.getMonitorDataCount("LOGPK = :LOGPK", request, null));
        Map root = new HashMap(request);
        root.put("CALLID", Long.valueOf(10));
        // The range -1, -1 returns every match; the only match here is call 10.
        IMonitorDataValue row = query.getMonitorData(null, "LOGPK = :LOGPK and CALLID = :CALLID", root, -1, -1, false, null)[0];
        // The root call has no parent and is saved with -1.
        assertEquals(-1L, row.getParentCallid());
        assertEquals(-1L, row.getOpid());
        assertEquals(-1L, row.getOrgid());
        // Exectime is end minus start, 1020 - 990 = 30, as plain text in this query.
        assertEquals("30", row.getExectime());
        assertEquals("save", row.getUiid());
        assertEquals("ACTION", row.getProcessType());
        assertEquals("127.0.0.1", row.getUserIp());
    }

    @Test
    public void listsARangeOfTheMatchingRows() throws Exception
    {
        // Ordered by CALLID 10 to 13, rows 2 to 3 counted from one are calls 11 and 12.
        IMonitorDataValue[] rows = query.getMonitorData(null, "LOGPK = :LOGPK order by CALLID", request, 2, 3, false, null);
        assertEquals(2, rows.length);
        assertEquals(11L, rows[0].getCallid());
        assertEquals(12L, rows[1].getCallid());
        // Starttime comes wrapped in a nowrap span for display.
        assertTrue(rows[0].getStarttime().startsWith("<span style='white-space:nowrap'>"));
    }

    @Test
    public void detailPutsEachParentBeforeItsChildrenAndEscapesTheFields() throws Exception
    {
        IMonitorDataValue[] rows = query.getMonitorDataDetail(null, "LOGPK = 'TRACE-1'", null, -1, -1, false, null);
        long[] calls = new long[rows.length];
        int[] levels = new int[rows.length];
        for (int i = 0; i < rows.length; i++)
        {
            calls[i] = rows[i].getCallid();
            levels[i] = ((MonitorDataTreeBean) rows[i]).getLevel();
        }
        assertArrayEquals(new long[] {10, 11, 12, 13}, calls);
        // Level is the depth from the root: 10 at 0, 11 at 1, 12 at 2, 13 at 1, with each parent
        // right before its subtree.
        assertArrayEquals(new int[] {0, 1, 2, 1}, levels);
        // The root's children sit at indexes 1 and 3 of this array, joined by a comma.
        assertEquals("1,3", ((MonitorDataTreeBean) rows[0]).getChildRowIndexs());
        // Quotes and angle brackets in the statement are HTML-escaped and an icon is put in front;
        // the exec time, 1005 - 1000 = 5, gets "(ms)" and an icon as well.
        assertEquals("<img src='house.gif'/>insert into t values(&#39;&lt;b&gt;&#39;)", rows[2].getStatementString());
        assertEquals("<img src='bell.gif'/>5(ms)", rows[2].getExectime());
    }

    @Test
    public void callsPostedFromSeveralThreadsAreAllSaved() throws Exception
    {
        // 2000 records of one LOGPK, each posted by all 8 threads: 8 × 2000 = 16000 rows are
        // expected, so repeated records are saved again rather than merged.
        final MonitorDataRawStruct[] records = new MonitorDataRawStruct[2000];
        MonitorDataRawStruct.ClientInfo client = new MonitorDataRawStruct.ClientInfo("TRACE-THREADS", "127.0.0.1", null, "");
        for (int i = 0; i < records.length; i++)
            records[i] = new MonitorDataRawStruct(client, new MonitorDataRawStruct.CallInfo(i, null, "select 1", "127.0.0.1", "SQL"), 0L, 1L, "save");
        Thread[] posters = new Thread[8];
        for (int i = 0; i < posters.length; i++)
        {
            posters[i] = new Thread() {
                public void run()
                {
                    try
                    {
                        new MonitorFactoryDBImpl().postRecordData(records);
                    }
                    catch (Exception e)
                    {
                        // run cannot throw checked exceptions; an exception ends only that thread
                        // and join does not report it, so the count assertion is what catches it.
                        throw new RuntimeException(e);
                    }
                }
            };
            posters[i].start();
        }
        for (int i = 0; i < posters.length; i++)
            posters[i].join();
        Map threads = new HashMap();
        threads.put("LOGPK", "TRACE-THREADS");
        // Waits for all 16000 rows, up to awaitSaved's 15 s limit.
        awaitSaved(threads, 16000);
        assertEquals(16000, query.getMonitorDataCount("LOGPK = :LOGPK", threads, null));
    }

    @Test
    public void beanSaveAddsARow() throws Exception
    {
        MonitorDataBean bean = new MonitorDataBean();
        // Id, LOGPK and call id are set by hand; save writes at once, so unlike posted records no
        // waiting is needed before the query.
        bean.setId(1L);
        bean.setLogpk("TRACE-SAVE");
        bean.setCallid(1L);
        bean.setStatementString("saved");
        bean.save();
        Map saved = new HashMap();
        saved.put("LOGPK", "TRACE-SAVE");
        IMonitorDataValue[] rows = query.getMonitorData(null, "LOGPK = :LOGPK", saved, -1, -1, false, null);
        assertEquals(1, rows.length);
        assertEquals("saved", rows[0].getStatementString());
    }
}
