/*
 * Implements call logging on the datareuse database through an injected ConfigSQLExecutor, passing
 * each entity or id to a named SQL statement. engLog runs updateServiceResCalledLog, so the row
 * written by startLog for the same entity is expected to exist first.
 */
package com.meltano.esb.datareuse.servicereuse.dao.impl;

import com.meltano.esb.datareuse.servicereuse.dao.ServiceResourceCalledLogDao;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResCallLogEntity;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.util.ListInfo;

public class ServiceResourceCalledLogDaoImpl implements
		ServiceResourceCalledLogDao {
	private static String dbName = "datareuse";
	/**
	 * Must be set through setExecutor before any method runs.
	 */
	private ConfigSQLExecutor executor;
	
	public String startLog(ServiceResCallLogEntity en) throws Exception {
		try {
			executor.insertBean(dbName, "insertServiceResCalledLog", en);
		} catch (Exception e) {
			throw e;		}
		// Returns whatever log_id the entity carries after the insert, so the id must be on the
		// entity by then, because insertBean's result is not used here.
		return en.getLog_id();
	}

	public void engLog(ServiceResCallLogEntity en) throws Exception {
		try {
			executor.updateBean(dbName, "updateServiceResCalledLog", en);
		} catch (Exception e) {
			throw e;		}
	}

	public ListInfo getServiceCalledLogListInfo(String sortKey, boolean desc,
			long offset, int pagesize, ServiceResCallLogEntity queryObj)
			throws Exception {
		ListInfo listinfo = this.executor.queryListInfoBeanWithDBName(
				ServiceResCallLogEntity.class, dbName, "getServiceResCalledLogList", offset, pagesize, queryObj);
		return listinfo;
	}

	public ServiceResCallLogEntity getServiceResCallLogEntity(String logid)
			throws Exception {
		return this.executor.queryObjectWithDBName(
				ServiceResCallLogEntity.class, dbName, "getServiceResCallLogEntity",
				new Object[] { logid });
	}
	

	public ConfigSQLExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}




}
