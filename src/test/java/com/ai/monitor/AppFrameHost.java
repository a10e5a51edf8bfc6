package com.ai.monitor;

import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.DataStructInterface;
import com.ai.appframe2.common.ServiceManager;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * <p>Description: 扮演AppFrame：页面的请求、表格的显示，以及其他线程上的事务</p>
 */
public class AppFrameHost
{
    /** a page's request: its parameters as name, value pairs, and the selection as its body */
    public static MockHttpServletRequest request(String body, String... params)
    {
        MockHttpServletRequest request = new MockHttpServletRequest();
        // Parameters are read in name, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException at the missing value.
        for (int i = 0; i < params.length; i += 2)
            request.addParameter(params[i], params[i + 1]);
        // The body is encoded in the platform's default charset, and a null body throws
        // NullPointerException.
        request.setContent(body.getBytes());
        return request;
    }

    /** shows a grid as AppFrame's web layer does: init, count, then all its rows */
    public static Object[] grid(DBGridDataModelInterface grid, String... params) throws Exception
    {
        grid.init(request("", params), null);
        // Rows are counted from one and the end is included, so 1 to count() gives every row.
        return (Object[]) grid.getGridData(1, grid.count());
    }

    public static Object value(Object row, String name)
    {
        return ((DataStructInterface) row).get(name);
    }

    /** the ID of the first row in rows that the thread opened */
    public static String idOf(Object[] rows, String thread)
    {
        for (int i = 0; i < rows.length; i++)
            if (thread.equals(value(rows[i], "Subtense_Addr")))
                return (String) value(rows[i], "ID");
        // Null when no row's Subtense_Addr equals the thread name.
        return null;
    }

    /** starts a transaction on a new thread of that name, runs the statement in it, and leaves it open */
    public static void openTransaction(final String thread, final String sql) throws Exception
    {
        Thread worker = new Thread(new Runnable()
        {
            public void run()
            {
                try
                {
                    ServiceManager.getSession().startTransaction();
                    if (sql != null)
                        ServiceManager.getSession().getConnection().createStatement().execute(sql);
                }
                catch (Exception e)
                {
                    // This throw ends only the worker thread; join still returns and the caller
                    // carries on.
                    throw new RuntimeException(e);
                }
            }
        }, thread);
        worker.start();
        // Joining makes the transaction exist before the caller lists it. The thread has ended by
        // then, but its transaction stays open.
        worker.join();
    }
}
