/*
 * Runs group, group-membership and provider-permission persistence against the datareuse database
 * through a ConfigSQLExecutor, naming each statement by a key. The executor must be set through
 * setExecutor before any call. The paging methods accept sortKey and desc but pass only offset,
 * page size and filter values to the executor.
 */
package com.meltano.esb.uddi.group.dao.impl;

import com.meltano.esb.uddi.group.dao.RequesterGroupDao;
import com.meltano.esb.uddi.group.entity.GroupBean;
import com.meltano.esb.uddi.group.entity.ServiceProviderPermission;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.frameworkset.common.poolman.ConfigSQLExecutor;
import com.frameworkset.util.ListInfo;

import java.util.List;

public class RequesterGroupDaoImpl implements RequesterGroupDao {

	/**
	 * Every method targets this one database name, so changing it moves all statements together.
	 */
	private static String dbName = "datareuse";
	
	private ConfigSQLExecutor executor;
	
	public void setExecutor(ConfigSQLExecutor executor) {
		this.executor = executor;
	}
	
	
	public void deleteGroupById(String id)
			throws Exception {
		// Membership rows under the group are deleted first with the same single-key array, then
		// the group row itself.
		executor.deleteByKeysWithDBName(dbName, "deleteRequesterAndGroupById", new String[]{id});
		executor.deleteByKeysWithDBName(dbName, "deleteGroupById", new String[]{id});

	}

	
	public void insertGroup(Object obj) throws Exception {
		executor.insertBean(dbName, "insertGroup", obj);

	}

	
	public Object queryObjectById(String id) throws Exception {
		// Rows are mapped onto GroupBean, with the id as the only parameter.
		return executor.queryObjectWithDBName(GroupBean.class, dbName, "queryObjectById", id);
	}
	
	
	public Object queryObjectByName(String name) throws Exception {
		return executor.queryObjectWithDBName(GroupBean.class, dbName, "queryObjectByName", name);
	}


	
	public void updateGroup(Object obj) throws Exception {
		executor.updateBean(dbName, "updateGroup", obj);
		
	}

	
	public ListInfo queryListInfo(String sortKey, boolean desc, long offset,
			int pagesize, Object obj) throws Exception {
		return executor.queryListInfoBeanWithDBName(GroupBean.class, dbName, "queryListInfo", offset,
				pagesize, obj);
		}

	
	public ListInfo queryMemberListInfoById(String sortKey, boolean desc,
			long offset, int pagesize, String id) throws Exception {
		return executor.queryListInfoWithDBName(Requester.class, dbName, "queryMemberListInfoById", offset,
				pagesize, id);
	}
	
	/**
	 * Reuses the paged member statement key without offset or page size, so the full member list
	 * has the same filter as queryMemberListInfoById but takes a bean instead of an id string.
	 */
	public List getAllMembers(Object obj) throws Exception{
		return executor.queryListWithDBName(Requester.class, dbName, "queryMemberListInfoById", obj);
	}
	
	public List queryAllRequesters(Object obj) throws Exception{
		return executor.queryListBeanWithDBName(Requester.class, dbName, "queryAllRequesters", obj);
	}	
	

	
	/**
	 * The whole list goes to the executor in one call, and there is no check for an empty list
	 * here.
	 */
	public void insertRequesterAndGroupBean(List req) throws Exception{
		executor.insertBeans(dbName, "insertRequesterAndGroupBean", req);
	}

	
	public void deleteRequesterAndGroupBean(List req) throws Exception {

		executor.deleteBeans(dbName, "deleteRequesterAndGroupBean", req);
	}


	
	public ListInfo queryNotMemberListInfoById(String sortKey, boolean desc,
			long offset, int pagesize, String id, String service_requester_name)
			throws Exception {
		// A null or empty name picks the statement filtered only by group id. Any other value
		// picks the statement that also takes the name as a second parameter.
		if(service_requester_name == null || service_requester_name.equals(""))
			return executor.queryListInfoWithDBName(Requester.class, dbName, "queryNotMemberListInfoById", offset,
					pagesize, id);
		else
			return executor.queryListInfoWithDBName(Requester.class, dbName, "queryNotMemberListInfoByIdAndName", offset,
				pagesize, id, service_requester_name);
	}


	
	public ListInfo searchMemberListInfo(String sortKey, boolean desc,
			long offset, int pagesize, String id, String name) throws Exception {

		
		return executor.queryListInfoWithDBName(Requester.class, dbName, "searchMemberListInfo", offset,
				pagesize, id, name);
	}


	
	public ServiceProviderPermission queryServiceProviderPermissionById(
			String id) throws Exception {
		return executor.queryObjectWithDBName(ServiceProviderPermission.class, dbName, "queryPermission", id);

	}


	
	public void deleteServiceProviderPermissionById(String id) throws Exception {
		executor.deleteByKeysWithDBName(dbName, "deletePermission", new String[]{id});
		
	}


	
	public void insertServiceProviderPermission(Object obj) throws Exception {
		executor.insertBean(dbName, "insertPermission", obj);
		
	}

}
