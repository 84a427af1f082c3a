/*
 * Carries the outcome of one service call: the request id and requestor, the service id, the
 * encrypt and algorithm strings, the synchzonized flag, the result object, an error code and the
 * SOAMethodCall that produced it. WebserviceServiceCallDelegateImpl casts whatever
 * CallService.callobject returns to this type, so results passed back through that delegate must
 * be instances of this class.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.ServiceResult;

import org.frameworkset.soa.SOAMethodCall;

public class ServiceResultImpl  implements ServiceResult{
	private Object resultOfXML;
	private long requestId;
	private String requestor;
	private String serviceId;
	private String algorithm;
	private String encrypt;
	/**
	 * Starts false, so a result built with the no-argument constructor reports false until
	 * setSynchzonized is called.
	 */
	private boolean synchzonized = false;
	private String errorcode;
	private SOAMethodCall serviceCall;
	public ServiceResultImpl()
	{
		
	}
	/**
	 * Parameter order differs from field order: encrypt comes before algorithm, and resultxml
	 * follows synchzonized, so callers must match this order rather than the order of the getters.
	 */
	public ServiceResultImpl(
			long requestid,
			String requestor,
			String serviceid, 
			String encrypt,
			String algorithm, 
			boolean synchzonized,
			Object resultxml, 
			String errorcode, 
			SOAMethodCall serviceCall)
	{
		this.requestId = requestid;
		this.requestor = requestor;
		this.serviceId = serviceid;
		this.encrypt = encrypt;
		this.algorithm = algorithm;
		this.synchzonized = synchzonized;
		this.resultOfXML = resultxml;
		this.errorcode = errorcode;
		this.serviceCall = serviceCall;
		
	}
	
	public Object getResultOfXML() {
		return resultOfXML;
	}
	public void setResultOfXML(Object resultOfXML) {
		this.resultOfXML = resultOfXML;
	}
	public long getRequestId() {
		return requestId;
	}
	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}
	public String getRequestor() {
		return requestor;
	}
	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}
	public String getServiceId() {
		return serviceId;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public String getAlgorithm() {
		return algorithm;
	}
	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
	public String getEncrypt() {
		return encrypt;
	}
	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}
	public boolean isSynchzonized() {
		return synchzonized;
	}
	public void setSynchzonized(boolean synchzonized) {
		this.synchzonized = synchzonized;
	}
	public String getErrorcode() {
		return errorcode;
	}
	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}
	/**
	 * Returns null for every instance; no field backs it.
	 */
	public String[][] getStringArrayResult() {
		return null;
	}
	public SOAMethodCall getServiceCall() {
		return serviceCall;
	}
	public void setServiceCall(SOAMethodCall serviceCall) {
		this.serviceCall = serviceCall;
	}

}
