package com.meltano.esb.datareuse.servicequery;

/**
 * Each query comes in paged and unpaged form; only the ById variants take a requestor.
 */
public interface DataReuseService
{
	/**
	 * recordbegin is the starting offset and recordsize the page size.
	 */
	public String querySeriveById(String requestor, String serviceId,
			String conditions, String orderBy, String[] requiredItems,
			long recordbegin,int recordsize)throws Exception;


	public String querySeriveByResId(String serviceResId, String conditions,
			String orderBy, String[] requiredItems,
			long recordbegin,int recordsize)throws Exception;
	
	public String querySeriveById(String requestor, String serviceId,
			String conditions, String orderBy, String[] requiredItems)throws Exception;

	public String querySeriveByResId(String serviceResId, String conditions,
			String orderBy, String[] requiredItems)throws Exception;
}
