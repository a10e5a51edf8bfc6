/*
 * Turns the session's open transactions into grid rows with ID, Start_Date and Subtense_Addr, and
 * forces rollback of named transactions. Both work through ServiceManager.getSession().
 */
package com.ai.monitor.transaction;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.monitor.MonitorItem;
import com.ai.appframe2.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionMonitorImpl implements TransactionMonitorInterface {

	public TransactionMonitorImpl() {

	}

	public DataContainerInterface[] getOpenTransaction() throws Exception {

		MonitorItem[] items = ServiceManager.getSession().getOpenTransaction();
		if (items == null) {
			// A null item list yields an empty array, so callers get a length of 0.
			return new DataContainer[0];
		}
		DataContainer[] dcs = new DataContainer[items.length];
		for (int i = 0; i < items.length; i++) {
			DataContainer dataContainer = new DataContainer();
			dataContainer.set("ID", items[i].m_statement);
			Date date = new Date();
			// Date.setTime takes milliseconds since the epoch, which it formats in the server's
			// default time zone.
			date.setTime(items[i].m_startTime);
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			dataContainer.set("Start_Date", formatter.format(date));
			dataContainer.set("Subtense_Addr", items[i].m_addr);
			dcs[i] = dataContainer;

		}
		return dcs;
	}

		
	

	
	public void forceRollbackTransaction(String transList)
			throws Exception {
		// Input "a;;b" may give an empty middle entry, which the loop skips; a null split result
		// rolls back nothing.
		String[] unCloseTrans = StringUtils.splitString(transList,";");
		if (unCloseTrans == null){
			return;
		}
		for (int i=0;i<unCloseTrans.length;i++){
		   if (unCloseTrans[i].equals("")){
			   continue;
		   }   
		   ServiceManager.getSession().forceRollbackTransaction(unCloseTrans[i]);
		}	

	}

}
