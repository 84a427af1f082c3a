/*
 * Forwards register and update requests to the registry's WSServiceService, fetching a proxy from
 * WebserviceFactory on every call. The plain methods run on the caller's thread and return the
 * registry's entity. The @Async variants do the same work but name callback beans to receive their
 * results. Exceptions are always rethrown unchanged.
 */
package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.uddi.servicemanage.entity.ServiceMetadataEntity;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.WSServiceService;
import com.meltano.esb.webservice.WebserviceFactory;

import java.util.List;

import org.frameworkset.spi.async.annotation.Async;
import org.frameworkset.spi.async.annotation.Result;

public class ServiceServiceDelegate {
	
	/**
	 * result=Result.YES with callback names the bean that receives the returned entity, here
	 * uddi_regservice_callback.
	 */
	@Async(result=Result.YES,callback="uddi_regservice_callback")
	public WSServiceEntity asyncRegService(String username,String pwd, List<ServiceMetadataEntity> listbean,WSServiceEntity bean)throws Exception{
		try {
			WSServiceService realService=getservice();
			
			return realService.regService(username, pwd, listbean, bean);
		} catch (Exception e) {
			
			throw e;
		}
	}
	public WSServiceEntity regService(String username,String pwd, List<ServiceMetadataEntity> listbean,WSServiceEntity bean)throws Exception{
		try {
			WSServiceService realService=getservice();
			return realService.regService(username, pwd, listbean, bean);
		} catch (Exception e) {
			
			throw e;
		}
	}
	/**
	 * Same pattern as asyncRegService, with the result routed to uddi_updateservice_callback.
	 */
	@Async(result=Result.YES,callback="uddi_updateservice_callback")
	public WSServiceEntity asyncUpdateService(String username, String pwd, List<ServiceMetadataEntity> listbean,
			WSServiceEntity bean)throws Exception {
		try{
			WSServiceService realService=getservice();
			
			return realService.updateService(username, pwd, listbean, bean);
			
		}catch(Exception e){
			throw e;
		}
	}
	public WSServiceEntity updateService(String username, String pwd, List<ServiceMetadataEntity> listbean,
			WSServiceEntity bean)throws Exception {
		try{
			WSServiceService realService = getservice();
			return realService.updateService(username, pwd, listbean, bean);
		}catch(Exception e){
			// Printing here and again in getservice means a factory failure can show its stack
			// trace twice before it propagates.
			e.printStackTrace();
			throw e;
		}
	}
	/**
	 * No proxy is cached; each call asks WebserviceFactory again.
	 */
	private WSServiceService getservice()throws Exception{
		try{
			WSServiceService realService=WebserviceFactory.getWSServiceService();
			return realService;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
}
