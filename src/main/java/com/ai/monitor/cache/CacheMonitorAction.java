/*
 * Serves a cache-monitor grid and a delete action, reaching cache data on one of three targets:
 * the EJB picked by index when serverType is "ejb", a servlet service on the named server when
 * serverName is non-blank, or the local session's cache manager otherwise. init copies request
 * parameters into instance fields. count and getGridData each re-run the query from those fields,
 * so init must come first. Every cache entry with a non-null value becomes a DataContainer row
 * holding its type, its key and the value's string form.
 */
package com.ai.monitor.cache;

import com.ai.appframe2.bo.DataContainer;
import com.ai.appframe2.common.CacheManager;
import com.ai.appframe2.common.CacheManagerImpl;
import com.ai.appframe2.common.DBGFInterface;
import com.ai.appframe2.common.DBGridDataModelInterface;
import com.ai.appframe2.common.SessionManager;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.monitor.ejbutil.MonitorEjbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class CacheMonitorAction extends BaseAction implements
        DBGridDataModelInterface {

    private static final Logger log = Logger.getLogger(CacheMonitorAction.class);

    /**
     * Service id used to reach a remote server's cache monitor through the servlet service
     * factory; EJB lookups use CACHE_EJB_SERVICE_ID instead.
     */
    private static final String CACHE_ACTION_SERVICE_ID = "com.ai.monitor.cache.CacheMonitorAction";

    private static final String CACHE_EJB_SERVICE_ID = "com.ai.monitor.cache.CacheMonitorEjb";

    /**
     * Type and key filters, passed unchanged to query; filled by init from the TYPE and KEY
     * parameters.
     */
    private String SysConsoleElementType = "";

    private String SysConsoleElementKey = "";

    private String serverName = "";

    /**
     * serverType and number are also overwritten by delOnlineCache, so an instance carries
     * whichever request set them last.
     */
    String serverType = "";

    String number = "";

    static {
        // Configures log4j from log4j.properties on the context class loader when the class loads;
        // if the file is absent or loading fails, the exception is printed and swallowed, so the
        // class still loads.
        try {
            Properties p = new Properties();
            p
                    .load(Thread.currentThread().getContextClassLoader()
                            .getResourceAsStream("log4j.properties"));
            PropertyConfigurator.configure(p);
            log.debug("初始化log4j配置信息");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(ServletRequest request, DBGFInterface Interface)
            throws Exception {
        SysConsoleElementType = request.getParameter("TYPE");
        SysConsoleElementKey = request.getParameter("KEY");
        serverName = request.getParameter("serverName");

        serverType = HttpUtil.getParameter(request, "serverType");
        number = HttpUtil.getParameter(request, "EJB_NUMBER");

    }

    /**
     * Counts by fetching all rows with -1 bounds, so entries with null values are left out of the
     * count exactly as they are left out of the grid.
     */
    public int count() throws Exception {

        ArrayList SysOnlineElementLst = new ArrayList();
        getSysOnlineElements(SysOnlineElementLst, -1, -1);

        return SysOnlineElementLst.size();
    }

    private void getSysOnlineElements(ArrayList SysOnlineElementLst,
            int startRowIndex, int endRowIndex) throws Exception {

        List CacheObjLst = null;

        // serverType "ejb" takes priority over serverName; a null or blank serverName falls
        // through to the local cache manager.
        if (serverType.equalsIgnoreCase("ejb")) {
            CacheMonitorInterface objCacheManager = getCacheMonitorEjbObject(number);
            CacheObjLst = objCacheManager.query(SysConsoleElementType,
                    SysConsoleElementKey);
        } else if ((serverName != null) && (serverName.trim().length() != 0)) {
            CacheMonitorInterface objCacheManager = (CacheMonitorInterface) ServiceFactory
                    .getServiceFactoryInterface().getServletServiceObject(
                            CACHE_ACTION_SERVICE_ID,
                            serverName);
            CacheObjLst = objCacheManager.query(SysConsoleElementType,
                    SysConsoleElementKey);
        } else {

            CacheManager objCacheManager = SessionManager.getCacheManager();
            CacheObjLst = objCacheManager.query(SysConsoleElementType,
                    SysConsoleElementKey);
        }

        if (CacheObjLst != null) {
            // startRowIndex is 1-based and endRowIndex is inclusive: getGridData(11, 20) reads
            // list indexes 10 through 19, and -1 on either side means the list start or end.
            for (int i = startRowIndex == -1 ? 0 : startRowIndex - 1;
                    i < (endRowIndex == -1 ? CacheObjLst.size() : endRowIndex); i++) {
                // Guards against an endRowIndex past the list end; end 20 on a 15-entry list stops
                // after index 14.
                if (i < CacheObjLst.size()) {
                    CacheManagerImpl.CacheData objCacheData = (CacheManagerImpl.CacheData) CacheObjLst.get(i);
                    DataContainer dataContainer = new DataContainer();
                    dataContainer.set("SysConsoleElmnt_TYPE", objCacheData
                            .getType());
                    dataContainer
                            .set("SysConsoleElmnt_KEY", objCacheData.getKey());
                    // Entries whose value is null are dropped, so a page can hold fewer rows than
                    // the requested range.
                    if (objCacheData.getObj() != null) {
                        dataContainer.set("SysConsoleElmnt_CODE", objCacheData
                                .getObj().toString());
                        SysOnlineElementLst.add(dataContainer);
                    }
                }
            }
        }

    }

    public Object getGridData(int startRowIndex, int endRowIndex)
            throws Exception {

        ArrayList SysOnlineElementLst = new ArrayList();
        getSysOnlineElements(SysOnlineElementLst, startRowIndex, endRowIndex);
        log.debug(SysOnlineElementLst);
        // The typed array makes the grid receive DataContainer[] rather than Object[].
        return SysOnlineElementLst.toArray(new DataContainer[0]);
    }

    /**
     * Removes the cache items listed in the request body, separated by commas; only the part of
     * each item before a colon is passed to the one-argument remove, so "A:x,B:y" calls
     * remove("A") then remove("B"). Unlike init, the server name comes from the "server"
     * parameter.
     */
    public void delOnlineCache(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String CacheObjLst = HttpUtil.getStringFromBufferedReader(request);
        serverName = request.getParameter("server");

        serverType = HttpUtil.getParameter(request, "serverType");
        number = HttpUtil.getParameter(request, "EJB_NUMBER");

        String CacheObjAr[] = StringUtils.split(CacheObjLst, ",");

        if (serverType.equalsIgnoreCase("ejb")) {
            CacheMonitorInterface objCacheManager = getCacheMonitorEjbObject(number);
            for (int i = 0; i < CacheObjAr.length; i++) {
                String CacheObj[] = StringUtils.split(CacheObjAr[i], ":");
                objCacheManager.remove(CacheObj[0]);
            }

        } else if ((serverName != null) && (serverName.trim().length() != 0)) {
            CacheMonitorInterface objCacheManager = (CacheMonitorInterface) ServiceFactory
                    .getServiceFactoryInterface().getServletServiceObject(
                            CACHE_ACTION_SERVICE_ID,
                            serverName);
            for (int i = 0; i < CacheObjAr.length; i++) {
                String CacheObj[] = StringUtils.split(CacheObjAr[i], ":");
                objCacheManager.remove(CacheObj[0]);
            }

        } else {
            CacheManager objCacheManager = SessionManager.getCacheManager();
            for (int i = 0; i < CacheObjAr.length; i++) {
                String CacheObj[] = StringUtils.split(CacheObjAr[i], ":");
                objCacheManager.remove(CacheObj[0]);
            }

        }
    }

    /**
     * Looks up the cache-monitor EJB at the given index; number must parse as an int, or
     * Integer.parseInt throws NumberFormatException.
     */
    public static CacheMonitorInterface getCacheMonitorEjbObject(String number) {
        return (CacheMonitorInterface) MonitorEjbUtil.getInstance()
                .getEjbContextByIndex(CACHE_EJB_SERVICE_ID,
                        Integer.parseInt(number), null);
    }

    /**
     * Returns null when the cache EJB service is not registered, and otherwise the configured EJB
     * server names.
     */
    public static String[] getCacheMonitorEjbServers() {
        if (!MonitorEjbUtil.getInstance().isEjbService(CACHE_EJB_SERVICE_ID))
            return null;
        return MonitorEjbUtil.getInstance().getEjbServerNames(null);
    }

}
