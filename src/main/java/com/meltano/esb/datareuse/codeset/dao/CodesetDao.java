package com.meltano.esb.datareuse.codeset.dao;

import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.frameworkset.util.ListInfo;

import java.util.List;
import java.util.Map;

public interface CodesetDao {
	/**
	 * 数据源名称PageList
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryDatasources(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws Exception ;
	
	/**
	 * 添加bean对象
	 */
	public void insert(Object obj) throws Exception;
	/**
	 * 修改bean对象
	 */
	public void update(Object obj) throws Exception;
	
	/**
	 * 根据主键删除bean   包含CodesetBeanDetail
	 */
	public void delete(Object id) throws Exception;
	
	/**
	 * 根据主键查询对象
	 */
	public Object findObjectById(Object obj) throws Exception;

	/**
	 * 代码集数据集合
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryCodesetBean(String sortKey, boolean desc,
			long offset, int pagesize, Object queryObj) throws Exception ;
	/**
	 * 添加代码集时,查询数据源
	 * @param dsName
	 * @param objectName
	 * @return
	 * @throws Exception
	 */
	public CodesetBean findObjectByTableName(String dsName,Object objectName) throws Exception;
	/**
	 * 名称条件查询 
	 * @param queryMap
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> queryDbTableList(Map  queryMap) throws Exception;
	/**
	 * 根据id查询代码集
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public CodesetBean queryCodesetBeanById(String id) throws Exception ;
	/**
	 * 状态改变
	 * @param obj
	 * @throws Exception
	 */
	public void updateStatus(Object obj)throws Exception;
	/**
	 * 根据数据源名称查询代码集集合
	 * @param ds_name
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> queryCodeSetBeanByDs_name(String ds_name) throws Exception;
	/**
	 * 条件查询sql语句，返回字段列表集合
	 * @param ds_name
	 * @param param_sql
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getSqlInsertCodesetBeanDetail(String ds_name,
			String param_sql) throws Exception;
	/**
	 * 状态启用代码集集合
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> getStatusStartCodesetDao() throws Exception;
	/**
	 * 根据数据集id查询数据源支持
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public DatasourceBean getdatasourceByCodeSetid(String id)throws Exception;
}
