/*
 * Web action that lists logged-in users in a grid and forces selected users to log out. When no
 * serverName parameter is given, init fills the list from the local user manager; otherwise it
 * uses the monitor service on the named server. getGridData and count read that list, so init must
 * run first. forceLogoutUser reads serial IDs from the request body and logs each user out through
 * the service for the given server.
 */
package com.ai.monitor.onlineuser;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DBGFInterface;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.privilege.UserInfoInterface;
import com.ai.appframe2.privilege.UserManagerFactory;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;

import java.util.ArrayList;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * <p>Description: 在线用户监控Action实现类</p>
 */
public class OnlineUserMonitorAction extends BaseAction implements DBGridDataModelInterface
{
	private final static Logger log = Logger.getLogger(OnlineUserMonitorAction.class);

    //在线用户监控服务编码
    private final static String ONLINEUSER_SERVICE_ID = "com.ai.monitor.onlineuser.OnlineUserMonitor";
    
    /**
     * 系统在线用户列表
     */
    ArrayList SysOnlinUserLst = null;
    
    /* （非 Javadoc）
     * @see com.ai.appframe2.web.action.BaseAction#init(javax.servlet.ServletRequest, com.ai.appframe2.common.DBGFInterface)
     */
    public void init(ServletRequest request, DBGFInterface Interface) throws Exception
    {
        String serverName=request.getParameter("serverName");
        // A fresh list is made on each call, so rows from an earlier init are dropped.
        SysOnlinUserLst = new ArrayList();
        UserInfoInterface[] users=null;
        // A missing, empty or whitespace-only serverName means the local server.
        if(serverName==null||serverName.trim().length()==0){
        	users = UserManagerFactory.getUserManager().getLogedUsers();
        }else{
        	OnlineUserMonitorInterface service = (OnlineUserMonitorInterface) ServiceFactory.getServiceFactoryInterface().getServletServiceObject(ONLINEUSER_SERVICE_ID,serverName);
        	users = service.getOnlineUsers();
        }
		// A null or empty user array leaves the list empty, so the grid shows no rows.
		if(users != null && users.length > 0)
		{
		    for(int i = 0; i< users.length; i++)
		    {
                // Each user becomes one row keyed by IP, CODE, NAME, ORGNAME, LOGINTIME, SESSIONID
                // and SERIALID.
                DataContainer dataContainer = new DataContainer();
		        dataContainer.set("IP", users[i].getIP());
		        dataContainer.set("CODE", users[i].getCode());
		        dataContainer.set("NAME", users[i].getName());
		        dataContainer.set("ORGNAME", users[i].getOrgName());
		        dataContainer.set("LOGINTIME", users[i].getLoginTime());
		        dataContainer.set("SESSIONID", users[i].getSessionID());
		        dataContainer.set("SERIALID", users[i].getSerialID());
		        SysOnlinUserLst.add(dataContainer);
		    }
		}
    }
    
    /* （非 Javadoc）
     * @see com.ai.appframe2.common.DBGridDataModelInterface#getGridData(int, int)
     */
    public Object getGridData(int startRowIndex, int endRowIndex) throws Exception
    {
        // Returns every row at once, regardless of the start and end indexes.
        return SysOnlinUserLst.toArray(new DataContainer[0]);
    }

    /* （非 Javadoc）
     * @see com.ai.appframe2.common.DBGridDataModelInterface#count()
     */
    public int count() throws Exception
    {
        return SysOnlinUserLst.size();
    }
    
    /**
     * 强制用户退出
     * @param request
     * @param response
     * @throws Exception
     */
    public void forceLogoutUser(
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String userList = HttpUtil.getStringFromBufferedReader(request);
        String serverName=request.getParameter("serverName");
        
        // The body is a semicolon-separated list of serial IDs. Empty pieces are skipped below;
        // for example, "12;;34;" splits into "12", "" and "34", so users 12 and 34 are logged out.
        String serialId[] = userList.split(";");
        OnlineUserMonitorInterface service = (OnlineUserMonitorInterface) ServiceFactory.getServiceFactoryInterface()
        										.getServletServiceObject(ONLINEUSER_SERVICE_ID,serverName);
        for(int i=0;i<serialId.length;i++){
            if(!serialId[i].equals(""))
                service.forceLogoutUser(serialId[i]);
        }
    }
}
