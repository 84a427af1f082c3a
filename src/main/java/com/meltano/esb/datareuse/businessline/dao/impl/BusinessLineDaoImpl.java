/*
 * Carries out business line persistence on the "datareuse" database by handing each call to a
 * ConfigSQLExecutor with a named statement. The executor must be injected through setExecutor
 * before any method runs.
 */
package com.meltano.esb.datareuse.businessline.dao.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.businessline.dao.BusinessLineDao;
import com.meltano.esb.datareuse.businessline.entity.BusinessLine;
import com.frameworkset.common.poolman.ConfigSQLExecutor;

import java.util.List;

public class BusinessLineDaoImpl implements BusinessLineDao {
	/**
	 * 系统数据源名称
	 */
	private static String dbName="datareuse";
	
	private ConfigSQLExecutor executor;
	
	public ConfigSQLExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}

	@Override
	public List<DropListEntity> getBusinessLineDropList() throws Exception {
		return executor.queryListWithDBName(DropListEntity.class, dbName,"getBusinessLineDropList");
 	}

	@Override
	public void delete(Object id) throws Exception {
		// The id must be a String; any other type fails here with a ClassCastException before the
		// delete statement runs.
		String delId = (String)id;
		executor.deleteByKeysWithDBName(dbName,"deleteBusinessLine",new String[]{delId});
	}

	@Override
	public void insert(BusinessLine obj) throws Exception {
		executor.insertBean(dbName,"insertBusinessLine",obj);
	}

	@Override
	public void update(BusinessLine obj) throws Exception {
		executor.updateBean(dbName,"updateBusinessLine",obj);
	}

	@Override
	public BusinessLine findObjectById(Object id) throws Exception {
		String findId = (String)id;
		// Binds the id as the sole positional parameter of the findBusinessLine statement.
		BusinessLine businessLine = executor.queryObjectWithDBName(BusinessLine.class,dbName,"findBusinessLine",new Object[]{findId});
		return businessLine;
	}

}
