/*
 * Tests the connection grid and kill action, and the transaction grid and rollback, with
 * connections opened on the test thread and transactions left open on named worker threads. A
 * row's Subtense_Addr holds the name of the thread that opened it, and its ID is what the actions
 * read from the body, separated by semicolons. A transaction's row in the transaction grid has the
 * same ID as its connection's row.
 */
package com.ai.monitor.dbconnection;

import com.ai.appframe2.common.ServiceManager;
import com.ai.monitor.AppFrameHost;
import com.ai.monitor.transaction.TransactionMonitorAction;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static com.ai.monitor.AppFrameHost.grid;
import static com.ai.monitor.AppFrameHost.idOf;
import static com.ai.monitor.AppFrameHost.request;
import static com.ai.monitor.AppFrameHost.value;
import static org.junit.Assert.*;

/**
 * 数据库连接和事务监控
 */
public class DBConnectionMonitorActionTest
{
    @Test
    public void listsOpenConnectionsAndKillsTheSelected() throws Exception
    {
        // Two separate connections, so two rows for this thread.
        Connection a = ServiceManager.getSession().getConnection();
        Connection b = ServiceManager.getSession().getConnection();
        AppFrameHost.openTransaction("conn-worker", null);
        // Three rows: a, b and the worker's transaction connection, with this thread's rows first.
        Object[] rows = grid(new DBConnectionMonitorAction());
        assertEquals(3, rows.length);
        assertEquals(Thread.currentThread().getName(), value(rows[0], "Subtense_Addr"));
        // Start_Date is text of four-digit year, month and day, then hours, minutes and seconds.
        assertTrue(((String) value(rows[0], "Start_Date")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        String tran = idOf(rows, "conn-worker");

        // The ";;" and the trailing ";" leave empty items, which the kill must skip.
        new DBConnectionMonitorAction().killConnection(request(value(rows[0], "ID") + ";;" + value(rows[1], "ID") + ";"),
                new MockHttpServletResponse());
        // The kill closes the JDBC connection itself, so using it afterwards throws SQLException.
        assertTrue(a.isClosed() && b.isClosed());
        try
        {
            a.createStatement();
            fail("a killed connection still works");
        }
        catch (SQLException expected)
        {
        }
        assertEquals(1, grid(new DBConnectionMonitorAction()).length);

        // With killTranConn false the transaction's connection stays listed; only true closes it,
        // and that also takes the transaction off the transaction grid.
        new DBConnectionMonitorAction().killConnection(request(tran, "killTranConn", "false"), new MockHttpServletResponse());
        assertEquals(tran, value(grid(new DBConnectionMonitorAction())[0], "ID"));
        new DBConnectionMonitorAction().killConnection(request(tran, "killTranConn", "true"), new MockHttpServletResponse());
        assertEquals(0, grid(new DBConnectionMonitorAction()).length);
        assertEquals(0, grid(new TransactionMonitorAction()).length);
    }

    @Test
    public void rollsBackATransactionOfAnotherThread() throws Exception
    {
        // The insert runs inside the worker's open transaction and is not committed.
        AppFrameHost.openTransaction("tran-worker",
                "insert into monitor_data(ID, LOGPK) values ('U1', 'UNCOMMITTED')");
        Object[] rows = grid(new TransactionMonitorAction());
        assertEquals(1, rows.length);
        assertEquals("tran-worker", value(rows[0], "Subtense_Addr"));
        // The transaction's ID equals its connection's ID in the connection grid.
        assertEquals(value(rows[0], "ID"), idOf(grid(new DBConnectionMonitorAction()), "tran-worker"));

        new TransactionMonitorAction().rollBackTransaction(request(value(rows[0], "ID") + ";;"),
                new MockHttpServletResponse());
        assertEquals(0, grid(new TransactionMonitorAction()).length);
        assertEquals(0, grid(new DBConnectionMonitorAction()).length);
        Connection conn = ServiceManager.getSession().getConnection();
        // A new connection finds no UNCOMMITTED row, so the rollback undid the insert; it is
        // closed so that no open connection is left behind for later tests.
        ResultSet rs = conn.createStatement().executeQuery("select count(*) from monitor_data where LOGPK = 'UNCOMMITTED'");
        rs.next();
        assertEquals(0, rs.getInt(1));
        conn.close();
    }
}
