/*
 * Serves the business line drop-down list by delegating to an injected BusinessLineDao with no
 * extra processing; setBusinessLineDao must be called before use.
 */
package com.meltano.esb.datareuse.businessline.service.impl;

import com.meltano.esb.DropListEntity;
import com.meltano.esb.datareuse.businessline.dao.BusinessLineDao;
import com.meltano.esb.datareuse.businessline.service.BusinessLineService;

import java.util.List;

public class BusinessLineServiceImpl implements BusinessLineService {
	
	private BusinessLineDao businessLineDao;
	

	public BusinessLineDao getBusinessLineDao() {
		return businessLineDao;
	}

	public void setBusinessLineDao(BusinessLineDao businessLineDao) {
		this.businessLineDao = businessLineDao;
	}

	/**
	 * Passes through the DAO result and any exception unchanged.
	 */
	@Override
	public List<DropListEntity> getBusinessLineDropList() throws Exception{
		return businessLineDao.getBusinessLineDropList();
	}

}
