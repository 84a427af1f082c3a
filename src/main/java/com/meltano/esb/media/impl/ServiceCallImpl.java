/*
 * Mutable bean implementation of ServiceCall holding request identity, credentials, encryption
 * settings, the target method and server, plus an address, ip and port. Constructors fill the
 * identity, credential and method fields, while serviceServer, address, ip and port are set only
 * through setters. The method and server getters return the concrete Impl types.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.ServiceCall;

public class ServiceCallImpl implements ServiceCall {
	/**
	 * Kept as a String here, while ServiceResult exposes a long request id.
	 */
	private String requestId;
	private String requestor;
	private String serviceId;
	private String algorithm;
	private String encrypt;
	private String requestPassword;
	private ServiceMethodImpl serviceMethod;
	private ServiceServerImpl serviceServer;
	/**
	 * Defaults to false, which the no-argument constructor keeps.
	 */
	private boolean synchzonized = false;
	/**
	 * address, ip and port are not part of the ServiceCall interface, and no constructor sets
	 * them.
	 */
	private String address;
	private String ip;
	private int port;
	

	public ServiceCallImpl() {
    	 
     }
     
     /**
      * Derives requestId from the requestor; for example, requestor r1 gives r1::.
      */
     public ServiceCallImpl(String requestor,String requestpassword,String algorithm,String encrypt,String serviceid, boolean synchzonized,ServiceMethodImpl serviceMethod) {
		this.requestor=requestor;
		this.requestPassword=requestpassword;
		this.algorithm=algorithm;
		this.encrypt=encrypt;
		this.serviceId=serviceid;
		this.synchzonized =  synchzonized;
		this.serviceMethod = serviceMethod;
		this.requestId = requestor+"::";
    }
     
   /**
    * Same as the constructor above, but takes requestId as given instead of deriving it.
    */
   public ServiceCallImpl(String requestor,String requestpassword,String algorithm,String encrypt,String serviceid, boolean synchzonized,ServiceMethodImpl serviceMethod,String requestid) {
		this.requestor=requestor;
		this.requestPassword=requestpassword;
		this.algorithm=algorithm;
		this.encrypt=encrypt;
		this.serviceId=serviceid;
		this.synchzonized =  synchzonized;
		this.serviceMethod = serviceMethod;
		this.requestId = requestid;
  }
	
	@Override
	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	@Override
	public String getRequestor() {
		return requestor;
	}

	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}

	@Override
	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	@Override
	public String getEncrypt() {
		return encrypt;
	}

	public void setEncrypt(String encrypt) {
		this.encrypt = encrypt;
	}

	@Override
	public String getRequestPassword() {
		return requestPassword;
	}

	public void setRequestPassword(String requestPassword) {
		this.requestPassword = requestPassword;
	}

	/**
	 * Covariant return: callers holding a ServiceCallImpl get a ServiceMethodImpl without casting.
	 */
	@Override
	public ServiceMethodImpl getServiceMethod() {
		return serviceMethod;
	}

	public void setServiceMethod(ServiceMethodImpl serviceMethod) {
		this.serviceMethod = serviceMethod;
	}

	@Override
	public ServiceServerImpl getServiceServer() {
		return serviceServer;
	}

	public void setServiceServer(ServiceServerImpl serviceServer) {
		this.serviceServer = serviceServer;
	}

	@Override
	public boolean isSynchzonized() {
		return synchzonized;
	}

	public void setSynchzonized(boolean synchzonized) {
		this.synchzonized = synchzonized;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

}
