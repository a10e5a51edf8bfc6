package com.ai.monitor.onlineuser;

import com.ai.appframe2.privilege.UserInfoInterface;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * <p>Description: 在线用户监控接口</p>
 */
public interface OnlineUserMonitorInterface extends Serializable
{
    /**
     * 获取所有在线用户信息
     * @return UserInfoInterface[]
     */
    public UserInfoInterface[] getOnlineUsers() throws Exception,
                                                        RemoteException;
    /**
     * 强制用户退出
     * @param serialId
     * @throws Exception
     */
    public void forceLogoutUser(String serialId) throws Exception,
                                                        RemoteException;
}
