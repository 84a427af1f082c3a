/*
 * Web-service front end for providers that register or update services. Each call first checks the
 * account and password, the account's used flag and its registration permission through
 * RequesterQueryService, and only then delegates to ServiceService. Rejections come back as a
 * WSServiceEntity whose reg_error_info holds the message, not as exceptions. The provider id is
 * always taken from the authenticated account, not from the request.
 */
package com.meltano.esb.uddi.servicemanage.service.impl;

import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.queryservice.service.RequesterQueryService;
import com.meltano.esb.uddi.requester.entity.Requester;
import com.meltano.esb.uddi.servicemanage.entity.ServiceEntity;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.ServiceService;
import com.meltano.esb.uddi.servicemanage.service.WSServiceService;

import java.util.List;

import javax.jws.WebService;

@WebService(name = "com.meltano.esb.uddi.servicemanage.service.impl.ServiceService")
public class WSServiceServiceImpl implements WSServiceService {
	private ServiceService serviceService;
	private RequesterQueryService requestService;

	/**
	 * The checks run in a fixed order: credentials, then disabled account, then registration
	 * permission. The first failure returns its message. A null result from ServiceService means
	 * the transaction rolled back.
	 */
	public WSServiceEntity regService(String username, String pwd,
			List<ServiceMetadataEntity> listbean, WSServiceEntity bean)
			throws Exception {
		try {
			
			Requester requester = this.checkUserPwd(username, pwd);
			WSServiceEntity en = new WSServiceEntity();
			if(requester == null){
				en.setReg_error_info("注册信息验证未通过，用户名密码错误!");
				return en;
			}
			if(requester.getUsed_flag().equals(Constants.UsedBoolean.FALSE.getValue())){
				en.setReg_error_info("帐号被停用,无法发布服务");
				return en;
			}
			if(!this.checkHasRegPermission(requester.getService_requester_id())){
				en.setReg_error_info("对不起，您没有发布服务的权限，请联系注册中心！");
				return en;
			}
			
			// Overwrites any provider id the caller sent, so a service is always registered under
			// the authenticated account.
			bean.setService_provider_id(requester.getService_requester_id());
			return serviceService.regService(listbean,bean);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		
	}
	private Requester checkUserPwd(String username,String pwd) throws Exception{
		Requester requester= new Requester();
		requester.setService_requester_account(username);
		requester.setService_requester_password(pwd);
		// A null result means no matching account. Both public operations treat null as wrong
		// credentials.
		requester = this.requestService.queryRequester(requester);
		return requester;
	}
	private boolean checkHasRegPermission(String requesterId) throws Exception{
		
		return this.requestService.checkServiceRegistPermission(requesterId);
		
	}

	public void setServiceService(ServiceService serviceService) {
		this.serviceService = serviceService;
	}

	public WSServiceEntity findServiceEntityByServiceid(String servicid)
			throws Exception {
		ServiceEntity en = serviceService.findServiceById(servicid);		
		return serviceService.ConvertToWSen(en);
	}
	public RequesterQueryService getRequestService() {
		return requestService;
	}
	public void setRequestService(RequesterQueryService requestService) {
		this.requestService = requestService;
	}
	public ServiceService getServiceService() {
		return serviceService;
	}
	/**
	 * Unlike regService, the credential check is nested, so the wrong-credentials message is
	 * returned at the end, after the other branches.
	 */
	public WSServiceEntity updateService(String username, String pwd,
			List<ServiceMetadataEntity> listbean, WSServiceEntity bean)
			throws Exception {
		
		Requester requester = this.checkUserPwd(username, pwd);
		WSServiceEntity en = new WSServiceEntity();
		if(requester != null){
			if(requester.getUsed_flag().equals(Constants.UsedBoolean.FALSE.getValue())){
				en.setReg_error_info("帐号被停用,无法发布服务");
				return en;
			}
			if(!this.checkHasRegPermission(requester.getService_requester_id())){
				en.setReg_error_info("对不起，您没有发布服务的权限，请联系注册中心！");
				return en;
			}
			ServiceEntity existing = serviceService.findServiceById(bean.getService_id());
			// Ownership check: the stored service must exist and belong to the authenticated
			// account. A missing service id or another provider's service is rejected before any
			// write.
			if(existing == null || !requester.getService_requester_id().equals(existing.getService_provider_id())){
				en.setReg_error_info("对不起，您没有修改该服务的权限！");
				return en;
			}
			
			bean.setService_provider_id(requester.getService_requester_id());
			return serviceService.updateService(listbean,bean);
		}
		en.setReg_error_info("注册信息验证未通过，用户名密码错误!");
		return en;
		
		
	}
	
}
