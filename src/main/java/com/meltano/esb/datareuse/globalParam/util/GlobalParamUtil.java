/*
 * Static helper that loads a bean context from a classpath XML once, when the class is
 * initialized, and keeps the "globalParamService" bean it finds there for all later calls. It also
 * reads three deployment levels as integer properties from that same context. Every parameter
 * lookup and the cache check pass straight to that one shared service. If the static block throws,
 * the class fails to initialize and every later use of it fails as well.
 */
package com.meltano.esb.datareuse.globalParam.util;

import com.meltano.esb.datareuse.globalParam.service.GlobalParamService;

import org.frameworkset.spi.ApplicationContext;

/**
* 类描述: 全局参数获取类
 */ 
public class GlobalParamUtil {
	
	/**
	 * Assigned only in the static block and shared by every caller; no setter exists, so it stays
	 * the bean resolved at load time.
	 */
	private static GlobalParamService globalParamService;
	
	//uddi部署级别
	private static int deployLevel_uddi = 1 ;
	//服务编排部署级别
	private static int deployLevel_datareuse = 1 ;
	//消息实例部署级别
	private static int deployLevel_media = 1 ;

	static {
		String filePath = "com/meltano/esb/datareuse/globalParam/service/globalparams.xml";
		// The context is resolved by this classpath path, and the service bean and the three level
		// properties below all come from it.
		ApplicationContext context = ApplicationContext.getApplicationContext(filePath);
		globalParamService = (GlobalParamService) context.getBeanObject("globalParamService");
		
		// 1 is passed as the default, matching the field initializers, so each level stays 1 when
		// the context supplies no value.
		deployLevel_uddi = context
				.getIntProperty("deployLevel.uddi", 1);
		deployLevel_datareuse = context
				.getIntProperty("deployLevel.datareuse", 1);
		deployLevel_media = context
				.getIntProperty("deployLevel.media", 1);
	}
	
	/**
	 * 根据全局参数名获取值
	 * @param param_name 参数名
	 * @return 参数值
	 */
	public static String getGlobalParamValue(String param_name) throws Exception{
		return globalParamService.getGlobalParamValue(param_name);
	}
	
	/**
	 * 根据全局参数名获取值,如果未设置则返回默认值
	 * @param param_name 参数名
	 * @param defaultValue 缺省值
	 * @return 参数值
	 */
	public static String getGlobalParamValue(String param_name,String defaultValue) throws Exception{
		
		String result = globalParamService.getGlobalParamValue(param_name);
		// Blank input counts as unset: "  " yields defaultValue, while " a " is returned
		// untrimmed.
		if (result == null || result.trim().length() == 0) {
			result = defaultValue;
		}
		return result;
	}
	
	/**
	 * 全局缓存中的全局参数 是否启用
	 * @return true:启用;false:不启用
	 */
	public static boolean isUseCache() {
		return globalParamService.isUseCache();
	}
	
	/**
	 * UDDI部署级别
	 * @return 部署级别
	 */
	public static int getDeployLevel_UDDI() {
		return deployLevel_uddi;
	}
	
	/**
	 * 服务编排部署级别
	 * @return 部署级别
	 */
	public static int getDeployLevel_DATAREUSE() {
		return deployLevel_datareuse;
	}
	
	/**
	 * 消息实例部署级别
	 * @return 部署级别
	 */
	public static int getDeployLevel_MEDIA() {
		return deployLevel_media;
	}

}
