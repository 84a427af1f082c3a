/*
 * Stores and reads metadata rows by running named statements against the datareuse database
 * through the injected ConfigSQLExecutor, which must be set before any call. Ids arrive as Object
 * and are cast to String, so a non-String id throws ClassCastException before any SQL runs. Paging
 * forwards the offset, page size and condition object to the executor.
 */
package com.meltano.esb.datareuse.metadata.dao.impl;

import com.meltano.esb.datareuse.metadata.dao.MetadataDao;
import com.meltano.esb.datareuse.metadata.entity.Metadata;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.common.poolman.DBUtil;
import com.frameworkset.util.ListInfo;

import java.util.List;

public class MetadataDaoImpl implements MetadataDao {

	private static String dbName = "datareuse";
	private ConfigSQLExecutor executor;
	
	public ConfigSQLExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}

	public ListInfo getMetadataDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryCondObj) throws Exception{
		ListInfo listinfo = executor.queryListInfoBeanWithDBName(Metadata.class, dbName,
				"getMetadataDaoListInfo", offset, pagesize, queryCondObj);
		return listinfo;
	}

	public void delete(Object id) throws Exception {
		String delId = (String) id;
		executor.deleteByKeysWithDBName(dbName, "deleteMetadataById", delId);
	}

	public Metadata findObjectById(Object id) throws Exception {
		String findId = (String) id;
		Metadata metadata = executor.queryObjectWithDBName(
				Metadata.class, dbName, "findMetadata", findId);
		return metadata;
	}

	public void insert(Metadata obj) throws Exception {
		// The key comes from DBUtil for TD_ESB_METADATA and is written into the caller's object
		// before the insert, so that object carries the new id afterward.
		String id = DBUtil.getNextStringPrimaryKey(dbName,
				"TD_ESB_METADATA");
		obj.setMetadata_id(id);
		executor.insertBean(dbName, "insertMetadata", obj);
	}

	public void update(Metadata obj) throws Exception {
		executor.updateBean(dbName, "updateMetadata", obj);

	}
	
	public void deleteMetadatas(List<Metadata> list) throws Exception {
		executor.deleteBeans(dbName, "deleteMetadata",list);
	}
	
	/**
	 * One keyed statement removes all rows under this parent; the rows are not read first.
	 */
	public void deleteByParentId(Object id) throws Exception {
		String parentId = (String) id;
		executor.deleteByKeysWithDBName(dbName, "deleteMetadataByParentId", parentId);
	}

}
