package com.meltano.esb.datareuse.codeset.service;

import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.frameworkset.util.ListInfo;

import java.util.List;
import java.util.Map;

public interface CodesetService
{

	/**
	 * 查询代码集定义并分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getListInfoCodesetBean(String sortKey, boolean desc,
			long offset, int pagesize,CodesetBean queryObj) throws Exception;
	
	/**
	 * 查询数据源列表并分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getListInfoDatasource(String sortKey, boolean desc,
			long offset, int pagesize,DatasourceBean queryObj) throws Exception;
	
	/**
	 * 获取数据库表
	 * @param queryMap
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> getDbTableList(Map queryMap) throws Exception;
	
	/**
	 * 添加代码集
	 * @param paramObj
	 * @throws Exception
	 */
	public void insertCodesetBean(CodesetBean paramObj)
	    throws Exception ;
	
	/**
	 * 根据代码集id查询代码集
	 * @param paramOb
	 * @throws Exception
	 */
	public CodesetBean queryByCodesetBean(CodesetBean paramOb)
	    throws Exception ;
	
	/**
	 * 根据代码集id删除代码集
	 * @param id
	 * @throws Exception
	 */
	public void deleteCodesetBean(String id)
	    throws Exception ;
	
	/**
	 * 根据object_id查询代码集
	 * @param object_id
	 * @return
	 * @throws Exception
	 */
	public CodesetBean queryCodesetBeanById(String object_id) throws Exception;
	
	/**
	 * 根据bean更新代码集
	 * @param codesetBean
	 * @throws Exception
	 */
	public void updateCodesetBean(CodesetBean codesetBean) throws Exception;
	
	/**
	 * 更新代码集状态
	 * @param codesetBean
	 * @throws Exception
	 */
	public void updateStatus(CodesetBean codesetBean) throws Exception;

	/**
	 * 用SQL获取代码集明细
	 * @param dsName
	 * @param sql
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getSqlInsertCodesetBeanDetail(String dsName, String sql) throws Exception;

	/**
	 * 查询代码集位启用状态
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> getStatusStartCodesetDao()throws Exception;

	/**
	 * 根据ID获取数据源
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public DatasourceBean getdatasourceByCodeSetid(String id) throws Exception;
}
