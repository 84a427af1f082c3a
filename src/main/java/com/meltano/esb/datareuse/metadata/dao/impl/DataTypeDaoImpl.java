/*
 * Fetches the data-type drop-down options by running the statement named getDataTypeDropList
 * against the datareuse database through the injected ConfigSQLExecutor, mapping each row to
 * DropListEntity. The executor must be set before this call.
 */
package com.meltano.esb.datareuse.metadata.dao.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.metadata.dao.DataTypeDao;
import com.frameworkset.common.poolman.ConfigSQLExecutor;

import java.util.List;

/**
 * 类描述: 数据类型服务DAO层
 */
public class DataTypeDaoImpl implements DataTypeDao {
	

	private static String dbName = "datareuse";
	private ConfigSQLExecutor executor;
	
	
	public ConfigSQLExecutor getExecutor() {
		return executor;
	}
	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}
	/*
	 * (non-Javadoc)
	 * @see com.meltano.esb.datareuse.metadata.dao.DataTypeDao#getDataTypeDropList()
	 */
	@Override
	public List getDataTypeDropList() throws Exception {
		return executor.queryListWithDBName(DropListEntity.class, dbName, "getDataTypeDropList");
	}

}
