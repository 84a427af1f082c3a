package com.meltano.esb.uddi.requester.dao;

import com.meltano.esb.uddi.requester.entity.Requester;
import com.frameworkset.util.ListInfo;

public interface RequesterDao {
	/**
	 * 条件分页
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param queryCondObj
	 * @return
	 * @throws Exception
	 */
	public ListInfo getRequesterDaoListInfo(String sortKey, boolean desc,
			long offset, int pagesize, Requester queryCondObj) throws Exception;
	/**
	 * 修改状态
	 * @param obj
	 * @throws Exception
	 */
	public void updateFlag(Requester obj) throws Exception;
	/**
	 * 插入
	 * @param obj
	 * @throws Exception
	 */
	public void insert(Requester obj) throws Exception;
	/**
	 * 修改
	 * @param obj
	 * @throws Exception
	 */
	public void update(Requester obj) throws Exception;
	/**
	 * 删除
	 * @param id
	 * @throws Exception
	 */
	public void delete(String id) throws Exception;
	/**
	 * 根据id查询
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public Requester findObjectById(String id) throws Exception;
}
