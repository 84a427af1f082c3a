package com.meltano.esb.uddi.queryservice.service;

import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.util.ListInfo;

import java.util.List;

public interface RequesterQueryService
{
	/**
	 * 查询服务请求者
	 * 
	 * @param req
	 * @return
	 * @throws Exception
	 */
	public Requester queryRequester(Requester req)
			throws Exception;

	public ListInfo queryService(String sortKey, boolean desc, long offset,
			int pagesize, ServiceQueryEntity queryEntity) throws Exception;

	public Constants.ServiceResponseError validatedRequester(
			String account, String password) throws Exception;

	/**
	 * 校验用户字段调用的权限
	 * 
	 * @param account
	 *            服务请求人的账号
	 * @param password
	 *            请求密码
	 * @param service_id
	 *            服务标识
	 * @param resultColumnFiled
	 *            结果字段
	 * @param orderColumnField
	 *            排序字段
	 * @param whereColumnField
	 *            条件字段
	 * @return 返回String类型的校验结果
	 */
	public  String checkRequesterPermission(String account,
			String password,String service_id, String[] resultColumnFiled,
			String[] orderColumnField, String[] whereColumnField)
			throws Exception;

	/***
	 * 用户认证
	 * 
	 * @param account
	 *            用户账户
	 * @param password
	 *            用户密码
	 * @return String 服务响应代码
	 * @throws Exception
	 */
	public String authenticate(String account, String password)
			throws Exception;

	/***
	 * 校验用户服务调用权限
	 * @param account  	服务调用者的账号
	 * @param serviceId 服务的标识GUID
	 * @param resultColumn  服务返回字段
	 * @param orderColumn   服务排序字段
	 * @param whereColumn   服务条件字段
	 * @return
	 */
	public String checkDataReusePermission(String account, String serviceId,
			String[] resultColumn, String[] orderColumn, String[] whereColumn) throws Exception;
	/***
	 * 校验用户服务调用权限
	 * @param account 服务调用者的账号
	 * @param serviceid 服务标识GUID
	 * @return
	 * @throws Exception
	 */
	public String checkServicePermission(String account,
			String serviceid) throws Exception;

	public String checkRequestAuth(ServiceEntity serviceEntity,
			String account) throws Exception;

	public List<ServiceMetadataEntity> queryAuthMetadata(
			ServiceQueryEntity queryEntity) throws Exception;

	/***
	 * 根据服务的guid查询服务
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ServiceEntity findServiceById(String id) throws Exception;
	
	/***
	 * 检测服务注册提供商是否具登记注册的许可
	 * @param requesterId 待检测的服务请求方编号
	 * @return
	 * @throws Exception
	 */
	public boolean  checkServiceRegistPermission(String requesterId) throws Exception;
	
}
