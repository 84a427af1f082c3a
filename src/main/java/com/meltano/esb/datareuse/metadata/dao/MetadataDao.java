package com.meltano.esb.datareuse.metadata.dao;

import com.meltano.esb.DaoBasic;
import com.meltano.esb.datareuse.metadata.entity.Metadata;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
* 类描述: 元数据DAO层
 */ 
public interface MetadataDao extends DaoBasic<Metadata>{
	
	/**
	 * 分页查询元数据
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryCondObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getMetadataDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryCondObj) throws Exception;
	
	/**
	 * 批量删除元数据
	 * @param list
	 * @throws Exception
	 */
	public void deleteMetadatas(List<Metadata> list) throws Exception;
	
	/**
	 * 根据父结点ID删除元数据
	 * @param id
	 * @throws Exception
	 */
	public void deleteByParentId(Object id) throws Exception;

}
