/*
 * Holds a requestor name and password and answers identity and permission checks by delegating to
 * the WSPermissionService that WebserviceFactory returns. The password check uses the stored
 * requestor and password, while the data-reuse and service permission checks use only their
 * arguments and ignore the stored fields. Each check fetches the service afresh and rethrows any
 * exception unchanged, so a failure reaches the caller as the original exception.
 */
package com.meltano.esb.security.impl;

import com.meltano.esb.security.SecurityContext;
import com.meltano.esb.uddi.servicemanage.service.WSPermissionService;
import com.meltano.esb.webservice.WebserviceFactory;

public class SecurityContextImpl implements SecurityContext {
    private String requestor;
    private String requestpassword;

    /**
     * Leaves requestor and password null; there are no setters, so checkRequestorPassword would
     * then pass nulls to authenticate.
     */
    public SecurityContextImpl() {
    }

    public SecurityContextImpl(String requestor, String requestpassword) {
        this.requestor = requestor;
        this.requestpassword = requestpassword;
    }

    public String getRequestor() {
        return this.requestor;
    }

    public String getRequestPassword() {
        return this.requestpassword;
    }

    /**
     * 检查请求用户账号和密码是否合法,返回请求用户id，不合法则直接抛出异常
     */
    public String checkRequestorPassword() throws Exception {
        WSPermissionService wsPermissionService = WebserviceFactory.getWSPermissionService();
        try {
            return wsPermissionService.authenticate(requestor, requestpassword);
        } catch (Exception e) {
            throw e;
            
        }

    }
    
    /**
     * 
     * 检查用户是否有数据复用权限
     * 
     * @param account 数据复用服务请求用户
     * @param serviceId  数据复用资源代码标识
     * @param resultColumn 用户需要的数据复用结果列
     * @param orderColumn 数据复用结果排序列
     * @param whereColumn 数据复用条件列
     * @return 返回请求用户账号id,当请求合法时返回该id,否则抛出异常
     * @throws Exception
     */
    public String checkDataReusePermission(String account,String serviceId,String[] resultColumn,String[] orderColumn,String[] whereColumn)throws Exception 
    {
    	try {
			return WebserviceFactory.getWSPermissionService().checkDataReusePermission(account, serviceId, resultColumn, orderColumn, whereColumn);
		} catch (Exception e) {			
			throw e;
		}
    }
    
    /**
     * 
     * 检查用户是否有服务调用权限
     * 
     * @param account 服务请求用户
     * @param serviceid  服务全局标识
     * @return 返回请求用户账号id,当请求合法时返回该id,否则抛出异常
     * @throws Exception
     */
    public String checkServicePermission(String account,String serviceid)throws Exception 
    {
    	try {
			return WebserviceFactory.getWSPermissionService().checkServicePermission(account, serviceid);
		} catch (Exception e) {
				
			throw e;
		}
    }

    /**
     * Returns null for every call, without consulting the stored requestor.
     */
    public String checkRequestor() {
        return null;
    }

}
