/*
 * Serves RMI calls by passing each object or XML call to the injected CallService. Any failure is
 * wrapped in a RemoteException that keeps the original message and cause.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.CallService;
import com.meltano.esb.media.RMIServiceCallDelegate;

import java.rmi.RemoteException;

import org.frameworkset.soa.SOAMethodCall;

/**
 * RMI服务调用代理: 以 media_servicecall 绑定在RMI注册表中, 把调用交给服务调用介质
 */
public class RMIServiceCallDelegateImpl implements RMIServiceCallDelegate {

	/**
	 * Set through setCall; until then each call fails with a NullPointerException, which is
	 * wrapped as a RemoteException.
	 */
	private CallService call;

	public ServiceResultImpl servicecall(SOAMethodCall servicecall) throws RemoteException {
		try {
			// If the result is not a ServiceResultImpl, the ClassCastException is caught below and
			// returned to the caller as a RemoteException.
			return (ServiceResultImpl) this.call.callobject(servicecall);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	public String xmlcall(String xmlservicecall) throws RemoteException {
		try {
			return this.call.callxml(xmlservicecall);
		} catch (Exception e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	public void setCall(CallService call) {
		this.call = call;
	}
}
