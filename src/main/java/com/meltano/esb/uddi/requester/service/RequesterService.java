package com.meltano.esb.uddi.requester.service;

import com.meltano.esb.uddi.requester.entity.Requester;
import com.frameworkset.util.ListInfo;

public interface RequesterService {

	/**
	 * 分页查询
	 * 
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param requester
	 * @return
	 * @throws Exception
	 */
	public ListInfo getRequseterListInfo(final String sortKey,
			final boolean desc, final long offset, final int pagesize,
			Requester requester) throws Exception;

	/**
	 * 删除
	 * @param id
	 * @throws Exception
	 */
	public void deleteRequester(String id) throws Exception;

	/**
	 * 根据主键查询服务调用者对象
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public Requester findRequesterById(String id) throws Exception;

	/**
	 * 修改服务调用者
	 * @param requester
	 * @throws Exception
	 */
	public void updateRequester(Requester requester) throws Exception;

	/**
	 * 添加服务调用者
	 * @param requester
	 * @throws Exception
	 */
	public void insertRequester(Requester requester) throws Exception;

	/**
	 * 修改状态
	 * @param requester
	 * @throws Exception
	 */
	public void updateRequesterFlag(Requester requester) throws Exception;
}
