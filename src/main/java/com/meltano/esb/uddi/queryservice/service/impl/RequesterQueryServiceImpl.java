/*
 * Decides whether a requester account may call a data service and which fields it may use, and
 * answers service and metadata lookups. The checks run in a fixed order: the account and password
 * are verified through the requester DAO, then the service is loaded through ServiceDao and must
 * be in START status. Next, a call-permission row is required when the service's request flag is
 * TRUE. Finally, the requested result, order and where fields are matched against the service
 * metadata. Results are ServiceResponseError names as strings, where AUTH_OK means allowed; both
 * DAOs are injected through setters.
 */
package com.meltano.esb.uddi.queryservice.service.impl;

import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.queryservice.dao.RequesterQueryDao;
import com.meltano.esb.uddi.queryservice.entity.ServiceQueryEntity;
import com.meltano.esb.uddi.queryservice.service.RequesterQueryService;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.servicemanage.dao.ServiceDao;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.frameworkset.util.ListInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequesterQueryServiceImpl implements RequesterQueryService {
	/**
	 * Supplies requester login lookup, permission counts and the metadata each account is
	 * authorized for.
	 */
	private RequesterQueryDao requesterQueryDao;
	/**
	 * Supplies the service record by id and the full metadata list of a service.
	 */
	private ServiceDao serviceDao;

	public RequesterQueryDao getRequesterQueryDao() {
		return this.requesterQueryDao;
	}

	public void setRequesterQueryDao(RequesterQueryDao requesterQueryDao) {
		this.requesterQueryDao = requesterQueryDao;
	}

	public ServiceDao getServiceDao() {
		return this.serviceDao;
	}

	public void setServiceDao(ServiceDao serviceDao) {
		this.serviceDao = serviceDao;
	}

	@Override
	public Requester queryRequester(Requester req) throws Exception
	{
		System.out.println("==============");
		// Returns null when no requester matches the account and password in the bean.
		return (Requester)requesterQueryDao.queryRequester(req);
	}

	/*
	 * 用户调用权限验证，返回错误代码
	 */
	@Override
	public String checkRequesterPermission(String account, String password,String serviceId,
			String[] resultColumn, String[] orderColumn, String[] whereColumn)
					throws Exception
	{
		// Starts as AUTH_OK, so a started service whose request flag is not TRUE passes without
		// any further check, including the field check.
		String checkResult = Constants.ServiceResponseError.AUTH_OK.toString();
		// validatedRequester never returns null, so any result other than AUTH_OK, such as
		// ACCOUNT_STOPED, is returned as is.
		Constants.ServiceResponseError validatedAccountResult = validatedRequester(account,password);
		// 对用户账户密码进行校验
		if(validatedAccountResult != null
				&& validatedAccountResult != Constants.ServiceResponseError.AUTH_OK)
		{
			return validatedAccountResult.toString();
		}
		else
		{
			//根据服务的id查询服务
			ServiceEntity serviceEntity = serviceDao.findServiceById(serviceId);
			// Only the START status value allows further checks; a null or any other status gives
			// SERVICE_UNUSED.
			String status = serviceEntity.getStatus();
			if(status != null && status.equals(Constants.ServiceStatus.START.getValue()))
			{
				String requestNeedAuth = serviceEntity.getRequest_need_auth_flag();
				if(requestNeedAuth != null && 
						requestNeedAuth.equals(Constants.UsedBoolean.TRUE.getValue()))
				{
					// checkRequestAuth repeats the flag test, so here it reduces to the
					// permission-row lookup. validateColumns returns null when every requested
					// field is allowed, which leaves AUTH_OK.
					checkResult = checkRequestAuth(serviceEntity, account);
					if(Constants.ServiceResponseError.AUTH_OK.toString().equals(checkResult)){
						String columnResult = validateColumns(serviceEntity, account,
								resultColumn,orderColumn,whereColumn);
						if(columnResult != null){
							checkResult = columnResult;
						}
					}
				}
				
			}
			else
			{
				checkResult = Constants.ServiceResponseError.SERVICE_UNUSED.toString();
			}
		}
		
		return checkResult;
	}

	@Override
	public String authenticate(String account, String password) throws Exception
	{
		try
		{
			Constants.ServiceResponseError validatedAccountResult = validatedRequester(account,password);
			if(validatedAccountResult != null)
			{
				return validatedAccountResult.toString();
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		
		// Reached only if validatedRequester returned null. Since it assigns a result on every
		// path, this method in practice returns AUTH_OK, ACCOUNT_STOPED or ACCOUNT_OR_PASSWORD_ERR
		// as strings.
		return Constants.ServiceResponseError.UNKNOW_EER.getValue();
	}
	
	@Override
	public String checkServicePermission(String account, String serviceid)
	throws Exception
	{
		// Delegates to the overload that loads the service by id, so the service status is checked
		// as well as the permission row.
		return checkRequestAuth(serviceid, account);
	}

	/**
	 * Follows the same sequence as checkRequesterPermission but without verifying the account and
	 * password. Exceptions from loading the service, the permission lookup or the field check are
	 * caught, and their message is returned as the result string instead of being thrown.
	 */
	@Override
	public String checkDataReusePermission(String account, String serviceId,
			String[] resultColumn, String[] orderColumn, String[] whereColumn)
	{
		// Stays empty when the service is started but its request flag is not TRUE, so that case
		// returns "" rather than AUTH_OK.
		String checkResult = "";
		ServiceEntity serviceEntity;
		try {
			serviceEntity = serviceDao.findServiceById(serviceId);
		} catch (Exception e) {
			return e.getMessage();
		}
		String status = serviceEntity.getStatus();
		if(status != null && status.equals(Constants.ServiceStatus.START.getValue()))
		{
			String requestNeedAuth = serviceEntity.getRequest_need_auth_flag();
			if(requestNeedAuth != null && 
					requestNeedAuth.equals(Constants.UsedBoolean.TRUE.getValue()))
			{
				try {
					checkResult = checkRequestAuth(serviceEntity, account);
				} catch (Exception e) {
					return e.getMessage();
				}
				
				if(Constants.ServiceResponseError.AUTH_OK.toString().equals(checkResult)){
					try {
						String columnResult = validateColumns(serviceEntity, account,
								resultColumn,orderColumn,whereColumn);
						if(columnResult != null){
							checkResult = columnResult;
						}
					} catch (Exception e) {
						return e.getMessage();
					}
				}
			}
			
		}
		else
		{
			checkResult = Constants.ServiceResponseError.SERVICE_UNUSED.toString();
		}
		
		return checkResult;
	}
	@Override
	public String checkRequestAuth(ServiceEntity serviceEntity,String account) throws Exception
	{
		// Does not look at the service status. A service whose request flag is not TRUE always
		// passes; otherwise the DAO count must be positive.
		String checkResult = Constants.ServiceResponseError.AUTH_OK.toString();
		
		String requestNeedAuth = serviceEntity.getRequest_need_auth_flag();
		if(requestNeedAuth != null && 
				requestNeedAuth.equals(Constants.UsedBoolean.TRUE.getValue()))
		{
			// The DAO returns false both when no row matches and when its query fails, so either
			// case gives SERVICE_NOAUTH.
			boolean hasRequest = requesterQueryDao.checkServicePermission(serviceEntity.
					getService_id(), account);
			if(hasRequest == false )
			{
				checkResult = Constants.ServiceResponseError.SERVICE_NOAUTH.toString();
				
			}
		}
		
		return checkResult;
	}
	
	/**
	 * Loads the service itself and, unlike the entity overload, also rejects any status other than
	 * START with SERVICE_UNUSED.
	 */
	public String checkRequestAuth(String serviceid,String account) throws Exception
	{
		String checkResult = Constants.ServiceResponseError.AUTH_OK.toString();
		ServiceEntity  serviceEntity = serviceDao.findServiceById(serviceid);
		
		String requestNeedAuth = serviceEntity.getRequest_need_auth_flag();
		if(serviceEntity.getStatus() != null && 
				serviceEntity.getStatus().equals(Constants.ServiceStatus.START.getValue()))
		{
			if(requestNeedAuth.equals(Constants.UsedBoolean.TRUE.getValue()))
			{
				boolean hasRequest = requesterQueryDao.checkServicePermission(serviceid,account);
				if(hasRequest == false)
				{
					checkResult = Constants.ServiceResponseError.SERVICE_NOAUTH.toString();
				}
			}
		}
		else
		{
			checkResult = Constants.ServiceResponseError.SERVICE_UNUSED.toString();
		}
		return checkResult;
	}

	/**
	 * Collects the allowed order, where and result field codes into three maps keyed by metadata
	 * code, then checks the caller's arrays in the order result, order, where, and returns the
	 * first failure code. Null means every requested field is allowed, and a null or empty array
	 * skips its check. Example: on a service without metadata auth whose only column A is flagged
	 * as result and condition, resultColumn {"A"} with whereColumn {"B"} returns
	 * WHERE_FIELD_NOAUTH.
	 */
	public String validateColumns(ServiceEntity serviceEntity,
			String account,String[] resultColumn,String[] orderColumn,
			String[] whereColumn) throws Exception
	{
		String metadataNeedAuth = serviceEntity.getMetadata_need_auth_flag();
		//加载服务的全部数据字段
		List<ServiceMetadataEntity> metadtaList = serviceDao.getMetadatasByServiceId(serviceEntity.getService_id());
		// The values are metadata names, but only the keys are consulted.
		Map orderColumnMap = new HashMap();
		Map whereColumnMap = new HashMap();
		Map resultColumnMap = new HashMap();
		for(ServiceMetadataEntity serviceMetadataEntity: metadtaList)
		{
			String result_column_flag = serviceMetadataEntity.getResult_column_flag();
			String condition_column_flag = serviceMetadataEntity.getCondition_column_flag();
			String order_column_flag = serviceMetadataEntity.getOrder_column_flag();
			if(order_column_flag != null &&
					order_column_flag.equals(Constants.UsedBoolean.TRUE.getValue()))
			{
				orderColumnMap.put(serviceMetadataEntity.getMetadata_code(), 
						serviceMetadataEntity.getMetadata_name());
			}
			if(condition_column_flag != null && 
					condition_column_flag.equals(Constants.UsedBoolean.TRUE.getValue()))
			{
				whereColumnMap.put(serviceMetadataEntity.getMetadata_code(), 
						serviceMetadataEntity.getMetadata_name());
			}
			if(result_column_flag != null && 
					result_column_flag.equals(Constants.UsedBoolean.TRUE.getValue())
					&& !Constants.UsedBoolean.TRUE.getValue().equals(metadataNeedAuth))//需要元数据授权时结果列只取已授权的(见下)
			{
				resultColumnMap.put(serviceMetadataEntity.getMetadata_code(), 
						serviceMetadataEntity.getMetadata_name());
			}
		}
		// When metadata auth is required, result fields come only from the rows granted to this
		// account, while order and where fields stay open to every flagged column.
		if(metadataNeedAuth != null && 
				metadataNeedAuth.equals(Constants.UsedBoolean.TRUE.getValue()))
		{
			// Only the service id and account are set, so the DAO takes its account-based
			// statement.
			ServiceQueryEntity queryEntity = new ServiceQueryEntity();
			queryEntity.setService_id(serviceEntity.getService_id());
			queryEntity.setService_requester_account(account);
			metadtaList = requesterQueryDao.queryAuthMetadata(queryEntity);
			for(ServiceMetadataEntity serviceMetadataEntity: metadtaList)
			{
				String result_column_flag = serviceMetadataEntity.getResult_column_flag();
				
				if(result_column_flag != null && 
						result_column_flag.equals(Constants.UsedBoolean.TRUE.getValue()))
				{
					resultColumnMap.put(serviceMetadataEntity.getMetadata_code(), 
							serviceMetadataEntity.getMetadata_name());
				}
			}
		}
		// A duplicated code passes as long as it is in the map; the first missing code ends the
		// check.
		if(resultColumn != null && resultColumn.length > 0)
		{
			for(String elt : resultColumn)
			{
				if(!resultColumnMap.containsKey(elt))
				{
					return Constants.ServiceResponseError.RESULT_FIELD_NOAUTH.toString();
				}
			}
		}
		if(orderColumn != null && orderColumn.length > 0)
		{
			for(String elt : orderColumn)
			{
				if(!orderColumnMap.containsKey(elt))
				{
					return Constants.ServiceResponseError.ORDER_FIELD_NOAUTH.toString();
				}
			}
		}
		if(whereColumn != null && whereColumn.length > 0)
		{
			for(String elt : whereColumn)
			{
				if(!whereColumnMap.containsKey(elt))
				{
					return Constants.ServiceResponseError.WHERE_FIELD_NOAUTH.toString();
				}
			}
		}
		return null;
	}

	public Constants.ServiceResponseError validatedRequester(String account,
			String password) throws Exception
	{
		// Assigned on each branch below, so a non-null value is returned unless the lookup throws.
		Constants.ServiceResponseError result = null;
		Requester requester = new Requester();
		// The lookup matches on both account and password, so a wrong password and an unknown
		// account both give ACCOUNT_OR_PASSWORD_ERR.
		requester.setService_requester_account(account);
		requester.setService_requester_password(password);
		requester = (Requester) requesterQueryDao.queryRequester(requester);
		if(requester != null)
		{
			// A used_flag equal to the FALSE value marks the account as disabled; any other value
			// counts as active.
			if(requester.getUsed_flag().equals(Constants.UsedBoolean.FALSE.getValue()))
			{
				//说明账号被停用
				result = Constants.ServiceResponseError.ACCOUNT_STOPED;
			}
			else
			{
				result = Constants.ServiceResponseError.AUTH_OK;
			}
		}
		else
		{
			result = Constants.ServiceResponseError.ACCOUNT_OR_PASSWORD_ERR;
		}
		return result;
	}

	@Override
	public ListInfo queryService(String sortKey, boolean desc, long offset,
			int pagesize, ServiceQueryEntity queryEntity) throws Exception
	{
		// Overwrites any status the caller supplied, so only started services are listed.
		queryEntity.setStatus(Constants.ServiceStatus.START.getValue());
		// A callPermission of null or FALSE lists the services the account may view; any other
		// value lists those it may call.
		if(queryEntity.getCallPermission() != null && !queryEntity.getCallPermission().equals(Constants.UsedBoolean.FALSE.getValue()))
		{
			return requesterQueryDao.queryRequestAuthService(sortKey, desc, offset,
	   			 pagesize, queryEntity);
		}
		else
		{
			return requesterQueryDao.queryViewAuthService(sortKey, desc, offset,
	   			 pagesize, queryEntity);
		}
		
	}

	@Override
	public List<ServiceMetadataEntity> queryAuthMetadata(
			ServiceQueryEntity queryEntity) throws Exception
	{
		List<ServiceMetadataEntity> metadtaList = null;
		//获取数据服务的id
		String serviceId = queryEntity.getService_id();
		//根据服务的id查询服务
		ServiceEntity serviceEntity = serviceDao.findServiceById(serviceId);
		// When the metadata flag is TRUE, only the fields granted to the requester in the query
		// entity are returned; otherwise the service's full metadata list is returned.
		if(serviceEntity.getMetadata_need_auth_flag().equals(
				Constants.UsedBoolean.TRUE.getValue()))
		{
			//需要登录用户的核查权限
			metadtaList = requesterQueryDao.queryAuthMetadata(queryEntity);
		}
		else
		{
			metadtaList = serviceDao.getMetadatasByServiceId(serviceId);
		}
		return metadtaList;
	}

	@Override
	public ServiceEntity findServiceById(String id) throws Exception
	{
		return serviceDao.findServiceById(id);
	}

	@Override
	public boolean checkServiceRegistPermission(String requesterId) throws Exception
	{
		// The DAO reports false on any query error instead of throwing.
		return requesterQueryDao.checkServiceRegistPermission(requesterId);
	}

}
