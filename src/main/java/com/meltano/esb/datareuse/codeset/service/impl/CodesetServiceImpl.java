package com.meltano.esb.datareuse.codeset.service.impl;

import com.meltano.esb.datareuse.codeset.dao.CodesetDao;
import com.meltano.esb.datareuse.codeset.entity.CodesetBean;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.codeset.service.CodesetService;
import com.meltano.esb.datareuse.datasource.entity.DatasourceBean;
import com.frameworkset.orm.annotation.TransactionType;
import com.frameworkset.orm.transaction.TransactionManager;
import com.frameworkset.util.ListInfo;

import java.util.List;
import java.util.Map;

public class CodesetServiceImpl implements CodesetService {
	private CodesetDao codesetDao;
	
	public CodesetDao getCodesetDao() {
		return codesetDao;
	}

	public void setCodesetDao(CodesetDao codesetDao) {
		this.codesetDao = codesetDao;
	}
	
	/**
	 * 查询代码集并分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getListInfoCodesetBean(String sortKey, boolean desc,
			long offset, int pagesize,CodesetBean queryObj) throws Exception {
		return codesetDao.queryCodesetBean(sortKey, desc, offset, pagesize,queryObj);
	}
	
	/**
	 * 查询数据源并分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getListInfoDatasource(String sortKey, boolean desc,
			long offset, int pagesize,DatasourceBean queryObj) throws Exception {
		return codesetDao.queryDatasources(sortKey, desc, offset, pagesize,queryObj);
	}
	
	/**
	 * 获取数据库表
	 * @param queryMap
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> getDbTableList(Map queryMap) throws Exception {
		List<CodesetBean> lists = null;
		TransactionManager transactionManager = new TransactionManager();
		try {
			transactionManager.begin(TransactionType.RW_TRANSACTION);
			lists = codesetDao.queryDbTableList(queryMap);
			transactionManager.commit();
		} catch (Exception e) {
			try {
				transactionManager.rollback();
			} catch (Exception e2) {
			}
			throw e;
		}
		return lists;
	}
	
	/**
	 * 添加代码集
	 * @param paramObj
	 * @throws Exception
	 */
	public void insertCodesetBean(CodesetBean paramObj)
    throws Exception {
		codesetDao.insert(paramObj);
	}
	
	/**
	 * 根据代码集id查询代码集
	 * @param paramOb
	 * @throws Exception
	 */
	public CodesetBean queryByCodesetBean(CodesetBean paramOb)
    throws Exception {
		CodesetBean codesetBean = (CodesetBean)codesetDao.findObjectById(paramOb);
		return codesetBean;
	}	
	
	/**
	 * 删除代码集
	 * @param id
	 * @throws Exception
	 */
	public void deleteCodesetBean(String id)
    throws Exception {
		codesetDao.delete(id);
	}
	
	/**
	 * 根据代码集id查询代码集
	 * @param object_id
	 * @return
	 * @throws Exception
	 */
	public CodesetBean queryCodesetBeanById(String object_id) throws Exception{
		return codesetDao.queryCodesetBeanById(object_id);	
	}
	
	/**
	 * 更新代码集
	 * @param codesetBean
	 * @throws Exception
	 */
	public void updateCodesetBean(CodesetBean codesetBean) throws Exception {
		codesetDao.update(codesetBean);
	}
	
	/**
	 * 更新状态
	 * @param codesetBean
	 * @throws Exception
	 */
	public void updateStatus(CodesetBean codesetBean) throws Exception{
		codesetDao.updateStatus(codesetBean);
	}

	/**
	 * 用SQL获取代码集明细
	 * @param dsName
	 * @param sql
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getSqlInsertCodesetBeanDetail(String dsName, String sql) throws Exception {
		return codesetDao.getSqlInsertCodesetBeanDetail(dsName,sql);
	}

	/**
	 * 查询代码集位启用状态
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBean> getStatusStartCodesetDao() throws Exception {
		return codesetDao.getStatusStartCodesetDao();
	}

	/**
	 * 根据ID获取数据源
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public DatasourceBean getdatasourceByCodeSetid(String id) throws Exception {
		return codesetDao.getdatasourceByCodeSetid(id);
	}
}
