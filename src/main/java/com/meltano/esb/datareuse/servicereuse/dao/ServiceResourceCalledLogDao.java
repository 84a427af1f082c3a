/*
 * Persistence contract for service call logs: startLog inserts a record and returns its id, engLog
 * later updates it, and logs can be paged or fetched by id.
 */
package com.meltano.esb.datareuse.servicereuse.dao;

import com.meltano.esb.datareuse.servicereuse.entity.ServiceResCallLogEntity;
import com.frameworkset.util.ListInfo;

public interface ServiceResourceCalledLogDao {
	String startLog(ServiceResCallLogEntity en)throws Exception;
	void engLog(ServiceResCallLogEntity en)throws Exception;
	
	ListInfo getServiceCalledLogListInfo(String sortKey, boolean desc, long offset, int pagesize,
			ServiceResCallLogEntity queryObj) throws Exception;
	ServiceResCallLogEntity getServiceResCallLogEntity(String logid)throws Exception;
}
