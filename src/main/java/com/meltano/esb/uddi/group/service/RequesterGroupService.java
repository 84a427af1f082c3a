package com.meltano.esb.uddi.group.service;

import com.meltano.esb.uddi.group.entity.GroupBean;
import com.meltano.esb.uddi.group.entity.RequesterAndGroupBean;
import com.meltano.esb.uddi.group.entity.ServiceProviderPermission;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * Business operations on groups, group members and service provider permissions.
 * RequesterGroupServiceImpl passes each one straight to RequesterGroupDao. deleteGroup removes the
 * group's relation rows before the group itself. getNotMembers lists requesters outside the group,
 * and filters by name only when the name is neither null nor empty. insertRequesterAndGroupBean
 * and deleteMembers act on the whole list at once. queryObjectById and queryObjectByName return
 * the GroupBean looked up by the DAO.
 */
public interface RequesterGroupService {
	
	/**
	 * 创建一个组/用户分组记录
	 * @param obj
	 * @throws Exception
	 */
	public void insertGroup(GroupBean obj) throws Exception;
	
	/**
	 * 根据id查询一个组/用户分组记录对象，若不存在则返回null
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public GroupBean queryObjectById(String id) throws Exception;
	
	/**
	 * 根据名称查询一个组/用户分组记录对象
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public GroupBean queryObjectByName(String name) throws Exception;
	
	/**
	 * 根据id删除一个组/用户分组记录，若不存在则不做任何操作
	 * @param id
	 * @throws Exception
	 */
	public void deleteGroup(String id) throws Exception;
	
	/**
	 * 更新一个组/用户分组记录
	 * @param obj
	 * @throws Exception
	 */
	public void updateGroup(GroupBean obj) throws Exception;
	
	/**
	 * 分页查询用户分组记录
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryListInfo(String sortKey, boolean desc,
            long offset, int pagesize, GroupBean obj) throws Exception;
	
	/**
	 * 分页查询组内成员列表
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryMemberListInfoById(String sortKey, boolean desc,
            long offset, int pagesize, String id) throws Exception;
	
	/**
	 * 获取不属于该组的成员列表
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param group_id
	 * @param service_requester_name
	 * @return
	 * @throws Exception
	 */
	public ListInfo getNotMembers(String sortKey, boolean desc,
            long offset, int pagesize, String group_id, String service_requester_name) throws Exception;
	
	/**
	 * 插入服务请求者与组关系的对象列表
	 * @param req
	 * @throws Exception
	 */
	public void insertRequesterAndGroupBean(List<RequesterAndGroupBean> req) throws Exception;
	
	/**
	 * 批量删除服务请求者与组关系的对象列表
	 * @param req
	 * @throws Exception
	 */
	public void deleteMembers(List<RequesterAndGroupBean> req) throws Exception;
	
	/**
	 * 查询服务提供者分组记录
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ServiceProviderPermission queryServiceProviderPermissionById(String id) throws Exception;
	
	/**
	 * 删除服务提供者分组记录
	 * @param id
	 * @throws Exception
	 */
	public void deleteServiceProviderPermissionById(String id) throws Exception;
	
	/**
	 * 插入服务提供者分组记录
	 * @param obj
	 * @throws Exception
	 */
	public void insertServiceProviderPermission(ServiceProviderPermission obj) throws Exception;
	
	/**
	 * 分页查询组内成员列表(根据name查找)
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param group_id
	 * @param service_requester_name
	 * @return
	 * @throws Exception
	 */
	public ListInfo searchMemberListInfo(String sortKey, boolean desc,
            long offset, int pagesize, String group_id, String service_requester_name) throws Exception;
}
