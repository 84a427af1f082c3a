/*
 * Fetches a service's registry entity by id by calling a remote JAX-WS registry service through an
 * Apache CXF client proxy.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.datareuse.globalParam.util.GlobalParamUtil;
import com.meltano.esb.media.ServiceEntityObtainedById;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;
import com.meltano.esb.uddi.servicemanage.service.WSServiceService;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;

public class ServiceEntityObtainedByIdImpl implements ServiceEntityObtainedById {

	@Override
	public WSServiceEntity queryServiceEntityByServiceId(String serviceid) throws Exception{
		JaxWsProxyFactoryBean jaxWsProxyFactoryBean = new JaxWsProxyFactoryBean();
		// The endpoint is the UDDI.URL global parameter with a fixed port path appended; a fresh
		// proxy factory and proxy are built on every lookup.
		jaxWsProxyFactoryBean.setAddress(GlobalParamUtil.getGlobalParamValue("UDDI.URL")+"/cxfservices/UDDIServiceServiceImplPort");
		jaxWsProxyFactoryBean.setServiceClass(WSServiceService.class);
		WSServiceService wsServiceService = (WSServiceService) jaxWsProxyFactoryBean.create();
		// Whatever the remote service returns, including null, is passed through unchanged.
		WSServiceEntity wsserviceEntity = wsServiceService.findServiceEntityByServiceid(serviceid);
		return wsserviceEntity;
	}
}
