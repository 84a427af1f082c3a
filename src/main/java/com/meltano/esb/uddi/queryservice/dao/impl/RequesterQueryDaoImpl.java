/*
 * Runs the requester and permission queries against the "datareuse" database through a
 * ConfigSQLExecutor, which looks up each SQL statement by name. The list queries map rows to
 * ServiceEntity or ServiceMetadataEntity beans. The two permission checks turn a single numeric
 * field into a boolean and report false when the query throws. The executor must be injected
 * through setExecutor before any call.
 */
package com.meltano.esb.uddi.queryservice.dao.impl;

import com.meltano.esb.uddi.queryservice.dao.RequesterQueryDao;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.util.ListInfo;

import java.math.BigDecimal;
import java.util.List;

import org.jfree.util.Log;

public class RequesterQueryDaoImpl implements RequesterQueryDao
{
	/**
	 * Database name passed to every executor call; it is static, so all instances use the same
	 * datasource.
	 */
	private static String dbName = "datareuse";
	private ConfigSQLExecutor executor;
	
	
	public void setExecutor(ConfigSQLExecutor executor)
	{
		this.executor = executor;
	}

	@Override
	public Object queryRequester(Object obj) throws Exception
	{
		// Maps the single matching row to a Requester; obj carries the bind values for the named
		// statement.
		return executor.queryObjectBeanWithDBName(Requester.class,dbName,"queryRequester", obj);
	}
	
	@Override
	public ListInfo queryRequestAuthService(String sortKey, boolean desc,
			long offset, int pagesize, ServiceQueryEntity queryEntity) throws Exception
	{
		
		// Only offset and pagesize reach the query; the ListInfo holds one page plus the total row
		// count.
		return executor.queryListInfoBeanWithDBName(ServiceEntity.class, dbName,
				"queryRequestAuthService", offset, pagesize, queryEntity);
	}
	@Override
	public ListInfo queryViewAuthService(String sortKey, boolean desc,
			long offset, int pagesize, ServiceQueryEntity queryEntity) throws Exception
	{
		
		return executor.queryListInfoBeanWithDBName(ServiceEntity.class, dbName,
				"queryViewAuthService", offset, pagesize, queryEntity);
	}

	public List<ServiceMetadataEntity> queryAuthMetadata(
			ServiceQueryEntity queryEntity) throws Exception
	{
		List<ServiceMetadataEntity> matedata = null;
		// A non-empty requester id selects the id-based statement, while null or "" falls back to
		// the account-based one. Callers that set only the account, as validateColumns does,
		// therefore reach the second branch.
		if(queryEntity.getService_requester_id() != null 
				&& !"".equals(queryEntity.getService_requester_id()))
		{
			matedata = executor.queryListBeanWithDBName(ServiceMetadataEntity.class, dbName, 
					"queryAuthMetadata", queryEntity);
		}
		else
		{
			matedata = executor.queryListBeanWithDBName(ServiceMetadataEntity.class, dbName, 
					"queryAuthMetadata_account", queryEntity);
		}
		return matedata;
	}

	@Override
	public boolean checkServicePermission(String serviceid, String account)
	{
		try {
			// Any count above zero means the account holds a permission row for the service; a
			// count of 0, or any exception, yields false.
			int size = executor.queryTFieldWithDBName(dbName, int.class, "checkServicePermission", serviceid,account);
			if(size <= 0)
				return false;
			return true;
		} catch (Exception e) {
			Log.error(e);
			return false;
		}
		
	}

	@Override
	public boolean checkServiceRegistPermission(String requesterId) throws Exception {
		try {
			// The count is read as a BigDecimal and compared through intValue. Errors are logged
			// and reported as false rather than thrown.
			BigDecimal size = executor.queryTFieldWithDBName(dbName, BigDecimal.class, "checkServiceRegistPermission", requesterId);
			if(size.intValue() <= 0)
				return false;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			Log.error(e);
			return false;
		}
	}
	

}
