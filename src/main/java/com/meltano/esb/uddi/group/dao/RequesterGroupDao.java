package com.meltano.esb.uddi.group.dao;

import com.meltano.esb.uddi.group.entity.ServiceProviderPermission;
import com.frameworkset.util.ListInfo;

import java.util.List;

/**
 * Data access for groups, requester-to-group membership and service provider permissions. Object
 * parameters are passed to named statements as beans, so their properties must match what those
 * statements read. In RequesterGroupDaoImpl, deleting a group first removes the relation rows
 * keyed by its id. getAllMembers returns every member without paging. queryNotMemberListInfoById
 * drops the name filter when the name is null or empty. The list insert and delete methods act on
 * all the given beans together.
 */
public interface RequesterGroupDao {
	
	/**
	 * 创建一条组/用户分组记录
	 * @param obj
	 * @throws Exception
	 */
	public void insertGroup(Object obj) throws Exception;
	
	/**
	 * 根据id查询一条组/用户分组记录对象，若不存在则返回null
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public Object queryObjectById(String id) throws Exception;
	
	/**
	 * 根据名称查询一条组/用户分组记录对象，若不存在则返回null
	 * @param name
	 * @return 
	 * @throws Exception
	 */
	public Object queryObjectByName(String name) throws Exception;
	
	/**
	 * 根据id删除一条组/用户分组记录
	 * @param id
	 * @throws Exception
	 */
	public void deleteGroupById(String id) throws Exception;
	
	/**
	 * 更新一条组/用户分组记录
	 * @param obj
	 * @throws Exception
	 */
	public void updateGroup(Object obj) throws Exception;
	
	/**
	 * 分页查询组/用户分组记录列表
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryListInfo(String sortKey, boolean desc,
            long offset, int pagesize, Object obj) throws Exception;
	
	/**
	 * 根据组id查询服务请求者/组用户关系列表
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
	 * 根据组id查询该组下的所有成员
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public List getAllMembers(Object obj) throws Exception;
	/**
	 * 查询服务请求者/组用户关系列表
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public List queryAllRequesters(Object obj) throws Exception;
	/**
	 * 根据组id和名称查询该组内成员列表
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param id
	 * @param name
	 * @return
	 * @throws Exception
	 */
	public ListInfo searchMemberListInfo(String sortKey, boolean desc,
            long offset, int pagesize, String id, String name) throws Exception;
	/**
	 * 批量插入<代码>服务请求者/组用户关系记录<代码>
	 * @param req
	 * @throws Exception
	 */
	public void insertRequesterAndGroupBean(List req) throws Exception;
	
	/**
	 * 批量删除<代码>服务请求者/组用户关系记录<代码>
	 * @param req
	 * @throws Exception
	 */
	public void deleteRequesterAndGroupBean(List req) throws Exception;
	
	/**
	 * 分页查询不属于该组的服务请求者列表，名称不为空时按名称过滤
	 * @param sortKey
	 * @param desc
	 * @param offset
	 * @param pagesize
	 * @param id
	 * @param service_requester_name
	 * @return
	 * @throws Exception
	 */
	public ListInfo queryNotMemberListInfoById(String sortKey, boolean desc,
            long offset, int pagesize, String id, String service_requester_name) throws Exception;
	/**
	 * 查询服务提供者/组用户分组记录
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ServiceProviderPermission queryServiceProviderPermissionById(String id) throws Exception;
	
	/**
	 * 删除服务提供者/组用户分组记录
	 * @param id
	 * @throws Exception
	 */
	public void deleteServiceProviderPermissionById(String id) throws Exception;
	
	/**
	 * 插入服务提供者/组用户分组记录
	 * @param obj
	 * @throws Exception
	 */
	public void insertServiceProviderPermission(Object obj) throws Exception;
	
}
