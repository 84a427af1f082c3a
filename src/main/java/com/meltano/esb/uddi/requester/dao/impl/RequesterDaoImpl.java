/*
 * Implements RequesterDao by handing each operation to a ConfigSQLExecutor on the "datareuse"
 * datasource. Each method names a configured SQL statement ("insert", "update", "updateFlag" and
 * so on) and binds it from the bean's properties or from the given key. The executor must be set
 * before any method is called.
 */
package com.meltano.esb.uddi.requester.dao.impl;

import com.meltano.esb.uddi.requester.dao.RequesterDao;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.util.ListInfo;

import java.util.UUID;

public class RequesterDaoImpl implements RequesterDao{
	
	/**
	 * The datasource name passed to every executor call in this class.
	 */
	private static String dbName = "datareuse";
	
	private ConfigSQLExecutor executor;
	
	
	public ConfigSQLExecutor getExecutor() {
		return executor;
	}


	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}


	public ListInfo getRequesterDaoListInfo(final String sortKey, final boolean desc,
			final long offset, final int pagesize, final Requester queryCondObj) throws Exception {
		// Binds the named paged statement from queryCondObj's properties and returns one page of
		// Requester beans starting at offset.
		return this.executor.queryListInfoBeanWithDBName(Requester.class, dbName, 
				"getRequesterDaoListInfo", offset, pagesize, queryCondObj);
	}


	public void delete(String id) throws Exception {
		// Deletes by a single key wrapped in a one-element array.
		this.executor.deleteByKeysWithDBName(dbName, "delete", new String[]{id});
	}


	public Requester findObjectById(String id) throws Exception {
		Requester requester = this.executor.queryObjectWithDBName(Requester.class,
				dbName, "findObjectById", new Object[]{id});
		return requester;
	}


	public void insert(Requester obj) throws Exception {
		// Generates a UUID only when the id is null or empty, so an id supplied by the caller is
		// kept. The id is set on the same object, so callers can read it after insert returns.
		if(obj.getService_requester_id() == null || obj.getService_requester_id().equals(""))
			obj.setService_requester_id(UUID.randomUUID().toString());
		this.executor.insertBean(dbName, "insert", obj);
	}


	public void update(Requester obj) throws Exception {
		this.executor.updateBean(dbName, "update", obj);
	}


	public void updateFlag(Requester obj) throws Exception {
		// Uses a statement separate from the one in update, so a status change goes through its
		// own SQL.
		this.executor.updateBean(dbName, "updateFlag", obj);
	}

}
