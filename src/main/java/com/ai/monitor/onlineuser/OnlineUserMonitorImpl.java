/*
 * Local implementation of the online-user monitor. Both methods go straight to the framework's
 * user manager: one returns the logged-in users, and the other looks a user up by serial ID and
 * logs that user out.
 */
package com.ai.monitor.onlineuser;

import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManagerFactory;

/**
 * <p>Description: 在线用户监控接口实现类</p>
 */
public class OnlineUserMonitorImpl implements OnlineUserMonitorInterface
{
    public OnlineUserMonitorImpl()
    {
        super();
    }
    
    /**
     * 获取所有在线用户信息
     * @return UserInfoInterface[]
     */
    public UserInfoInterface[] getOnlineUsers() throws Exception
    {
        UserInfoInterface[] users = UserManagerFactory.getUserManager().getLogedUsers();
        return users;
    }
    
    /**
     * 强制用户退出
     * @param serialId
     * @throws Exception
     */
    public void forceLogoutUser(String serialId) throws Exception
    {
        UserInfoInterface selUser = UserManagerFactory.getUserManager().getLogedUsersBySerialID(serialId);
        UserManagerFactory.getUserManager().loginOut(selUser);
    }
}
