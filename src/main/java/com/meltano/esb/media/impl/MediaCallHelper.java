/*
 * Calls a registered service by its id. It looks up the service's request URL, builds a JAX-WS
 * proxy for QueryService at that address and invokes the method named in the call by reflection.
 * If the service throws an Exception, that exception reaches the caller unwrapped.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.datareuse.servicequery.QueryService;
import com.meltano.esb.media.ServiceEntityObtainedById;
import com.meltano.esb.uddi.servicemanage.entity.WSServiceEntity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.frameworkset.soa.SOAMethodCall;
import org.frameworkset.soa.SOAMethodInfo;

/**
 * 服务调用介质: 通过注册中心按服务id找到服务的请求地址, 在该地址上以调用中的方法与参数调用服务
 */
public class MediaCallHelper {

	public static Object callService(SOAMethodCall servicecall) throws Exception {
		ServiceEntityObtainedById obtainer = new ServiceEntityObtainedByIdImpl();
		// Throws an Exception when no service is registered under that id.
		WSServiceEntity service = obtainer.queryServiceEntityByServiceId(servicecall.getServiceid());
		if (service == null) {
			throw new Exception("服务[" + servicecall.getServiceid() + "]不存在");
		}
		JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
		factory.setAddress(service.getService_request_url());
		// Every service is reached through the QueryService interface, whatever the registry entry
		// describes.
		factory.setServiceClass(QueryService.class);
		Object proxy = factory.create();
		SOAMethodInfo methodInfo = servicecall.getSoamethodinfo();
		// The method is matched on name and parameter types; a pair that QueryService lacks raises
		// NoSuchMethodException before any remote call.
		Method method = QueryService.class.getMethod(methodInfo.getMethodName(), methodInfo.getParamTypes());
		try {
			return method.invoke(proxy, methodInfo.getParams());
		} catch (InvocationTargetException e) {
			Throwable cause = e.getTargetException();
			// If the cause is an Exception it is rethrown directly; an Error cause stays wrapped
			// in the InvocationTargetException.
			throw cause instanceof Exception ? (Exception) cause : e;
		}
	}
}
