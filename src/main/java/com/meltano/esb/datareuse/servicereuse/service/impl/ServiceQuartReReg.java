/*
 * Re-submits every resource returned by getNeedReRegService to the registry, synchronously and one
 * at a time. Each run of reRegService looks up its three collaborators in the web application
 * context, replacing anything set through the setters. It then reads the registry user and
 * password from global parameters. For each resource it builds the metadata list and service
 * entity and calls register or update. On success it stores status 2, the returned service id and
 * a false scan flag.
 */
package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.datareuse.globalParam.service.GlobalParamService;
import com.meltano.esb.datareuse.servicereuse.entity.ServiceResource;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;
import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;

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
		List<ServiceResource> resources=resourceService.getNeedReRegService();
		if(resources!=null && resources.size()>0){
			for(int i=0;i<resources.size();i++){
				// 与同步注册相同: 未注册过的注册, 已有注册中心服务ID的更新
				ServiceResource entity = resources.get(i);
				// Any exception for one resource is printed and the loop moves on, so one failing
				// entry does not stop the others.
				try{
					List<ServiceMetadataEntity> list = resourceService.ConvertListServiceMetadata(resourceService.getListDetailById(entity.getService_res_id()));
					WSServiceEntity en = resourceService.ConvertServiceEntity(entity);
					// A null or blank service id means the resource has no registry id yet, so it
					// is registered; otherwise the existing registry entry is updated.
					if (null == en.getService_id() || en.getService_id().trim().length() == 0) {
						en = wsserviceService.regService(user, pwd, list, en);
					} else {
						en = wsserviceService.updateService(user, pwd, list, en);
					}
					// Only a non-null result with a non-blank service id counts as success; in any
					// other case the stored row is not changed.
					if (null != en && null != en.getService_id() && en.getService_id().trim().length() > 0) {
						entity.setStatus("2");
						entity.setService_id(en.getService_id());
						entity.setScan_flag(Constants.UsedBoolean.FALSE.getValue());
						// This overload also inserts a status log entry, whose operator comes from
						// AccessControl.getInstance().
						resourceService.updateResourceService(entity);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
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
