/*
 * Exposes two web-service operations that forward to an injected CallService; setCall must run
 * before either operation, otherwise call is null.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.CallService;
import com.meltano.esb.media.WebserviceServiceCallDelegate;

import javax.jws.WebService;

import org.frameworkset.soa.SOAMethodCall;

@WebService
public class WebserviceServiceCallDelegateImpl implements WebserviceServiceCallDelegate{
	private CallService call;
	 

	public String xmlcall( String data) throws Exception {
		
		return this.call.callxml(data);
	}
	public ServiceResultImpl servicecall( SOAMethodCall serviceCall) throws Exception {
		
		// Throws ClassCastException if callobject returns any other ServiceResult type.
		return (ServiceResultImpl)this.call.callobject(serviceCall);
	}
	public void setCall(CallService call) {
		this.call = call;
	}
}
