/*
 * Answers the data source lookups that code sets need by running named SQL statements through an
 * injected ConfigSQLExecutor against the connection pool called datareuse. Only the single-source
 * lookup and the name list do any work. The other DAO methods throw UnsupportedOperationException
 * on every call. The executor must be injected before any query runs.
 */
package com.meltano.esb.datareuse.datasource.dao.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.datasource.dao.DatasourceDao;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * <p>Description: 数据源管理的操作接口实现类; 只实现代码集用到的查询, 数据源的维护不在本应用中 </p>
 */
public class DatasourceDaoImpl implements DatasourceDao {

	/**
	 * The pool that every query in this class runs on; it is separate from the dynamic pools
	 * started for each registered data source.
	 */
	private static String dbName = "datareuse";

	private ConfigSQLExecutor executor;

	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}

	/**
	 * 根据名称查询一条数据源
	 */
	public Object findObjectById(String obj) throws Exception {
		// Binds obj as the only positional parameter of the statement named findObjectById and
		// maps the result onto DatasourceBean.
		return executor.queryObjectWithDBName(DatasourceBean.class, dbName, "findObjectById", new Object[] { obj });
	}

	/**
	 * 查询所有的数据源名字(下拉列表项)
	 */
	public List getAllDatasourceNames() throws Exception {
		// Runs the statement named getAllDatasourceNames with no parameters and maps each row onto
		// a DropListEntity, filling value and text by property name.
		return executor.queryListWithDBName(DropListEntity.class, dbName, "getAllDatasourceNames");
	}

	public void updateStatus(Object obj) throws Exception {
		throw new UnsupportedOperationException("数据源维护未实现");
	}

	public List getDatasourceDropList() throws Exception {
		throw new UnsupportedOperationException("数据源维护未实现");
	}

	public void delete(Object obj) throws Exception {
		throw new UnsupportedOperationException("数据源维护未实现");
	}

	public ListInfo getDatasourceListInfo(String sortKey, boolean desc, long offset, int pagesize, Object queryObj)
			throws Exception {
		throw new UnsupportedOperationException("数据源维护未实现");
	}

	public void insert(Object obj) throws Exception {
		throw new UnsupportedOperationException("数据源维护未实现");
	}

	public void update(Object obj) throws Exception {
		throw new UnsupportedOperationException("数据源维护未实现");
	}
}
