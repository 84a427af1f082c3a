/*
 * JAX-WS web-service contract mirroring the RMI delegate, with an object-returning call and an
 * XML-text call; CallHelper uses xmlcall.
 */
package com.meltano.esb.media;

import com.meltano.esb.media.impl.ServiceResultImpl;

import javax.jws.WebService;

import org.frameworkset.soa.SOAMethodCall;

@WebService
public interface WebserviceServiceCallDelegate {
	public ServiceResultImpl servicecall(SOAMethodCall servicecall)
			throws Exception;

	public String xmlcall(String xmlservicecall) throws Exception;
}
