package com.meltano.esb.uddi.queryservice.dao;

import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.util.ListInfo;

import java.util.List;

public interface RequesterQueryDao
{
	public Object queryRequester(Object obj) throws Exception;
	
	/***
	 * 查询有查看权限的服务
	 * @param queryEntity 服务过滤条件
	 * @return ListInfo 返回有服务查询权限的服务分页集合
	 * @throws Exception
	 */
	public ListInfo queryViewAuthService(String sortKey, boolean desc,
			long offset, int pagesize, ServiceQueryEntity queryEntity) throws Exception;
	
	/***
	 * 查询有请求权限的服务
	 * @param queryEntity 服务过滤条件
	 * @return ListInfo 返回有服务请求权限的服务分页集合
	 * @throws Exception
	 */
	public ListInfo queryRequestAuthService(String sortKey, boolean desc,
			long offset, int pagesize, ServiceQueryEntity queryEntity) throws Exception;
	/***
	 * 检查服务的调用或查看权限
	 * 
	 * @param serviceid 服务的标识
	 * @param account   服务调用者的账号
	 * @return
	 */
	public boolean checkServicePermission(String serviceid,String account);
	/***
	 * 查询有调用权限的服务数据字段
	 * @param queryEntity 服务过滤条件
	 * @return
	 * @throws Exception
	 */
	public List<ServiceMetadataEntity> queryAuthMetadata(ServiceQueryEntity queryEntity)
			throws Exception;
	
	/***
	 * 查询具有服务注册权限
	 * @param requesterId 待验证的服务请求方编号
	 * @return
	 * @throws Exception
	 */
	public boolean checkServiceRegistPermission(String requesterId) throws Exception;
}
