/*
 * Web service endpoint that forwards both queries, arguments unchanged, to an injected
 * DataReuseService and returns its string result. It adds no checks or transformation of its own.
 */
package com.meltano.esb.datareuse.servicequery.impl;

import com.meltano.esb.datareuse.servicequery.DataReuseService;
import com.meltano.esb.datareuse.servicequery.QueryService;

import javax.jws.WebService;

@WebService


public class QueryServiceImpl implements QueryService {
	

	/**
	 * Stays null until setDataReuseService is called, so it must be injected before either query
	 * runs, or the call fails with a NullPointerException.
	 */
	private DataReuseService dataReuseService = null;

	public QueryServiceImpl() {
	
	}

	
	public String querySeriveByIdWithPaging(String requestor, String serviceId,
			String conditions, String orderBy, String[] requiredItems,
			long recordbegin,int recordsize)throws Exception {
		return this.dataReuseService.querySeriveById(requestor, serviceId, conditions, orderBy, requiredItems,recordbegin,recordsize);
	}
	
	public String querySeriveById(String requestor, String serviceId,
			String conditions, String orderBy, String[] requiredItems)throws Exception {
		return this.dataReuseService.querySeriveById(requestor, serviceId, conditions, orderBy, requiredItems);
	}
	
	
	
	public void setDataReuseService(DataReuseService dataReuseService) {
		this.dataReuseService = dataReuseService;
	}

}
