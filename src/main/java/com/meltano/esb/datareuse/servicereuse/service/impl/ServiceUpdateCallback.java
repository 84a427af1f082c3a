/*
 * Async callback for update results, with the same behaviour as ServiceRegCallback. handleResult
 * forwards the entity to uddicallback, which saves status, reject reason and service id and logs
 * the change. Exceptions are printed, not rethrown.
 */
package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;

import org.frameworkset.spi.async.CallBack;

public class ServiceUpdateCallback implements CallBack<WSServiceEntity>{

	private ServiceResourceService resourceService;
	
	/**
	 * Errors from the asynchronous call itself are dropped without output.
	 */
	@Override
	public void handleError(Throwable arg0) {
		
	}

	@Override
	public void handleResult(WSServiceEntity result) {
			try{
				resourceService.uddicallback(result);
			}catch(Exception e){
				e.printStackTrace();
			}
	}

	public ServiceResourceService getResourceService() {
		return resourceService;
	}

	public void setResourceService(ServiceResourceService resourceService) {
		this.resourceService = resourceService;
	}
	
}
