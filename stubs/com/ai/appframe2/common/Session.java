/* Stands in for AppFrame's session: connections and this thread's transaction, on DBConnection's bookkeeping. */
package com.ai.appframe2.common;

import com.ai.appframe2.monitor.MonitorItem;
import com.ai.appframe2.transaction.dbconnmanager.DBConnection;

import java.sql.Connection;
import java.sql.SQLException;

public class Session
{
    /** within a transaction of this thread, its connection; else a new one that the caller closes */
    public Connection getConnection() throws SQLException
    {
        DBConnection transaction = DBConnection.getTransaction(Thread.currentThread());
        return (transaction != null ? transaction : DBConnection.open(false)).getConnection();
    }

    public void startTransaction() throws SQLException
    {
        DBConnection.open(true);
    }

    public void commitTransaction() throws SQLException
    {
        current().end(true);
    }

    public void rollbackTransaction() throws SQLException
    {
        current().end(false);
    }

    public MonitorItem[] getOpenTransaction()
    {
        return DBConnection.list(true);
    }

    public void forceRollbackTransaction(String id) throws SQLException
    {
        DBConnection transaction = DBConnection.get(id);
        if (transaction != null && transaction.isTransaction())
            transaction.end(false);
    }

    private DBConnection current() throws SQLException
    {
        DBConnection transaction = DBConnection.getTransaction(Thread.currentThread());
        if (transaction == null)
            throw new SQLException("no transaction is open on this thread");
        return transaction;
    }
}
