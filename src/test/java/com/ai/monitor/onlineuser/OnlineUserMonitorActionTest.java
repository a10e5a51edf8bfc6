/*
 * Logs users in through the user manager, lists them in the online-user grid on this server and on
 * a named server, and logs them out by force using their SERIALID as the selection. Each test logs
 * out every user it logs in, so the final grid is expected to be empty.
 */
package com.ai.monitor.onlineuser;

import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManagerFactory;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static com.ai.monitor.AppFrameHost.grid;
import static com.ai.monitor.AppFrameHost.request;
import static com.ai.monitor.AppFrameHost.value;
import static org.junit.Assert.*;

public class OnlineUserMonitorActionTest
{
    @Test
    public void listsTheLoggedInUsersAndLogsTheSelectedOut() throws Exception
    {
        UserInfoInterface first = UserManagerFactory.getUserManager().login("127.0.0.1", "OP1", "Li", "Org A", "S1");
        UserInfoInterface second = UserManagerFactory.getUserManager().login("127.0.0.2", "OP2", "Wang", "Org B", "S2");
        Object[] rows = grid(new OnlineUserMonitorAction());
        assertEquals(2, rows.length);
        // Expected values of the first row, paired by position with columns; each assertEquals
        // uses the column name as its message, so a failure names the column.
        Object[] expected = {"127.0.0.1", "OP1", "Li", "Org A", first.getLoginTime(), "S1", first.getSerialID()};
        String[] columns = {"IP", "CODE", "NAME", "ORGNAME", "LOGINTIME", "SESSIONID", "SERIALID"};
        for (int i = 0; i < columns.length; i++)
            assertEquals(columns[i], expected[i], value(rows[0], columns[i]));
        // The named server app2 lists the same two users.
        assertEquals(2, grid(new OnlineUserMonitorAction(), "serverName", "app2").length);

        // The empty items from ";;" and the trailing ";" are skipped and both users are logged
        // out.
        new OnlineUserMonitorAction().forceLogoutUser(request(first.getSerialID() + ";;" + second.getSerialID() + ";"),
                new MockHttpServletResponse());
        assertEquals(0, grid(new OnlineUserMonitorAction()).length);
    }

    @Test
    public void logsOutOnANamedServer() throws Exception
    {
        UserInfoInterface user = UserManagerFactory.getUserManager().login("127.0.0.3", "OP3", "Zhao", "Org C", "S3");
        // A single ID with no separator works as well.
        new OnlineUserMonitorAction().forceLogoutUser(request(user.getSerialID(), "serverName", "app2"),
                new MockHttpServletResponse());
        assertEquals(0, grid(new OnlineUserMonitorAction(), "serverName", "app2").length);
    }
}
