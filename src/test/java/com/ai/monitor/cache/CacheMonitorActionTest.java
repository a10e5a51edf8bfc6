/*
 * Checks the cache grid, its paging and deletion, and the cache service, all against
 * ServiceManager's cache manager. Each test starts from three fixed entries, two of type T_PARAM
 * and one of T_MENU, and every T_ type is removed afterwards so tests don't see one another's
 * entries. The grid is driven through AppFrameHost with TYPE, KEY and server parameters, and its
 * rows are read by column name.
 */
package com.ai.monitor.cache;

import com.ai.appframe2.common.CacheManager;
import com.ai.appframe2.common.ServiceManager;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import static com.ai.monitor.AppFrameHost.grid;
import static com.ai.monitor.AppFrameHost.request;
import static com.ai.monitor.AppFrameHost.value;
import static org.junit.Assert.*;

public class CacheMonitorActionTest
{
    /**
     * The same manager the actions list and delete from, so a put here shows up in the grid.
     */
    private final CacheManager cache = ServiceManager.getCacheManager();

    @Before
    public void fill()
    {
        cache.put("T_PARAM", "city", "Beijing");
        cache.put("T_PARAM", "zone", "East");
        cache.put("T_MENU", "m.city", "Cities");
    }

    @After
    public void clear()
    {
        // T_NULL is removed too, though only one test fills it.
        cache.remove("T_PARAM");
        cache.remove("T_MENU");
        cache.remove("T_NULL");
    }

    @Test
    public void listsEntriesOfThisServerAndOfANamedServerFilteredByTypeAndKey() throws Exception
    {
        // "T_" matches both T_PARAM and T_MENU, so TYPE matches part of a type; rows come as city,
        // zone, m.city.
        Object[] rows = grid(new CacheMonitorAction(), "TYPE", "T_");
        assertEquals(3, rows.length);
        assertEquals("T_PARAM", value(rows[0], "SysConsoleElmnt_TYPE"));
        assertEquals("city", value(rows[0], "SysConsoleElmnt_KEY"));
        assertEquals("Beijing", value(rows[0], "SysConsoleElmnt_CODE"));
        assertEquals(1, grid(new CacheMonitorAction(), "TYPE", "T_MENU").length);
        // KEY "city" matches both city and m.city, giving 2 rows.
        assertEquals(2, grid(new CacheMonitorAction(), "TYPE", "T_", "KEY", "city").length);
        assertEquals(2, grid(new CacheMonitorAction(), "TYPE", "T_PARAM", "serverName", "app2").length);
        // A blank serverName gives the same 2 rows as this server.
        assertEquals(2, grid(new CacheMonitorAction(), "TYPE", "T_PARAM", "serverName", " ").length);
    }

    @Test
    public void aPageHoldsRowsStartToEndCountedFromOne() throws Exception
    {
        CacheMonitorAction action = new CacheMonitorAction();
        action.init(request("", "TYPE", "T_"), null);
        // Start and end are both included, counted from one: 2 to 3 of three rows gives zone and
        // m.city, and 3 to 10 is cut to the one row there.
        Object[] page = (Object[]) action.getGridData(2, 3);
        assertEquals(2, page.length);
        assertEquals("zone", value(page[0], "SysConsoleElmnt_KEY"));
        assertEquals("m.city", value(page[1], "SysConsoleElmnt_KEY"));
        assertEquals(1, ((Object[]) action.getGridData(3, 10)).length);
    }

    @Test
    public void anEntryWhoseValueIsNullIsNotListed() throws Exception
    {
        cache.put("T_NULL", "empty", null);
        assertEquals(0, grid(new CacheMonitorAction(), "TYPE", "T_NULL").length);
    }

    @Test
    public void deletesTheSelectedTypesOnThisServerAndOnANamedServer() throws Exception
    {
        // Selecting one key, T_PARAM:city, removes all of T_PARAM, zone too; the trailing commas
        // leave empty items that must be skipped.
        new CacheMonitorAction().delOnlineCache(request("T_PARAM:city,,"), new MockHttpServletResponse());
        Object[] rows = grid(new CacheMonitorAction(), "TYPE", "T_");
        assertEquals(1, rows.length);
        assertEquals("T_MENU", value(rows[0], "SysConsoleElmnt_TYPE"));
        new CacheMonitorAction().delOnlineCache(request("T_MENU:m.city", "server", "app2"), new MockHttpServletResponse());
        assertEquals(0, grid(new CacheMonitorAction(), "TYPE", "T_").length);
    }

    @Test
    public void cacheServiceReadsAndChangesTheServersCache() throws Exception
    {
        CacheMonitorInterface impl = new CacheMonitorImpl();
        // Written through the service and read through the manager, so both reach the same cache.
        impl.put("T_PARAM", "year", "2026");
        assertEquals("2026", cache.get("T_PARAM", "year"));
        assertEquals("Beijing", impl.get("T_PARAM", "city"));
        assertEquals(3, impl.getMap("T_PARAM").size());
        assertTrue(Arrays.asList(impl.getTypes()).containsAll(Arrays.asList("T_PARAM", "T_MENU")));
        // Keys come back in insertion order, with the new key last.
        assertEquals(Arrays.asList("city", "zone", "year"), Arrays.asList(impl.getKeys("T_PARAM")));
        // query matches "T_" and "city" across types, giving city and m.city.
        assertEquals(2, impl.query("T_", "city").size());
        impl.remove("T_PARAM", "year");
        assertFalse(impl.containsKey("T_PARAM", "year"));
        assertTrue(impl.containsKey("T_PARAM", "city"));
        impl.remove("T_MENU");
        // Once the whole type is removed its map is null, not empty.
        assertNull(impl.getMap("T_MENU"));
    }
}
