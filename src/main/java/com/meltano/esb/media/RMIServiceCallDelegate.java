/*
 * Remote RMI contract for service calls, with an object variant returning ServiceResultImpl and an
 * XML-text variant. CallHelper uses xmlcall.
 */
package com.meltano.esb.media;

import com.meltano.esb.media.impl.ServiceResultImpl;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.frameworkset.soa.SOAMethodCall;

public interface RMIServiceCallDelegate extends Remote {
	/**
	 * Both methods declare RemoteException, as RMI requires for methods of a Remote interface.
	 */
	public ServiceResultImpl servicecall(SOAMethodCall  servicecall)throws RemoteException;
	public String  xmlcall(String   xmlservicecall)throws RemoteException;
}
