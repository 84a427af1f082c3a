package com.meltano.esb.datareuse.codeset.dao;

import com.meltano.esb.datareuse.codeset.entity.CodesetBeanDetail;
import com.frameworkset.util.ListInfo;

import java.util.List;

public interface CodesetBeanDetailDao {
	/**
	 * 代码集数据集合
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryByCodesetBeanId(String sortKey, boolean desc,
			long offset, int pagesize, Object obj) throws Exception ;
	/**
	 * 代码集查询
	 * @param codeSetId
	 * @param columnCode
	 * @return
	 * @throws Exception
	 */
	public CodesetBeanDetail findObjectByColumnCode(String codeSetId,String columnCode) throws Exception;
	/**
	 * 根据条件查询 数据集信息
	 * @param objectName
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	public List<CodesetBeanDetail> queryList(String objectName,String dsName)	throws Exception;
	
	/**
	 * 获取代码集detailid
	 * @param param_table_Name
	 * @param dsName
	 * @return
	 * @throws Exception
	 */
	public String queryCodesetBeanId(String param_table_Name,String dsName) throws Exception;
	
	/**
	 * 添加 多个bean 
	 * @param lists
	 */
	public void insertListBean(List<CodesetBeanDetail> lists)throws Exception;
	/**
	 * 
	 * @param obj
	 * @return
	 */
	public List<CodesetBeanDetail>queryListDetail(Object obj)throws Exception;
	
	/**
	 * 添加bean对象
	 */
	public void insert(Object obj) throws Exception;
	/**
	 * 修改bean对象
	 */
	public void update(Object obj) throws Exception;
	/**
	 * 根据主键删除bean
	 */
	public void delete(Object id) throws Exception;
	
	/**
	 * 根据主键查询对象
	 */
	public Object findObjectById(Object obj) throws Exception;
	
	/**
	 *  修改多个bean
	 * 
	 * @param lists
	 */
	public void updateListBean(List lists) throws Exception;
	
	/**
	 * 删除 多个bean
	 * @param colunmComes
	 */
	public void deleteListBean(List colunmComes) throws Exception;
	/**
	 * 
	 * @param bean
	 * @throws Exception
	 */
	public void deleteBean(Object bean) throws Exception;
}
