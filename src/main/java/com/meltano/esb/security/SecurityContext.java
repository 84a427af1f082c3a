package com.meltano.esb.security;

public interface SecurityContext {
	/**
	 * 获取请求用户
	 */
	public String getRequestor();
	/**
	 * 获取请求用户密码
	 */
	public String getRequestPassword();
	/**
	 * 判断请求用户是否合法，当合法时返回用户id，否则返回null
	 */
	public String checkRequestor();
	public String checkRequestorPassword() throws Exception;
	/**
	 * 
	 * @param account
	 * @param serviceId
	 * @param resultColumn
	 * @param orderColumn
	 * @param whereColumn
	 */
	public String checkDataReusePermission(String account,String serviceId,String[] resultColumn,String[] orderColumn,String[] whereColumn)throws Exception ;
	
	public String checkServicePermission(String account,String serviceid)throws Exception ;
	
}
