/*
 * Implements the call-log service by forwarding each method unchanged to the injected
 * ServiceResourceCalledLogDao, adding no logic of its own. Every method dereferences dao directly,
 * so setDao must run before any call.
 */
package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.datareuse.servicereuse.dao.ServiceResourceCalledLogDao;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResCallLogEntity;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResouceCalledLogService;
import com.frameworkset.util.ListInfo;

public class ServiceResourceCalledLogServiceImpl implements ServiceResouceCalledLogService {

	/**
	 * Injected through setDao; null until then.
	 */
	private ServiceResourceCalledLogDao dao;
	@Override
	public String startLog(ServiceResCallLogEntity en) throws Exception {
		// The String returned is the dao's value, passed through as is.
		return dao.startLog(en);
	}
	@Override
	public void engLog(ServiceResCallLogEntity en) throws Exception {
		dao.engLog(en);

	}
	@Override
	public ListInfo getServiceCalledLogListInfo(String sortKey, boolean desc,
			long offset, int pagesize, ServiceResCallLogEntity queryObj)
			throws Exception {
		
		// Sorting, paging and filtering are all done by the dao.
		return dao.getServiceCalledLogListInfo(sortKey, desc, offset,
				pagesize, queryObj);
	}
	
	@Override
	public ServiceResCallLogEntity getServiceResCallLogEntity(String logid)
			throws Exception {
		return dao.getServiceResCallLogEntity(logid);
	}

	public ServiceResourceCalledLogDao getDao() {
		return dao;
	}

	public void setDao(ServiceResourceCalledLogDao dao) {
		this.dao = dao;
	}

}
