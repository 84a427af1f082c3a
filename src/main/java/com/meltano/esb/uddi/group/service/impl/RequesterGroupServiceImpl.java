/*
 * Exposes group, membership and provider-permission operations by forwarding each call to a
 * RequesterGroupDao, adding no checks or logic of its own. The DAO is set through
 * setRequesterGroupDao and must be present before any method runs. Typed beans and lists are
 * passed down as the DAO's untyped parameters, and objects coming back are cast to GroupBean.
 */
package com.meltano.esb.uddi.group.service.impl;

import com.meltano.esb.uddi.group.dao.RequesterGroupDao;
import com.meltano.esb.uddi.group.entity.GroupBean;
import com.meltano.esb.uddi.group.entity.RequesterAndGroupBean;
import com.meltano.esb.uddi.group.entity.ServiceProviderPermission;
import com.meltano.esb.uddi.group.service.RequesterGroupService;
import com.frameworkset.util.ListInfo;

import java.util.List;

public class RequesterGroupServiceImpl implements RequesterGroupService {

	private RequesterGroupDao requesterGroupDao;

	public RequesterGroupDao getRequesterGroupDao() {
		return requesterGroupDao;
	}

	public void setRequesterGroupDao(RequesterGroupDao requesterGroupDao) {
		this.requesterGroupDao = requesterGroupDao;
	}

	
	public void deleteGroup(String id) throws Exception {
		// Deleting a group also removes the group's member rows, because the DAO's deleteGroupById
		// runs both deletes.
		requesterGroupDao.deleteGroupById(id);
		
	}
	
	
	public void insertGroup(GroupBean obj) throws Exception {
		requesterGroupDao.insertGroup(obj);
	}
	
	
	public ListInfo queryListInfo(String sortKey, boolean desc,
            long offset, int pagesize, GroupBean obj) throws Exception {
		return requesterGroupDao.queryListInfo( sortKey, desc,
	 			 offset,  pagesize,  obj);
	}

	
	public GroupBean queryObjectById(String id) throws Exception {
		// The cast succeeds on null, so a missing group comes back as null. The DAO maps found
		// rows to GroupBean, so the cast holds for them too.
		return (GroupBean)requesterGroupDao.queryObjectById( id);
	}
	
	
	public GroupBean queryObjectByName(String name) throws Exception {
		return (GroupBean)requesterGroupDao.queryObjectByName( name);
	}
	
	
	public void updateGroup(GroupBean obj) throws Exception{
		requesterGroupDao.updateGroup( obj);
	}


	
	public ListInfo queryMemberListInfoById(String sortKey, boolean desc,
			long offset, int pagesize, String id) throws Exception {
		return requesterGroupDao.queryMemberListInfoById( sortKey, desc,
				 offset,  pagesize,  id);
	}


	
	public ListInfo getNotMembers(String sortKey, boolean desc, long offset,
			int pagesize, String group_id, String service_requester_name)
			throws Exception {
		// Maps to the DAO's not-member query. A null or empty name lists all non-members of the
		// group; otherwise they are also filtered by that name.
		return requesterGroupDao.queryNotMemberListInfoById( sortKey, desc,
				 offset,  pagesize,  group_id, service_requester_name);
	}



	
	public void insertRequesterAndGroupBean(List<RequesterAndGroupBean> req)
			throws Exception {
		requesterGroupDao.insertRequesterAndGroupBean(req);
		
	}



	
	public void deleteMembers(List<RequesterAndGroupBean> req)
			throws Exception {	
		// Maps to the DAO's bulk relation delete, which leaves the group record itself in place.
		requesterGroupDao.deleteRequesterAndGroupBean(req);
	}



	
	public ListInfo searchMemberListInfo(String sortKey, boolean desc,
			long offset, int pagesize, String group_id,
			String service_requester_name) throws Exception {
		
		return requesterGroupDao.searchMemberListInfo(sortKey, desc,
				 offset,  pagesize,  group_id,
				 service_requester_name);
		}



	
	public void deleteServiceProviderPermissionById(String id) throws Exception {
		requesterGroupDao.deleteServiceProviderPermissionById(id);
		
	}



	
	public void insertServiceProviderPermission(ServiceProviderPermission obj)
			throws Exception {
		requesterGroupDao.insertServiceProviderPermission(obj);
		
	}



	
	public ServiceProviderPermission queryServiceProviderPermissionById(
			String id) throws Exception {
		return requesterGroupDao.queryServiceProviderPermissionById(id);
	}

}
