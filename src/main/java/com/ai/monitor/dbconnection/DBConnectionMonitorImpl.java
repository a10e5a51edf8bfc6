/*
 * Reads and closes database connections that are still open through DBConnection's static
 * registry. Each open connection becomes a DataContainer row with its statement id, its start time
 * and an address.
 */
package com.ai.monitor.dbconnection;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.monitor.MonitorItem;
import com.ai.appframe2.transaction.dbconnmanager.DBConnection;
import com.ai.appframe2.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DBConnectionMonitorImpl implements DBConnectionMonitorInterface {

	public DataContainerInterface[] getUnColoseDBConnList()
			throws Exception {
		
		// A null result means no open connections, and it is returned as an empty array so that
		// callers can take its length safely.
		MonitorItem items[] = DBConnection.getOpenConnection();
		if (items == null)
			return new DataContainer[0];

		DataContainer[] dcs = new DataContainer[items.length];

		for (int i = 0; i < items.length; i++) {
			DataContainer dataContainer = new DataContainer();

			dataContainer
					.set("ID", items[i].m_statement);
			Date date = new Date();
			// m_startTime is treated as epoch milliseconds and formatted in the JVM's default time
			// zone.
			date.setTime(items[i].m_startTime);

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dataContainer.set("Start_Date", formatter.format(date));
			dataContainer.set("Subtense_Addr",
					items[i].m_addr);

			dcs[i] = dataContainer;
		}
		return dcs;
	}

	/**
	 * connList holds connection ids separated by semicolons; empty pieces are skipped, and a null
	 * split result ends the call without closing anything.
	 */
	public void killConnection(String connList, boolean bCloseTransactionConn) throws Exception {
		
		String[] onlineConn = StringUtils.splitString(connList,";");
		if (onlineConn == null)
			return;
		for (int i = 0; i < onlineConn.length; i++) {
			if (!(onlineConn[i].equals(""))) {
				DBConnection.forceCloseConnection(onlineConn[i],bCloseTransactionConn);
			}
		}
	}
}
