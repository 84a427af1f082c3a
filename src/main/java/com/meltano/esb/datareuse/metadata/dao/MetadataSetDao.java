package com.meltano.esb.datareuse.metadata.dao;

import com.meltano.esb.DaoBasic;
import com.meltano.esb.datareuse.metadata.entity.MetadataSet;
import com.frameworkset.util.ListInfo;

/**
* 类描述: 元数据集DAO层
 */ 
public interface MetadataSetDao extends DaoBasic<MetadataSet>{
	
	/**
	 * 分页查询元数据集
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryCondObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getMetadataSetDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Object queryCondObj) throws Exception;
	
	/**
	 * 更新数据集状态
	 * @param obj
	 * @throws Exception
	 */
	public void updateStatus(Object obj) throws Exception;

}
