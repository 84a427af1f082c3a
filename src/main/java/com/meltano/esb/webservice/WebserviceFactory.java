/*
 * Hands out client objects for several service interfaces. Each is either a CXF JAX-WS proxy to a
 * remote endpoint or a bean from the web application context, cached in a static
 * ConcurrentHashMap. The getters that check a deploy level build a proxy when that level is 2 and
 * read the bean otherwise. Lookups run without a lock, and a miss builds the object inside a block
 * synchronized on the class. The getters share that lock but use separate maps.
 */
package com.meltano.esb.webservice;

import com.meltano.esb.datareuse.globalParam.util.GlobalParamUtil;
import com.meltano.esb.datareuse.servicequery.QueryService;
import com.meltano.esb.datareuse.servicereuse.service.WSResourceService;
import com.meltano.esb.media.WebserviceServiceCallDelegate;
import com.meltano.esb.uddi.servicemanage.service.WSPermissionService;
import com.meltano.esb.uddi.servicemanage.service.WSServiceService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.frameworkset.web.servlet.support.WebApplicationContextUtils;

public class WebserviceFactory {
	/**
	 * Remote entries are keyed by the UDDI.URL value and the local bean by the literal key
	 * "local", so both kinds can sit in this map at once.
	 */
	private static Map<String,WSServiceService> wSServiceServicemap = new ConcurrentHashMap<String,WSServiceService>();
	private static Map<String,WSPermissionService> wSPermissionServicemap = new ConcurrentHashMap<String,WSPermissionService>();
	private static Map<String,QueryService> queryServicemap = new ConcurrentHashMap<String,QueryService>();
	private static Map<String,WebserviceServiceCallDelegate> webserviceServiceCallDelegatemap = new ConcurrentHashMap<String,WebserviceServiceCallDelegate>();
	/**
	 * Keys here are the callback URL plus the suffix "webservice" or "local", so one callback URL
	 * can hold a remote and a local entry side by side.
	 */
	private static Map<String,WSResourceService> wSResourceServicemap = new ConcurrentHashMap<String,WSResourceService>();
	/**
	 * 获取WSServiceService对象：远程部署时创建CXF代理，否则从web容器中获取
	 */
	public static WSServiceService getWSServiceService() throws Exception{
		WSServiceService realService = null;
		// This value is used both as the cache key and as the base of the proxy address; if it
		// were null, the ConcurrentHashMap lookup would throw NullPointerException.
		String wsdlurl = GlobalParamUtil.getGlobalParamValue("UDDI.URL");
		try{
			// The UDDI deploy level is read again on every call, so a change in that setting
			// decides which cache key is consulted the next time.
			if(GlobalParamUtil.getDeployLevel_UDDI() == 2){
			    realService = wSServiceServicemap.get(wsdlurl);
			    if(realService != null)
			        return realService;
			    // The map is not checked again inside the lock, so a caller that waited here
			    // builds a new proxy and replaces the cached one.
			    synchronized(WebserviceFactory.class){
					JaxWsProxyFactoryBean  jaxWsProxyFactoryBean = new  JaxWsProxyFactoryBean();
					// The endpoint is the configured base plus a fixed path, so a base of "abc"
					// gives "abc/cxfservices/UDDIServiceServiceImplPort".
					jaxWsProxyFactoryBean.setAddress(wsdlurl+"/cxfservices/UDDIServiceServiceImplPort");
					jaxWsProxyFactoryBean.setServiceClass(WSServiceService.class);
					realService = (WSServiceService) jaxWsProxyFactoryBean.create();
					wSServiceServicemap.put(wsdlurl,realService);
					return realService;
			    }
			}else{
			    realService = wSServiceServicemap.get("local");
			    if(realService != null)
				return realService;
			    synchronized(WebserviceFactory.class){
					// The bean is cast directly, so a bean of another type under this name fails
					// with ClassCastException, which goes to the catch below.
					realService = (WSServiceService)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("uddi_wsserviceService");
					wSServiceServicemap.put("local",realService);
					return realService;
			    }
			}
		} catch (Exception e) {
			// Only this getter prints the stack trace before rethrowing; the other getters rethrow
			// without logging.
			e.printStackTrace();
			throw e;
		}
	}
	
	
	/**
	 * 获取WSPermissionService对象：远程部署时创建CXF代理，否则从web容器中获取
	 */
	public static WSPermissionService getWSPermissionService() throws Exception{
		WSPermissionService wsPermissionService = null;
		String wsdlurl = GlobalParamUtil.getGlobalParamValue("UDDI.URL");
		try{
			if(GlobalParamUtil.getDeployLevel_UDDI() == 2){
			    wsPermissionService = wSPermissionServicemap.get(wsdlurl);
			    if(wsPermissionService != null)
				return wsPermissionService;
			    synchronized(WebserviceFactory.class){
					JaxWsProxyFactoryBean  jaxWsProxyFactoryBean = new  JaxWsProxyFactoryBean();
					jaxWsProxyFactoryBean.setAddress(wsdlurl+"/cxfservices/UDDIWSPermissionServiceImplPort");
					jaxWsProxyFactoryBean.setServiceClass(WSPermissionService.class);
					wsPermissionService = (WSPermissionService) jaxWsProxyFactoryBean.create();
					wSPermissionServicemap.put(wsdlurl,wsPermissionService);
					return wsPermissionService;
			    }
			}else{
			    wsPermissionService = wSPermissionServicemap.get("local");
			    if(wsPermissionService != null)
				return wsPermissionService;
			    synchronized(WebserviceFactory.class){
					wsPermissionService = (WSPermissionService)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("uddi_wspermissionservice_query");
					wSPermissionServicemap.put("local",wsPermissionService);
					return wsPermissionService;
			    }
			}
		}catch(Exception ex ){
			throw ex; 
		}
	}
    
	/**
	 * 获取QueryService对象：远程部署时创建CXF代理，否则从web容器中获取
	 */
	public static QueryService getQueryService() throws Exception{
		QueryService queryService = null;
		String wsdlurl = GlobalParamUtil.getGlobalParamValue("UDDI.URL");
		try{
			// The branch is chosen by the data-reuse deploy level, but the remote address is still
			// built from UDDI.URL.
			if(GlobalParamUtil.getDeployLevel_DATAREUSE() == 2){
			    queryService = queryServicemap.get(wsdlurl);
			    if(queryService != null)
				return queryService;
			    synchronized(WebserviceFactory.class){
					JaxWsProxyFactoryBean  jaxWsProxyFactoryBean = new  JaxWsProxyFactoryBean();
					jaxWsProxyFactoryBean.setAddress(wsdlurl+"/cxfservices/queryservice");
					jaxWsProxyFactoryBean.setServiceClass(QueryService.class);
					queryService = (QueryService) jaxWsProxyFactoryBean.create();
					queryServicemap.put(wsdlurl,queryService);
					return queryService;
			    }
			}else{
			    queryService = queryServicemap.get("local");
			    if(queryService != null)
				return queryService;
			    synchronized(WebserviceFactory.class){
					queryService = (QueryService)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("esb.webservice.queryservice");
					queryServicemap.put("local",queryService);
					return queryService;
			    }
			}
		}catch(Exception ex ){
			throw ex; 
		}
	}
	
	
	/**
	 * 按地址获取（并缓存）服务调用代理
	 */
	public static WebserviceServiceCallDelegate getWebserviceServiceCallDelegate(String wsdladdress) throws Exception{
		// There is no deploy-level check here, so this always returns a remote proxy.
		WebserviceServiceCallDelegate webserviceServiceCallDelegate = webserviceServiceCallDelegatemap.get(wsdladdress);
		if(webserviceServiceCallDelegate != null)
		     return webserviceServiceCallDelegate;
	    synchronized(WebserviceFactory.class){
	    	JaxWsProxyFactoryBean  jaxWsProxyFactoryBean = new  JaxWsProxyFactoryBean();
	    	// Each distinct address gets its own cached proxy; the same address given with and
	    	// without a trailing slash is cached twice.
	    	jaxWsProxyFactoryBean.setAddress(wsdladdress+"/cxfservices/servicecall");
			jaxWsProxyFactoryBean.setServiceClass(WebserviceServiceCallDelegate.class);
			webserviceServiceCallDelegate = (WebserviceServiceCallDelegate) jaxWsProxyFactoryBean.create();
			webserviceServiceCallDelegatemap.put(wsdladdress,webserviceServiceCallDelegate);    
			return webserviceServiceCallDelegate;
	    }
	}
	
	/**
	 * 获取WSResourceService对象：远程部署时按回调地址创建CXF代理，否则从web容器中获取
	 */
	public static WSResourceService getWSResourceService(String callbackurl) throws Exception{
        WSResourceService wSResourceService = null;
		try{
			if(GlobalParamUtil.getDeployLevel_DATAREUSE() == 2){
			    // A callback URL "abc" is looked up as "abcwebservice" in remote mode and as
			    // "abclocal" in local mode.
			    wSResourceService = wSResourceServicemap.get(callbackurl + "webservice");
			    if(wSResourceService != null)
					return wSResourceService;
			    synchronized(WebserviceFactory.class){
					JaxWsProxyFactoryBean  jaxWsProxyFactoryBean = new  JaxWsProxyFactoryBean();
					// Unlike the other getters, no path is appended, so callbackurl must already
					// be the full endpoint address.
					jaxWsProxyFactoryBean.setAddress(callbackurl);
					jaxWsProxyFactoryBean.setServiceClass(WSResourceService.class);
					wSResourceService = (WSResourceService) jaxWsProxyFactoryBean.create();
					wSResourceServicemap.put(callbackurl + "webservice",wSResourceService);
					return wSResourceService;
			    }
			}else{
				wSResourceService = wSResourceServicemap.get(callbackurl + "local");
			    if(wSResourceService != null)
					return wSResourceService;
			    synchronized(WebserviceFactory.class){
			    	// The same bean is returned for every callback URL, yet it is cached once per
			    	// URL under its own key.
			    	wSResourceService = (WSResourceService)WebApplicationContextUtils.getWebApplicationContext().getBeanObject("datareuse_wsserviceService");
			    	wSResourceServicemap.put(callbackurl + "local",wSResourceService);    
					return wSResourceService;
			    }
			}
		}catch(Exception ex ){
			throw ex;
		}
	}
	
}
