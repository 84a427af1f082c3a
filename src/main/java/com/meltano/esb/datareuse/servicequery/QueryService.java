/*
 * Web service contract for querying a service by id on behalf of a requestor, with or without a
 * start record and page size.
 */
package com.meltano.esb.datareuse.servicequery;

import javax.jws.WebService;

@WebService()
public interface QueryService {
	public String querySeriveByIdWithPaging(String requestor, String serviceId,
			String conditions, String orderBy, String[] requiredItems,
			long recordbegin,int recordsize)throws Exception;
	public String querySeriveById(String requestor, String serviceId,
			String conditions, String orderBy, String[] requiredItems)throws Exception;
}
