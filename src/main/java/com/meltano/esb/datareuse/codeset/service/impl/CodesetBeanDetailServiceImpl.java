/*
 * Forwards each code-set detail operation to an injected CodesetBeanDetailDao: batch insert, paged
 * query by owning code-set id, column lookup by table and data source name, listing by object id,
 * batch update, and batch or single delete. The DAO must be set through the setter before any
 * call, because every delegating method dereferences it. The generic DaoBasic methods required by
 * the interface do no work here, and findObjectById returns null, so callers use the
 * detail-specific methods instead.
 */
package com.meltano.esb.datareuse.codeset.service.impl;

import com.meltano.esb.datareuse.codeset.dao.CodesetBeanDetailDao;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.meltano.esb.datareuse.codeset.service.CodesetBeanDetailService;
import com.frameworkset.util.ListInfo;

import java.util.List;

public class CodesetBeanDetailServiceImpl implements CodesetBeanDetailService {
	
	/**
	 * Does all persistence work for this service; null until setCodesetBeanDetailDao is called.
	 */
	private CodesetBeanDetailDao codesetBeanDetailDao;
	
	public CodesetBeanDetailDao getCodesetBeanDetailDao() {
		return codesetBeanDetailDao;
	}

	public void setCodesetBeanDetailDao(CodesetBeanDetailDao codesetBeanDetailDao) {
		this.codesetBeanDetailDao = codesetBeanDetailDao;
	}
	
	/**
	 * 添加代码集明细
	 * @param lists
	 * @throws Exception
	 */
	public void insertListCodesetBeanDetail(List<CodesetBeanDetail> lists)
    throws Exception {
		codesetBeanDetailDao.insertListBean(lists);
	}
	
	/**
	 * 查询代码集明细并分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryCodesetDetailByCodesetBeanId( String sortKey, boolean desc, long offset, int pagesize,String id) throws Exception {
		return codesetBeanDetailDao.queryByCodesetBeanId(sortKey,  desc,  offset,  pagesize, id);
	}

	/**
	 * Generic DaoBasic delete has an empty body; details are removed through deleteListBeanDetails
	 * or deleteBeanDetail.
	 */
	@Override
	public void delete(Object id) throws Exception {
	}

	@Override
	public Object findObjectById(Object id) throws Exception {
		// Always null, so a caller of the generic lookup never receives an object.
		return null;
	}

	@Override
	public void insert(Object obj) throws Exception {
	}

	@Override
	public void update(Object obj) throws Exception {
		
	}
	
	/**
	 * 获取导入代码集表明细（表字段）
	 * @param objectName
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getTableColumn(String objectName,String dsName) throws Exception{
		// Returns the columns of one table in the named data source; the controller shows them so
		// the user can pick which ones become detail rows.
		return codesetBeanDetailDao.queryList(objectName,dsName);
				
	}
	
	/**
	 * 获取代码集明细
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getCodesetBeanDetailByObjectId(String id) 
    throws Exception {
		return codesetBeanDetailDao.queryListDetail(id);
	}

	/**
	 * 更新代码集明细
	 * @param lists
	 * @throws Exception
	 */
	@Override
	public void updateListCodesetBeanDetails(List<CodesetBeanDetail> lists) throws Exception {
		codesetBeanDetailDao.updateListBean(lists);
	}

	/**
	 * 删除代码集明细
	 * @param beans
	 * @throws Exception
	 */
	@Override
	public void deleteListBeanDetails(List<CodesetBeanDetail> beans) throws Exception {
		// Batch removal of the given detail rows, matched by whatever keys the DAO reads from each
		// bean.
		codesetBeanDetailDao.deleteListBean(beans);
	}
	
	/**
	 * 删除代码集单条明细
	 * @param bean
	 * @throws Exception
	 */
	@Override
	public void deleteBeanDetail(CodesetBeanDetail bean) throws Exception {
		codesetBeanDetailDao.deleteBean(bean);
	}
	

}
