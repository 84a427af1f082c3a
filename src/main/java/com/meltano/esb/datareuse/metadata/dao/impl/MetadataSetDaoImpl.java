/*
 * Stores and reads metadata-set rows through named statements on the datareuse database, using the
 * injected ConfigSQLExecutor, which must be set first. Ids are cast from Object to String, so any
 * other id type fails with ClassCastException.
 */
package com.meltano.esb.datareuse.metadata.dao.impl;

import com.meltano.esb.datareuse.metadata.dao.MetadataSetDao;
import com.meltano.esb.datareuse.metadata.entity.MetadataSet;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.util.ListInfo;

import java.sql.SQLException;

public class MetadataSetDaoImpl implements MetadataSetDao {

	private static String dbName = "datareuse";
	private ConfigSQLExecutor executor;
	
	public ConfigSQLExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}

	public ListInfo getMetadataSetDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryCondObj) throws Exception{
		ListInfo listinfo = executor.queryListInfoBeanWithDBName(MetadataSet.class, dbName,
				"getMetadataSetDaoListInfo", offset, pagesize, queryCondObj);
		return listinfo;
	}

	public void delete(Object id) throws Exception {
		String delId = (String) id;
		executor.deleteByKeysWithDBName(dbName, "deleteMetadataSet", delId);
	}

	public MetadataSet findObjectById(Object id) throws Exception {
		String findId = (String) id;
		MetadataSet metadataset = executor.queryObjectWithDBName(
				MetadataSet.class, dbName, "findMetadataSet", findId);
		return metadataset;
	}

	public void insert(MetadataSet obj) throws Exception {
		String id = DBUtil.getNextStringPrimaryKey(dbName,
				"TD_ESB_METADATA_SET");
		// The generated TD_ESB_METADATA_SET key is set on the object before the insert, so the
		// caller can read it afterward.
		obj.setMetadata_set_id(id);
		executor.insertBean(dbName, "insertMetadataSet", obj);
	}

	public void update(MetadataSet obj) throws Exception {
		executor.updateBean(dbName, "updateMetadataSet", obj);

	}
	
	/**
	 * The declared exception is narrowed from Exception to SQLException. The catch prints the
	 * trace and rethrows the same exception, so callers still see the failure.
	 */
	public void updateStatus(Object obj) throws SQLException {
		try {
			executor.updateBean(dbName, "updateMetadataSetStatus", obj);
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		}
	}

}
