/* Stands in for AppFrame's user manager: the users logged in to this server, by serial id. */
package com.ai.appframe2.privilege;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserManager
{
    private final Map users = new LinkedHashMap();
    private long serial = 0L;

    public synchronized UserInfoInterface login(String ip, String code, String name, String orgName,
            String sessionId)
    {
        User user = new User(ip, code, name, orgName, sessionId, String.valueOf(++serial));
        users.put(user.getSerialID(), user);
        return user;
    }

    public synchronized UserInfoInterface[] getLogedUsers()
    {
        return (UserInfoInterface[]) users.values().toArray(new UserInfoInterface[0]);
    }

    public synchronized UserInfoInterface getLogedUsersBySerialID(String serialId)
    {
        return (UserInfoInterface) users.get(serialId);
    }

    public synchronized void loginOut(UserInfoInterface user)
    {
        if (user != null)
            users.remove(user.getSerialID());
    }

    private static class User implements UserInfoInterface
    {
        private final String ip, code, name, orgName, sessionId, serialId;
        private final Date loginTime = new Date();

        User(String ip, String code, String name, String orgName, String sessionId, String serialId)
        {
            this.ip = ip;
            this.code = code;
            this.name = name;
            this.orgName = orgName;
            this.sessionId = sessionId;
            this.serialId = serialId;
        }

        public String getIP()
        {
            return ip;
        }

        public String getCode()
        {
            return code;
        }

        public String getName()
        {
            return name;
        }

        public String getOrgName()
        {
            return orgName;
        }

        public Date getLoginTime()
        {
            return loginTime;
        }

        public String getSessionID()
        {
            return sessionId;
        }

        public String getSerialID()
        {
            return serialId;
        }
    }
}
