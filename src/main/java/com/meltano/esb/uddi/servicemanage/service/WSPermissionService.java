package com.meltano.esb.uddi.servicemanage.service;

import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;

import java.util.List;

import javax.jws.WebService;

/**
 * Published as a web service. The requestitems, orders and conditions arrays have the same roles
 * here and in checkDataReusePermission.
 */
@WebService
public interface WSPermissionService {
	/**
	 * 判断客户用户名密码是否有权限访问某个服务的可请求条目、可用条件、可用排序列
	 * 
	 * @param requestor
	 * @param requestorpassword
	 * @param serviceid
	 * @param requestitems
	 * @param orders
	 * @param conditions
	 * @return String 返回格式为：1111 ;1表示允许，全为0表示没有权限访问此服务
	 * @throws Exception
	 */
	public String checkRequesterPermission(String requestor,
			String requestorpassword, String serviceid, String requestitems[],
			String orders[], String conditions[]) throws Exception;

	/**
	 * The password is passed as a plain String, as in checkRequesterPermission.
	 */
	public String authenticate(String requestor, String requestorpassword)
			throws Exception;

	/**
	 * 判断客户是否有权限访问某个服务
	 * 
	 * @param requestor
	 * @param serviceId
	 * @param fieldname
	 * @return 如果不为空，null 返回元数据相关信息 如：allowwedfields=leiname,leinumber etc.
	 */
	public String checkPermission(String requestor, String serviceId,
			String fieldname);

	/**
	 * Takes the same three arrays as checkRequesterPermission but no password. Unlike
	 * checkPermission it declares Exception.
	 */
	public String checkDataReusePermission(String requestor, String serviceId,
			String[] requestItems, String[] orders, String[] conditions)
			throws Exception;

	public String checkServicePermission(String requestor, String serviceId)
			throws Exception;

	/**
	 * (查询增强)判断客户是否有权限访问某个服务的元数据
	 * 
	 * @param entity
	 * @return List<ServiceMetadataEntity>
	 * @throws Exception
	 */
	public List<ServiceMetadataEntity> queryAuthMetadata(ServiceQueryEntity entity)
			throws Exception;

}
