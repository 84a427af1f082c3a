/*
 * Web-service endpoint implementation that hands each incoming WSServiceResEntity to the injected
 * service's uddicallback overload. In ServiceResourceServiceImpl, that overload updates the row by
 * registration id and logs the status. Exceptions propagate to the web-service caller.
 */
package com.meltano.esb.datareuse.servicereuse.service.impl;

import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;
import com.meltano.esb.datareuse.servicereuse.service.ServiceResourceService;
import com.meltano.esb.datareuse.servicereuse.service.WSResourceService;

public class WSResourceServiceImpl  implements WSResourceService{

	private ServiceResourceService resourceService;
	
	@Override
	public void updateResourceEntityByReg(WSServiceResEntity bean) throws Exception {
		resourceService.uddicallback(bean);
		
	}
	public ServiceResourceService getResourceService() {
		return resourceService;
	}
	public void setResourceService(ServiceResourceService resourceService) {
		this.resourceService = resourceService;
	}

}
