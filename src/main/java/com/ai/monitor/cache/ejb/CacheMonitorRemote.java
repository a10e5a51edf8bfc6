/*
 * Remote view joining the EJB object contract with the cache-monitor operations.
 */
package com.ai.monitor.cache.ejb;

import com.ai.monitor.cache.CacheMonitorInterface;

import javax.ejb.EJBObject;

public interface CacheMonitorRemote extends EJBObject, CacheMonitorInterface {
}
