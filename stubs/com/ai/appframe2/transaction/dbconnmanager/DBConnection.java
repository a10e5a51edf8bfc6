/* Stands in for AppFrame's DBConnection: every JDBC connection of the process, listed from its opening to its close.
 * The JDBC URL, user and password are read from datasource.properties. */
package com.ai.appframe2.transaction.dbconnmanager;

import com.ai.appframe2.monitor.MonitorItem;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DBConnection extends MonitorItem implements InvocationHandler
{
    private static final Properties settings = new Properties();
    private static final Map open = new LinkedHashMap();
    private static long seq = 0L;

    private final Connection physical;
    private final Connection connection;
    /** the thread whose transaction this is, or null for a plain connection */
    private final Thread owner;

    static
    {
        try
        {
            InputStream in = DBConnection.class.getClassLoader().getResourceAsStream("datasource.properties");
            settings.load(in);
            in.close();
        }
        catch (Exception e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    private DBConnection(boolean transaction) throws SQLException
    {
        physical = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"),
                settings.getProperty("password"));
        physical.setAutoCommit(!transaction);
        owner = transaction ? Thread.currentThread() : null;
        connection = (Connection) Proxy.newProxyInstance(DBConnection.class.getClassLoader(),
                new Class[] {Connection.class}, this);
        m_startTime = System.currentTimeMillis();
        m_addr = Thread.currentThread().getName();
        synchronized (open)
        {
            m_statement = String.valueOf(++seq);
            open.put(m_statement, this);
        }
    }

    /** opens a connection; a transaction's belongs to this thread until it is committed or rolled back */
    public static DBConnection open(boolean transaction) throws SQLException
    {
        return new DBConnection(transaction);
    }

    /** the connection that callers use: closing a transaction's does nothing, closing another's ends it */
    public Connection getConnection()
    {
        return connection;
    }

    public boolean isTransaction()
    {
        return owner != null;
    }

    public static DBConnection get(String id)
    {
        synchronized (open)
        {
            return (DBConnection) open.get(id);
        }
    }

    public static DBConnection getTransaction(Thread thread)
    {
        synchronized (open)
        {
            for (Iterator it = open.values().iterator(); it.hasNext();)
            {
                DBConnection conn = (DBConnection) it.next();
                if (conn.owner == thread)
                    return conn;
            }
            return null;
        }
    }

    public static MonitorItem[] list(boolean transactionsOnly)
    {
        List items = new ArrayList();
        synchronized (open)
        {
            for (Iterator it = open.values().iterator(); it.hasNext();)
            {
                DBConnection conn = (DBConnection) it.next();
                if (!transactionsOnly || conn.isTransaction())
                    items.add(conn);
            }
        }
        return (MonitorItem[]) items.toArray(new MonitorItem[0]);
    }

    public static MonitorItem[] getOpenConnection()
    {
        return list(false);
    }

    /** closes an open connection; a transaction's only when bCloseTransitionConn is true */
    public static void forceCloseConnection(String id, boolean bCloseTransitionConn) throws SQLException
    {
        DBConnection conn = get(id);
        if (conn != null && (bCloseTransitionConn || !conn.isTransaction()))
            conn.close();
    }

    /** commits or rolls back the transaction, then closes its connection */
    public void end(boolean commit) throws SQLException
    {
        try
        {
            if (commit)
                physical.commit();
            else
                physical.rollback();
        }
        finally
        {
            close();
        }
    }

    private void close() throws SQLException
    {
        synchronized (open)
        {
            open.remove(m_statement);
        }
        physical.close();
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getName().equals("close") && method.getParameterCount() == 0)
        {
            if (owner == null)
                close();
            return null;
        }
        try
        {
            return method.invoke(physical, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getTargetException();
        }
    }
}
