/*
 * Declares the contract for recording service-call log entries: an entry is started, later ended,
 * and stored entries can be listed a page at a time or fetched one by one.
 */
package com.meltano.esb.datareuse.servicereuse.service;

import com.meltano.esb.datareuse.servicereuse.entity.ServiceResCallLogEntity;
import com.frameworkset.util.ListInfo;

public interface ServiceResouceCalledLogService {
	/**
	 * 日志开始
	 * @param en
	 * @return
	 * @throws Exception
	 */
	public String startLog(ServiceResCallLogEntity en) throws Exception;
	/**
	 * 结束日志记录
	 * @param en
	 * @throws Exception
	 */
	public void engLog(ServiceResCallLogEntity en) throws Exception;
	/**
	 * Paged query: sortKey and desc give the order, offset and pagesize the window, queryObj the
	 * filter.
	 */
	public ListInfo getServiceCalledLogListInfo(String sortKey,
			boolean desc, long offset, int pagesize,
			ServiceResCallLogEntity queryObj) throws Exception;
	public ServiceResCallLogEntity getServiceResCallLogEntity(String logid)
			throws Exception;
}
