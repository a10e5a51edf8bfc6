/*
 * Serves a web grid of open transactions and a rollback request. For each request it picks a
 * TransactionMonitorInterface: either an EJB chosen by index or a servlet service object chosen by
 * server name. init loads the rows into the shared dcs field. getGridData and count then read that
 * field, so init must run before them. rollBackTransaction passes the raw request body on to the
 * chosen service. The static helpers look up an EJB by index and list the EJB server names.
 */
package com.ai.monitor.transaction;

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

public class TransactionMonitorAction extends BaseAction implements
		DBGridDataModelInterface {
	private static transient Log log = LogFactory.getLog(TransactionMonitorAction.class);

	private static String TRANSACTION_EJB_SERVICE_ID = "com.ai.monitor.transaction.TransactionMonitorEjb";
	private static String TRANSACTION_ACTION_SERVICE_ID = "com.ai.monitor.transaction.TransactionMonitorAction";
	/**
	 * Instance state set only by init; count throws NullPointerException if called before init.
	 */
	DataContainerInterface[] dcs = null;

	public TransactionMonitorAction() {
		super();
	}

	/**
	 * 产生DBGrid需要的数据
	 */
	public void init(ServletRequest request, DBGFInterface pInterface)
			throws Exception {
		
		String serverType = HttpUtil.getParameter(request, "serverType");
       
        TransactionMonitorInterface serviceObj=null;
        // A missing serverType parameter throws NullPointerException here; any value other than
        // "ejb", ignoring case, takes the servlet path.
        if (serverType.equalsIgnoreCase("ejb")){	
       	 String number=HttpUtil.getParameter(request,"EJB_NUMBER"); 
       	 serviceObj =getTransactionMonitorEjbObject(number);	      	  
       }		        
       else{//action
      	 String serverName=HttpUtil.getParameter(request,"serverName");      	
			serviceObj = (TransactionMonitorInterface)ServiceFactory.getServiceFactoryInterface().getServletServiceObject(TRANSACTION_ACTION_SERVICE_ID,serverName);
       }      	 
      dcs= serviceObj.getOpenTransaction();
          
		
	}

	/**
	 * 产生DBGrid需要的数据
	 */
	public Object getGridData(int startRowIndex, int endRowIndex)
			throws Exception {
		// The row range is ignored and the whole array is returned each time.
		return dcs;
	}

	public int count() throws Exception {
		return dcs.length;
	}

	
	public void rollBackTransaction(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		
		
		String serverType = HttpUtil.getParameter(request, "serverType");
		TransactionMonitorInterface serviceObj =null;
		if (serverType.equalsIgnoreCase("ejb")){
			String number=HttpUtil.getParameter(request,"EJB_NUMBER"); 
    	serviceObj = getTransactionMonitorEjbObject(number);      	
		}
		else{//action
    	String serverName=HttpUtil.getParameter(request,"serverName");
    		serviceObj = (TransactionMonitorInterface)ServiceFactory.getServiceFactoryInterface().getServletServiceObject(TRANSACTION_ACTION_SERVICE_ID,serverName);
		}
    
		// The body is passed unchanged; TransactionMonitorImpl splits it on semicolons into
		// transaction IDs.
		String conList = HttpUtil.getStringFromBufferedReader(request);
		serviceObj.forceRollbackTransaction(conList);

	}
	
	public static TransactionMonitorInterface getTransactionMonitorEjbObject(
			String number) {
		// Integer.parseInt throws NumberFormatException when EJB_NUMBER is null or not numeric.
		return (TransactionMonitorInterface) MonitorEjbUtil.getInstance()
				.getEjbContextByIndex(TRANSACTION_EJB_SERVICE_ID,
						Integer.parseInt(number), null);

	}
	/**
     * Get EJB Servers(Application Servers).
     * 
     * @return A String array.
     */
   public static String[] getTransactionEjbServers(){
   	
   	// Returns null rather than an empty array when transactions are not served by EJB, so callers
   	// must check for null.
   	if (!MonitorEjbUtil.getInstance().isEjbService(TRANSACTION_EJB_SERVICE_ID)){
			return null;
		}
       return MonitorEjbUtil.getInstance().getEjbServerNames(null);
   }	
}
