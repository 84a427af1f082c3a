package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.datareuse.globalParam.service.GlobalParamService;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;

import java.util.List;

import org.frameworkset.web.servlet.support.WebApplicationContextUtils;

public class ServiceQuartReReg {
	/**
	 * 全局参数service
	 */
	private GlobalParamService globalParamService;
	/**
	 * 注册功能wsservice
	 */
	private ServiceServiceDelegate wsserviceService;
	/**
	 * 服务管理service
	 */
	private ServiceResourceService resourceService;
	
	public void reRegService()throws Exception{
		globalParamService=(GlobalParamService)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("globalParamService");
		// 正式uddi用户
		String user = globalParamService.getGlobalParamValue("UDDI_USER");
		String pwd = globalParamService.getGlobalParamValue("UDDI_PWD");
		System.out.println("name:"+user);
		wsserviceService=(ServiceServiceDelegate)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("uddi_regproxy");
        resourceService=(ServiceResourceService)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("serviceresourceService");
		List<ServiceResource> listen=resourceService.getNeedReRegService();
		if(listen!=null && listen.size()>0){
			for(int i=0;i<listen.size();i++){
			}
		}
	}
	public GlobalParamService getGlobalParamService() {
		return globalParamService;
	}
	public void setGlobalParamService(GlobalParamService globalParamService) {
		this.globalParamService = globalParamService;
	}
	public ServiceResourceService getResourceService() {
		return resourceService;
	}
	public void setResourceService(ServiceResourceService resourceService) {
		this.resourceService = resourceService;
	}
	public ServiceServiceDelegate getWsserviceService() {
		return wsserviceService;
	}
	public void setWsserviceService(ServiceServiceDelegate wsserviceService) {
		this.wsserviceService = wsserviceService;
	}
}
