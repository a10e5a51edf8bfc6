/*
 * Runs the monitor actions against EJB server number 0 instead of this server, choosing it with
 * serverType ejb and EJB_NUMBER 0. The bean shares this process's cache manager and connections,
 * so a change made through the bean or the grids can be checked directly through ServiceManager.
 * The connection and transaction steps follow the same pattern as the local tests: list, pick a
 * row by thread with idOf, act, list again.
 */
package com.ai.monitor.ejbutil;

import com.ai.appframe2.common.ServiceManager;
import com.ai.monitor.AppFrameHost;
import com.ai.monitor.cache.CacheMonitorAction;
import com.ai.monitor.cache.CacheMonitorInterface;
import com.ai.monitor.dbconnection.DBConnectionMonitorAction;
import com.ai.monitor.transaction.TransactionMonitorAction;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static com.ai.monitor.AppFrameHost.grid;
import static com.ai.monitor.AppFrameHost.idOf;
import static com.ai.monitor.AppFrameHost.request;
import static com.ai.monitor.AppFrameHost.value;
import static org.junit.Assert.*;

/**
 * EJB服务器上的监控：OpenEJB在本进程中部署ejb-jar.xml中的bean
 */
public class MonitorEjbTest
{
    /**
     * Name, value pairs for request and grid that select EJB server 0.
     */
    private static final String[] EJB = {"serverType", "ejb", "EJB_NUMBER", "0"};

    @Test
    public void namesTheConfiguredEjbServers()
    {
        // One EJB server is configured, named localhost, and it is the same for all three
        // monitors.
        assertEquals(Arrays.asList("localhost"), Arrays.asList(CacheMonitorAction.getCacheMonitorEjbServers()));
        assertEquals(Arrays.asList("localhost"), Arrays.asList(DBConnectionMonitorAction.getDBConnMonitorEjbServers()));
        assertEquals(Arrays.asList("localhost"), Arrays.asList(TransactionMonitorAction.getTransactionEjbServers()));
        // An action class is not an EJB service, and index 1 lies past the one configured server,
        // so no context comes back.
        assertFalse(MonitorEjbUtil.getInstance().isEjbService("com.ai.monitor.cache.CacheMonitorAction"));
        assertNull(MonitorEjbUtil.getInstance().getEjbContextByIndex("com.ai.monitor.cache.CacheMonitorEjb", 1, null));
    }

    @Test
    public void cacheBeanAndGridActOnTheEjbServersCache() throws Exception
    {
        CacheMonitorInterface bean = CacheMonitorAction.getCacheMonitorEjbObject("0");
        // Written through the bean, then seen in the local cache manager and in the EJB grid.
        bean.put("E_PARAM", "city", "Shanghai");
        assertEquals("Shanghai", bean.get("E_PARAM", "city"));
        assertEquals("Shanghai", ServiceManager.getCacheManager().get("E_PARAM", "city"));
        Object[] rows = grid(new CacheMonitorAction(), "serverType", "ejb", "EJB_NUMBER", "0", "TYPE", "E_PARAM");
        assertEquals("Shanghai", value(rows[0], "SysConsoleElmnt_CODE"));
        // The TYPE:KEY delete selection works on the EJB server as well.
        new CacheMonitorAction().delOnlineCache(request("E_PARAM:city", EJB), new MockHttpServletResponse());
        assertFalse(bean.containsKey("E_PARAM", "city"));
    }

    @Test
    public void connectionsAndTransactionsAreListedKilledAndRolledBackThere() throws Exception
    {
        Connection conn = ServiceManager.getSession().getConnection();
        AppFrameHost.openTransaction("ejb-worker", null);
        Object[] rows = grid(new DBConnectionMonitorAction(), EJB);
        // This thread's connection and the worker's transaction connection.
        assertEquals(2, rows.length);
        new DBConnectionMonitorAction().killConnection(request(idOf(rows, Thread.currentThread().getName()), EJB),
                new MockHttpServletResponse());
        assertTrue(conn.isClosed());

        rows = grid(new TransactionMonitorAction(), EJB);
        assertEquals("ejb-worker", value(rows[0], "Subtense_Addr"));
        // After the rollback neither the transaction nor its connection is listed.
        new TransactionMonitorAction().rollBackTransaction(request((String) value(rows[0], "ID"), EJB),
                new MockHttpServletResponse());
        assertEquals(0, grid(new TransactionMonitorAction(), EJB).length);
        assertEquals(0, grid(new DBConnectionMonitorAction(), EJB).length);
    }
}
