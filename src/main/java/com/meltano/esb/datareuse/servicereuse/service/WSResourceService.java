/*
 * Web-service contract for applying a registration result to a stored resource;
 * WSResourceServiceImpl passes the bean on to uddicallback.
 */
package com.meltano.esb.datareuse.servicereuse.service;

import com.meltano.esb.datareuse.servicereuse.entity.WSServiceResEntity;

import javax.jws.WebService;

@WebService(name="com.meltano.esb.datareuse.servicereuse.service.impl.ServiceServiceImpl")
public interface WSResourceService {
	
	public void updateResourceEntityByReg(WSServiceResEntity bean)throws Exception;
}
