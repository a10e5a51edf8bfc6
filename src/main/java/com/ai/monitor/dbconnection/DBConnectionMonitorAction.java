/*
 * Serves a grid of database connections that are still open, and an action that force-closes
 * chosen connections. Both methods pick their target the same way: the EJB at EJB_NUMBER when
 * serverType is "ejb", or otherwise the servlet service named by serverName. init loads the full
 * connection list once into dcs. getGridData and count then read only that snapshot, so they
 * reflect the moment init ran.
 */
package com.ai.monitor.dbconnection;

import com.ai.appframe2.common.DBGFInterface;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.monitor.ejbutil.MonitorEjbUtil;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBConnectionMonitorAction extends BaseAction implements DBGridDataModelInterface {
	private static transient Log log = LogFactory.getLog(DBConnectionMonitorAction.class);
	
	private static String DBCONNECTION_EJB_SERVICE_ID = "com.ai.monitor.dbconnection.DBConnectionMonitorEjb";
	private static String DBCONNECTION_ACTION_SERVICE_ID =  "com.ai.monitor.dbconnection.DBConnectionMonitorAction";
	
	/**
	 * Snapshot filled by init; count and getGridData read it without re-querying.
	 */
	DataContainerInterface[] dcs = null;
	
	public void init(ServletRequest request, DBGFInterface pInterface) throws Exception {
		DBConnectionMonitorInterface serviceObj = null;
		
		String serverType=HttpUtil.getParameter(request, "serverType");
		if (serverType.equalsIgnoreCase("ejb")){
			String number=HttpUtil.getParameter(request, "EJB_NUMBER");
			serviceObj = getDBConnMonitorEjbObject(number);
		}else{
			String serverName=HttpUtil.getParameter(request, "serverName");
			serviceObj = (DBConnectionMonitorInterface)ServiceFactory.getServiceFactoryInterface().getServletServiceObject(DBCONNECTION_ACTION_SERVICE_ID,serverName);
		}
			
		dcs = serviceObj.getUnColoseDBConnList();
	}

	/**
	 * Ignores the row bounds and returns the whole snapshot, so every open connection appears
	 * regardless of paging.
	 */
	public Object getGridData(int startRowIndex, int endRowIndex) throws Exception {
		return dcs;
	}
	
	public int count() throws Exception {
		return dcs.length;
	}
	
	/**
	 * The request body is forwarded unparsed as the connection list; only the exact value "true"
	 * for killTranConn, ignoring case, also closes connections inside transactions.
	 */
	public void killConnection(HttpServletRequest request, HttpServletResponse response) throws Exception{
		DBConnectionMonitorInterface serviceObj = null;
		String serverType=HttpUtil.getParameter(request, "serverType");
		if (serverType.equalsIgnoreCase("ejb")){
			String number=HttpUtil.getParameter(request, "EJB_NUMBER");
			serviceObj = getDBConnMonitorEjbObject(number);
		}else{
			String serverName=HttpUtil.getParameter(request, "serverName");
			serviceObj = (DBConnectionMonitorInterface)ServiceFactory.getServiceFactoryInterface().getServletServiceObject(DBCONNECTION_ACTION_SERVICE_ID,serverName);
		}
		
		String conList = HttpUtil.getStringFromBufferedReader(request);
  	  	String killTranConn = HttpUtil.getParameter(request,"killTranConn");   
  	  	if ("true".equalsIgnoreCase(killTranConn))
  	  		serviceObj.killConnection(conList, true);
		else
			serviceObj.killConnection(conList, false);
	}
	
	/**
	 * number must parse as an int, or Integer.parseInt throws NumberFormatException.
	 */
	public static DBConnectionMonitorInterface getDBConnMonitorEjbObject(String number) {
		return (DBConnectionMonitorInterface)MonitorEjbUtil.getInstance().getEjbContextByIndex(DBCONNECTION_EJB_SERVICE_ID,Integer.parseInt(number),null);
	}
	
	/**
	 * Returns null when the connection-monitor EJB service is not registered.
	 */
	public static String[] getDBConnMonitorEjbServers() {
		if (!MonitorEjbUtil.getInstance()
				.isEjbService(DBCONNECTION_EJB_SERVICE_ID))
			return null;
		return MonitorEjbUtil.getInstance().getEjbServerNames(null);
	}
	
}
