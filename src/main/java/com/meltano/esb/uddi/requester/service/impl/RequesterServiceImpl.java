/*
 * Forwards every RequesterService call straight to the injected RequesterDao without adding logic.
 * Results, generated ids and exceptions all come from the DAO.
 */
package com.meltano.esb.uddi.requester.service.impl;

import com.meltano.esb.uddi.requester.dao.RequesterDao;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.requester.service.RequesterService;
import com.frameworkset.util.ListInfo;

public class RequesterServiceImpl implements RequesterService{

	private RequesterDao requesterDao;
	
	public RequesterDao getRequesterDao() {
		return requesterDao;
	}

	public void setRequesterDao(RequesterDao requesterDao) {
		this.requesterDao = requesterDao;
	}

	/**
	 * The DAO may assign a UUID id on obj, which the caller then reads back from the same object.
	 */
	public void insertRequester(Requester obj) throws Exception {
		this.requesterDao.insert(obj);
	}

	public void updateRequester(Requester obj) throws Exception {
		this.requesterDao.update(obj);
	}

	public void updateRequesterFlag(Requester obj) throws Exception {
		this.requesterDao.updateFlag(obj);
	}

	public void deleteRequester(String id) throws Exception {
		this.requesterDao.delete(id);
	}

	public Requester findRequesterById(String id) throws Exception {
		return this.requesterDao.findObjectById(id);
	}

	/**
	 * All paging and filter arguments are passed to the DAO unchanged.
	 */
	public ListInfo getRequseterListInfo(String sortKey, boolean desc, long offset, int pagesize, 
			Requester req) throws Exception {
		return this.requesterDao.getRequesterDaoListInfo(sortKey, desc, offset, pagesize, req);
	}

}
