package com.meltano.esb.security;

public interface AccessControl {
	/**
	 * 对用户进行身份认证，包括用户名、用户密码
	 * @param context
	 */
	public boolean auth(SecurityContext context);
	
	/**
	 * 进行授权控制，涉及到用户是否有权申请数据复用或者使用某个服务资源
	 * @param securityContext
	 */
	public boolean checkPermission(SecurityContext securityContext);
}
