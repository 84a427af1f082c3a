package com.meltano.esb.uddi.queryservice.service;

import javax.jws.WebService;

@WebService
public interface WSRequestQueryService {

	/*
	 * 
	 * 服务调用方按照用户名和密码去服务提供方查找自己有权限调用的服务
	 * 
	 * @param user 服务调用方用户名
	 * 
	 * @param pwd 服务调用方密码
	 * 
	 * @param service_name 服务名称，模糊查询
	 * 
	 * @param service_id 服务id，模糊查询
	 * 
	 * @param business_line_code 业务条线编码，精确查询
	 * 
	 * @param onlyNeedAuthRecord if true则只查询自己调用授权的数据服务，如果false则查询所有自己有权限看到（包括查看授权和自己调用授权）的数据服务
	 * 
	 * @throws exception
	 */
	public String queryServiceByRequest(String user, String pwd,
			String service_name, String service_id, String business_line_code,
			boolean onlyNeedAuthRecord) throws Exception;
}
