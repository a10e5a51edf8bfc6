/*
 * Runs every monitor feature once against one in-process setup and prints what each grid or query
 * returns. main first plays the application: it logs three users in, caches eight entries, opens
 * two connections on the main thread, leaves four transactions open on worker threads and posts
 * the calls of two requests through postTraces. Each numbered section then lists rows through
 * grid, acts on a selection read back from those rows with idOf or value, and lists again so the
 * change shows. Sections must run in the order written, because later ones select from rows that
 * earlier ones left, such as the connections and transactions opened at the start.
 */
package com.ai.monitor;

import com.ai.appframe2.common.CacheManager;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.monitor.poster.MonitorDataRawStruct;
import com.ai.appframe2.privilege.UserManagerFactory;
import com.ai.monitor.cache.CacheMonitorAction;
import com.ai.monitor.cache.CacheMonitorImpl;
import com.ai.monitor.cache.CacheMonitorInterface;
import com.ai.monitor.dbconnection.DBConnectionMonitorAction;
import com.ai.monitor.onlineuser.OnlineUserMonitorAction;
import com.ai.monitor.trace.MonitorFactoryDBImpl;
import com.ai.monitor.trace.MonitorFilterFactoryImpl;
import com.ai.monitor.trace.dbpersistence.IMonitorDataValue;
import com.ai.monitor.trace.dbpersistence.MonitorDataBean;
import com.ai.monitor.trace.dbpersistence.MonitorDataQueryImpl;
import com.ai.monitor.trace.dbpersistence.MonitorDataTreeBean;
import com.ai.monitor.transaction.TransactionMonitorAction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.springframework.mock.web.MockHttpServletResponse;

import static com.ai.monitor.AppFrameHost.idOf;
import static com.ai.monitor.AppFrameHost.request;
import static com.ai.monitor.AppFrameHost.value;

/**
 * <p>Description: 监控台示例：扮演AppFrame（应用、页面和监控层），启动每个监控功能并打印结果</p>
 */
public class MonitorConsoleExample
{
    /**
     * Parameters that pick the server a grid or action works on: LOCAL adds none, so this server;
     * NAMED adds serverName app2; EJB adds serverType ejb and EJB_NUMBER 0. They go straight into
     * request as name, value pairs, so each array needs an even length.
     */
    static final String[] LOCAL = {}, NAMED = {"serverName", "app2"}, EJB = {"serverType", "ejb", "EJB_NUMBER", "0"};
    /**
     * One response shared by every action call; nothing reads it back.
     */
    static final MockHttpServletResponse response = new MockHttpServletResponse();

    public static void main(String[] args) throws Exception
    {
        //应用：登录用户、缓存数据、打开连接、在其他线程留下未完成的事务、记录两个请求的调用
        for (int i = 1; i <= 3; i++)
            UserManagerFactory.getUserManager().login("127.0.0." + i, "OP" + i, "Operator " + i, "Org " + i, "S" + i);
        CacheManager cache = ServiceManager.getCacheManager();
        String[] types = {"PARAM", "MENU", "STATIC_DATA", "SEC_OPERATOR"};
        // Four types times two keys give eight entries; for example MENU gets menu.1 and menu.2
        // with values "value 1 of MENU" and "value 2 of MENU". The lowercase keys are the ones the
        // delete section selects later, such as PARAM:param.1 and MENU:menu.1.
        for (int i = 0; i < types.length; i++)
            for (int k = 1; k <= 2; k++)
                cache.put(types[i], types[i].toLowerCase() + "." + k, "value " + k + " of " + types[i]);
        // Two connections opened on the main thread and left open, so the connection grid lists
        // two rows whose Subtense_Addr is this thread's name, which section 6 uses with idOf to
        // choose what to kill.
        ServiceManager.getSession().getConnection();
        ServiceManager.getSession().getConnection();
        // Each call returns only after its worker thread has ended, leaving that thread's
        // transaction open; worker-1 is used in section 6 and workers 2 to 4 once each in section
        // 10.
        for (int i = 1; i <= 4; i++)
            AppFrameHost.openTransaction("worker-" + i, null);
        // Posted here, well before section 11, so the save task's timer has time to write them.
        postTraces();
        // Kept because idOf matches rows by the thread name held in Subtense_Addr.
        String main = Thread.currentThread().getName();

        System.out.println("== 3 cache service: CacheMonitorImpl, and the CacheMonitorEjb bean on EJB server 0");
        // The put, get and remove of param.3 leave PARAM with only its two original keys, so the
        // later grids are not affected.
        CacheMonitorInterface impl = new CacheMonitorImpl();
        impl.put("PARAM", "param.3", "value 3 of PARAM");
        System.out.println("impl get param.3: " + impl.get("PARAM", "param.3") + "; containsKey: "
                + impl.containsKey("PARAM", "param.3") + "; getMap: " + impl.getMap("PARAM"));
        impl.remove("PARAM", "param.3");
        System.out.println("impl after remove, containsKey: " + impl.containsKey("PARAM", "param.3") + "; types: "
                + Arrays.asList(impl.getTypes()) + "; keys of MENU: " + Arrays.asList(impl.getKeys("MENU"))
                + "; query MENU: " + impl.query("MENU", "").size() + " entries");
        // The bean for EJB server "0", called through the same interface as impl.
        CacheMonitorInterface bean = CacheMonitorAction.getCacheMonitorEjbObject("0");
        bean.put("MENU", "menu.3", "value 3 of MENU");
        System.out.println("bean get menu.3: " + bean.get("MENU", "menu.3") + "; keys of MENU: "
                + Arrays.asList(bean.getKeys("MENU")));

        System.out.println("== 4 EJB server names");
        System.out.println("cache: " + Arrays.asList(CacheMonitorAction.getCacheMonitorEjbServers())
                + "; connections: " + Arrays.asList(DBConnectionMonitorAction.getDBConnMonitorEjbServers())
                + "; transactions: " + Arrays.asList(TransactionMonitorAction.getTransactionEjbServers()));

        System.out.println("== 1 cache entries, list");
        grid("this server, all", new CacheMonitorAction(), LOCAL);
        grid("this server, TYPE=MENU", new CacheMonitorAction(), "TYPE", "MENU");
        grid("this server, KEY=.2", new CacheMonitorAction(), "KEY", ".2");
        // A page asked for by start and end row, counted from one: rows 2 to 3 of the full list,
        // so two rows once count is at least 3.
        CacheMonitorAction page = new CacheMonitorAction();
        page.init(request(""), null);
        print("this server, rows 2 to 3 of " + page.count(), (Object[]) page.getGridData(2, 3));
        // Server and filter parameters combine as further name, value pairs.
        grid("named server app2, TYPE=PARAM", new CacheMonitorAction(), "serverName", "app2", "TYPE", "PARAM");
        grid("EJB server 0, TYPE=MENU", new CacheMonitorAction(), "serverType", "ejb", "EJB_NUMBER", "0", "TYPE", "MENU");

        System.out.println("== 2 cache entries, delete");
        // The selection goes in the body as TYPE:KEY; CacheMonitorActionTest expects such a
        // selection to remove the whole type, so the next grid shows no PARAM rows.
        new CacheMonitorAction().delOnlineCache(request("PARAM:param.1", LOCAL), response);
        grid("this server after deleting PARAM", new CacheMonitorAction(), LOCAL);
        new CacheMonitorAction().delOnlineCache(request("MENU:menu.1", "server", "app2"), response);
        grid("named server app2 after deleting MENU", new CacheMonitorAction(), NAMED);
        new CacheMonitorAction().delOnlineCache(request("STATIC_DATA:static_data.1,", EJB), response);
        grid("EJB server 0 after deleting STATIC_DATA", new CacheMonitorAction(), EJB);

        System.out.println("== 5 open DB connections, list");
        Object[] conns = grid("this server", new DBConnectionMonitorAction(), LOCAL);
        grid("named server app2", new DBConnectionMonitorAction(), NAMED);
        grid("EJB server 0", new DBConnectionMonitorAction(), EJB);

        System.out.println("== 6 DB connections, kill");
        // idOf picks the first row opened by main; the trailing semicolon ends the ID list. conns
        // is read again afterwards, so the next idOf finds main's other connection.
        new DBConnectionMonitorAction().killConnection(request(idOf(conns, main) + ";", LOCAL), response);
        conns = grid("this server after killing a plain connection", new DBConnectionMonitorAction(), LOCAL);
        new DBConnectionMonitorAction().killConnection(request(idOf(conns, main), NAMED), response);
        grid("named server app2 after killing the other", new DBConnectionMonitorAction(), NAMED);
        // worker-1's connection belongs to an open transaction; the first call goes without
        // killTranConn and the second with killTranConn true, and the printed grids show the
        // difference.
        new DBConnectionMonitorAction().killConnection(request(idOf(conns, "worker-1"), EJB), response);
        grid("EJB server 0 after killing worker-1's, killTranConn absent", new DBConnectionMonitorAction(), EJB);
        new DBConnectionMonitorAction().killConnection(request(idOf(conns, "worker-1"),
                "serverType", "ejb", "EJB_NUMBER", "0", "killTranConn", "true"), response);
        grid("EJB server 0 after killing worker-1's, killTranConn=true", new DBConnectionMonitorAction(), EJB);

        System.out.println("== 9 open transactions, list");
        Object[] trans = grid("this server", new TransactionMonitorAction(), LOCAL);
        grid("named server app2", new TransactionMonitorAction(), NAMED);
        grid("EJB server 0", new TransactionMonitorAction(), EJB);

        System.out.println("== 10 transactions, roll back");
        // Each server choice rolls back a different worker's transaction, so workers 2, 3 and 4
        // are each picked once; the last grid shows the connections that remain.
        new TransactionMonitorAction().rollBackTransaction(request(idOf(trans, "worker-2"), LOCAL), response);
        grid("this server after rolling back worker-2's", new TransactionMonitorAction(), LOCAL);
        new TransactionMonitorAction().rollBackTransaction(request(idOf(trans, "worker-3"), NAMED), response);
        grid("named server app2 after rolling back worker-3's", new TransactionMonitorAction(), NAMED);
        new TransactionMonitorAction().rollBackTransaction(request(idOf(trans, "worker-4"), EJB), response);
        grid("EJB server 0 after rolling back worker-4's", new TransactionMonitorAction(), EJB);
        grid("connections left", new DBConnectionMonitorAction(), LOCAL);

        System.out.println("== 7 online users, list");
        Object[] users = grid("this server", new OnlineUserMonitorAction(), LOCAL);
        grid("named server app2", new OnlineUserMonitorAction(), NAMED);

        System.out.println("== 8 online users, force logout");
        // SERIALID is the selection for a logout; the second call joins two IDs with ";;", leaving
        // an empty item between them, as the tests also do.
        new OnlineUserMonitorAction().forceLogoutUser(request(value(users[0], "SERIALID") + ";", LOCAL), response);
        grid("this server after logging the first out", new OnlineUserMonitorAction(), LOCAL);
        new OnlineUserMonitorAction().forceLogoutUser(request(value(users[1], "SERIALID") + ";;"
                + value(users[2], "SERIALID"), NAMED), response);
        grid("named server app2 after logging the other two out", new OnlineUserMonitorAction(), NAMED);

        System.out.println("== 11 call traces, record (posted at the start, written by the save task's timer)");
        MonitorDataQueryImpl query = new MonitorDataQueryImpl();
        Map request1 = new HashMap();
        request1.put("LOGPK", "REQ-1");
        // Polls every 200 ms for up to 15 s until REQ-1's four calls are counted; if the timer is
        // slower the loop just ends and the printed count can be lower.
        for (long end = System.currentTimeMillis() + 15000L;
                query.getMonitorDataCount("LOGPK = :LOGPK", request1, null) < 4 && System.currentTimeMillis() < end;)
            Thread.sleep(200L);
        System.out.println("rows of REQ-1 and REQ-2 in monitor_data: "
                + query.getMonitorDataCount("LOGPK in ('REQ-1', 'REQ-2')", null, null));

        System.out.println("== 12 call traces, list and count");
        // Rows 1 to 10 of the matches, with :LOGPK bound from request1.
        print("LOGPK = :LOGPK, rows 1 to 10", query.getMonitorData(null, "LOGPK = :LOGPK", request1, 1, 10, false, null));
        System.out.println("count: " + query.getMonitorDataCount("LOGPK = :LOGPK", request1, null));

        System.out.println("== 13 call trace, tree");
        // The range -1, -1 is the one MonitorTraceTest uses to get all matching rows.
        IMonitorDataValue[] tree = query.getMonitorDataDetail(null, "LOGPK = 'REQ-1'", null, -1, -1, false, null);
        for (int i = 0; i < tree.length; i++)
        {
            MonitorDataTreeBean node = (MonitorDataTreeBean) tree[i];
            // Indent grows with level: level 0 gets two spaces, level 1 four, level 2 six.
            System.out.println("  ".repeat(node.getLevel() + 1) + "level " + node.getLevel() + ", "
                    + node.getChildCount() + " children: " + node.getStatementString() + " | " + node.getExectime());
        }

        System.out.println("== 14 one trace row, save");
        // A row built by hand and saved through the bean; parent call -1 marks a root, as the
        // trace tests expect of root rows.
        MonitorDataBean row = new MonitorDataBean();
        row.setId(900L);
        row.setLogpk("REQ-3");
        row.setCallid(1L);
        row.setParentCallid(-1L);
        row.setStatementString("saved by MonitorDataBean.save");
        row.save();
        Map request3 = new HashMap();
        request3.put("LOGPK", "REQ-3");
        print("LOGPK = REQ-3", query.getMonitorData(null, "LOGPK = :LOGPK", request3, -1, -1, false, null));
        // Ends the process without waiting for any other thread still alive.
        System.exit(0);
    }

    /** the monitor layer: the calls of two requests, filtered and posted */
    static void postTraces() throws Exception
    {
        // Only records the filter accepts are posted.
        MonitorFilterFactoryImpl filter = new MonitorFilterFactoryImpl();
        MonitorFactoryDBImpl poster = new MonitorFactoryDBImpl();
        MonitorDataRawStruct.ClientInfo client = new MonitorDataRawStruct.ClientInfo("REQ-1", "127.0.0.1", "1", "10");
        // Calls name their parent: root 1 has children 2 and 3, and 3 has child 4; null marks the
        // root.
        MonitorDataRawStruct.CallInfo root = new MonitorDataRawStruct.CallInfo(1, null, "CacheMonitorAction.delOnlineCache", "127.0.0.1", "ACTION");
        MonitorDataRawStruct.CallInfo select = new MonitorDataRawStruct.CallInfo(2, root, "select * from cfg where id<10", "127.0.0.1", "SQL");
        MonitorDataRawStruct.CallInfo service = new MonitorDataRawStruct.CallInfo(3, root, "CacheMonitorImpl.remove", "127.0.0.1", "SERVICE");
        MonitorDataRawStruct.CallInfo update = new MonitorDataRawStruct.CallInfo(4, service, "update cfg set v='x'", "127.0.0.1", "SQL");
        // Times are offsets from t in ms: root runs 40, select 10, service 15, update 8, each
        // child inside its parent's span; REQ-2 is one call of 10 ms.
        long t = System.currentTimeMillis();
        MonitorDataRawStruct[] records = {
            new MonitorDataRawStruct(client, root, t, t + 40, "delOnlineCache"),
            new MonitorDataRawStruct(client, select, t + 5, t + 15, "delOnlineCache"),
            new MonitorDataRawStruct(client, service, t + 20, t + 35, "delOnlineCache"),
            new MonitorDataRawStruct(client, update, t + 22, t + 30, "delOnlineCache"),
            new MonitorDataRawStruct(new MonitorDataRawStruct.ClientInfo("REQ-2", "127.0.0.2", null, null),
                    new MonitorDataRawStruct.CallInfo(1, null, "OnlineUserMonitorAction.forceLogoutUser", "127.0.0.1", "ACTION"),
                    t + 50, t + 60, "forceLogoutUser")};
        // Each record is filtered and posted alone, as a one-element array.
        for (int i = 0; i < records.length; i++)
            if (filter.judgeMonitorDataValid(records[i]))
                poster.postRecordData(new MonitorDataRawStruct[] {records[i]});
    }

    /**
     * Lists a grid, prints it under the title and returns the rows for later selections.
     */
    static Object[] grid(String title, DBGridDataModelInterface grid, String... params) throws Exception
    {
        Object[] rows = AppFrameHost.grid(grid, params);
        print(title, rows);
        return rows;
    }

    /**
     * Prints the row count, then each row's toString indented three spaces.
     */
    static void print(String title, Object[] rows)
    {
        System.out.println("-- " + title + ": " + rows.length + " rows");
        for (int i = 0; i < rows.length; i++)
            System.out.println("   " + rows[i]);
    }
}
