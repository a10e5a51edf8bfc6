/*
 * Serves monitor records for display: the list and count queries delegate to MonitorDataEngine,
 * while the detail query loads matching rows as MonitorDataTreeBean, orders them as a call tree
 * and rewrites display fields into HTML. Field text goes through escapeHtml before any markup is
 * added, so stored SQL text and addresses show as text rather than being read as tags.
 */
package com.ai.monitor.trace.dbpersistence;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.util.SortTreeNode;
import com.ai.monitor.trace.MonitorDataQuery;

import java.sql.Connection;
import java.util.Map;

public class MonitorDataQueryImpl implements MonitorDataQuery{
	
	public MonitorDataQueryImpl() {
		super();
	}

	public IMonitorDataValue[] getMonitorData(String[] aAttrNames, String aExpression, Map aParameterList,
			int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception {

		IMonitorDataValue[] monitorData=MonitorDataEngine.getBeans(aAttrNames,aExpression,aParameterList, aStartNum, aEndNum,false);
		
		if(monitorData!=null && monitorData.length>0){
				
				// Only the first row's start time is escaped and wrapped in a nowrap span; every
				// other row keeps its stored value.
				String startTime=escapeHtml(monitorData[0].getStarttime());
				
				startTime="<span style='white-space:nowrap'>"+startTime+"</span>";
				monitorData[0].setStarttime(startTime);
		}
		
		return monitorData;
	}

	
	public int getMonitorDataCount(String aExpression, Map aParameter, String[] aExtenBOArray) throws Exception {

		return MonitorDataEngine.getBeansCount(aExpression,aParameter);
	}

	public IMonitorDataValue[] getMonitorDataDetail(String[] aAttrNames, String aExpression, Map aParameterList, 
													int aStartNum, int aEndNum, boolean aFkFlag, String[] aExtenBOArray) throws Exception {

		Connection conn=null;
		try{
			conn=  ServiceManager.getSession().getConnection();

			// Rows are loaded as MonitorDataTreeBean so that SortTreeNode reads CALLID and
			// PARENT_CALLID as node and parent ids.
			MonitorDataTreeBean[] monitorData=(MonitorDataTreeBean[])ServiceManager.getDataStore().retrieve(conn,MonitorDataTreeBean.class,
                                                                  MonitorDataTreeBean.getObjectTypeStatic(),null,aExpression,
                                                                    null,-1,-1,true,false,null);

			SortTreeNode treeNode =SortTreeNode.buildTree(monitorData);
			// Flattens the built tree back into an array in tree order; the loop below works on
			// this order, so index 0 is the first row in it.
			MonitorDataTreeBean[] beans = (MonitorDataTreeBean[])treeNode.toArrayOfData(new MonitorDataTreeBean[0]);
			for(int n=0;n<beans.length;n++){
				
				//在各字段内容前加上对应的图标
				String statementString=escapeHtml(beans[n].getStatementString());
				String startTime=escapeHtml(beans[n].getStarttime());
				String serverIp=escapeHtml(beans[n].getServerIp());
				String executeTime=escapeHtml(beans[n].getExectime());

					statementString="<img src='house.gif'/>"+statementString;
					startTime="<img src='clock.gif'/>"+startTime;
					serverIp="<img src='computer.gif'/>"+serverIp;
					// A null field arrives here as null and, by Java string concatenation, becomes
					// the text "null" after the icon.
					executeTime="<img src='bell.gif'/>"+executeTime+"(ms)";
					
				// Only the first row in tree order gets nowrap spans around each field.
				if(n==0){
					statementString="<span style='white-space:nowrap'>"+statementString+"</span>";
					startTime="<span style='white-space:nowrap'>"+startTime+"</span>";
					serverIp="<span style='white-space:nowrap'>"+serverIp+"</span>";
					executeTime="<span style='white-space:nowrap'>"+executeTime+"</span>";
				}
				
				beans[n].setStatementString(statementString);
				beans[n].setStarttime(startTime);
				beans[n].setServerIp(serverIp);
				beans[n].setExectime(executeTime);
				
			}		
			return beans;			
		}catch(Exception e){
			// The error is printed, not rethrown; the connection is closed in finally and the
			// method then returns null.
			e.printStackTrace();
		}finally{
			if(conn!=null)
				  conn.close();
		}
		return null;
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<b & 'c' becomes a&lt;b &amp;
	 * &#39;c&#39;; null is returned unchanged.
	 */
	private static String escapeHtml(String value) {
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
