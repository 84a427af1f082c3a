package com.meltano.esb.datareuse.codeset.service;

import com.meltano.esb.DaoBasic;
import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.frameworkset.util.ListInfo;

import java.util.List;

public interface CodesetBeanDetailService extends DaoBasic
{
	
	/**
	 * 添加导入代码集明细
	 * @param lists
	 * @throws Exception
	 */
	public void insertListCodesetBeanDetail(List<CodesetBeanDetail> lists)
    throws Exception ;
	
	/**
	 * 查询代码集对应明细并分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryCodesetDetailByCodesetBeanId( String sortKey, boolean desc, long offset, int pagesize,String id) throws Exception ;
	
	/**
	 * 获取代码集明细
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getCodesetBeanDetailByObjectId(String id) throws Exception;
	
	/**
	 * 更新代码集明细
	 * @param lists
	 * @throws Exception
	 */
	public void updateListCodesetBeanDetails(List<CodesetBeanDetail> lists) throws Exception;

	/**
	 * 删除代码集明细
	 * @param beans
	 * @throws Exception
	 */
	public void deleteListBeanDetails(List<CodesetBeanDetail> beans) throws Exception;

	/**
	 * 删除代码集单条明细
	 * @param bean
	 * @throws Exception
	 */
	public void deleteBeanDetail(CodesetBeanDetail bean) throws Exception;

	/**
	 * 获取表字段
	 * @param objectName
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> getTableColumn(String objectName, String dsName) throws Exception;
	
	

}
