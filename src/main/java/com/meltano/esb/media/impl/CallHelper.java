/*
 * Turns positional query arguments into a serialized SOA method call, sends it as XML over RMI or
 * a web service, and unpacks the reply. Each public invoke overload packs requestor, serviceId,
 * conditions, orderBy and requiredItems into parallel value and type arrays; the paged forms also
 * add recordbegin and recordsize. Each overload then delegates to an _invoke worker. The worker
 * wraps the arrays in SOAMethodInfo and SOAMethodCall, serializes them with GBK, gets a delegate
 * from RmiFactory or WebserviceFactory and calls xmlcall. A non-empty reply is parsed for the bean
 * named callresult, the name CallServiceImpl.callxml writes, and its XML result is returned as a
 * string, otherwise null.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.RMIServiceCallDelegate;
import com.meltano.esb.media.ServiceResult;
import com.meltano.esb.media.WebserviceServiceCallDelegate;
import com.meltano.esb.rmi.RmiFactory;
import com.meltano.esb.webservice.WebserviceFactory;

import org.frameworkset.soa.ObjectSerializable;
import org.frameworkset.soa.SOAMethodCall;
import org.frameworkset.soa.SOAMethodInfo;
import org.frameworkset.spi.SOAApplicationContext;

public class CallHelper {

	/**
	 * Paged web-service query: recordbegin and recordsize travel as extra method arguments, while
	 * requestId, password, encryption settings and the synchronization flag go only into the call
	 * envelope.
	 */
	public String  

	invokeWebServiceService(String requestor,

	long requestId,

	String requestpassword,

	String encrypt,

	String algorithm,

	String serviceId,

	boolean synchzonized,

	String conditions,

	String orderBy,

	String[] requiredItems,

	String methodname,

	String wsdladdress,

	long recordbegin,

	int recordsize)throws Exception {

		// Order must match paramTypes slot for slot, since both arrays go into SOAMethodInfo
		// together; here 7 values pair with String, String, String, String, String[], long, int.
		Object[] params =

		{

		requestor,


		serviceId,

		conditions,

		orderBy,

		requiredItems,

		 recordbegin,

		recordsize

		};

		// Long.TYPE and Integer.TYPE are the primitive long and int classes, so the declared types
		// are primitive even though params holds boxed Long and Integer values.
		Class[] paramTypes =

		{

		String.class,

		String.class,

		String.class,

		String.class,

		String[].class,

		Long.TYPE,

		Integer.TYPE

		} ;
		
		
		
		return this._invokeWebServiceService(params,
				
				
				paramTypes,
				
				requestor,

				requestId,

				requestpassword,

				encrypt,

				algorithm,

				serviceId,

				synchzonized,

				methodname,

				wsdladdress);
			

		

	}

		

	

	/**
	 * Unpaged variant: the same five arguments without recordbegin and recordsize, so both arrays
	 * have five entries.
	 */
	public String  

	invokeWebServiceService(String requestor,

	long requestId,

	String requestpassword,

	String encrypt,

	String algorithm,

	String serviceId,

	boolean synchzonized,

	String conditions,

	String orderBy,

	String[] requiredItems,

	String methodname,

	String wsdladdress)throws Exception {

		Object[] params =

		{

		requestor,


		serviceId,

		conditions,

		orderBy,

		requiredItems

		};

		Class[] paramTypes =

		{

		String.class,

		String.class,

		String.class,

		String.class,

		String[].class

		} ;
		
		
		return this._invokeWebServiceService(params,
				
				
				paramTypes,
				
				requestor,

				requestId,

				requestpassword,

				encrypt,

				algorithm,

				serviceId,

				synchzonized,

				methodname,

				wsdladdress);
			

		

	}

		

	

	/**
	 * RMI counterpart of the paged query; ip and port select the RMI delegate instead of a WSDL
	 * address.
	 */
	public String  

	invokeRMIService(String requestor,

	long requestId,

	String requestpassword,

	String encrypt,

	String algorithm,

	String serviceId,

	boolean synchzonized,

	String conditions,

	String orderBy,

	String[] requiredItems,

	String methodname,

	String  ip,int port,long recordbegin,int recordsize)throws Exception {

		Object[] params =

		{

		requestor,


		serviceId,

		conditions,

		orderBy,

		requiredItems,recordbegin,recordsize

		};

		Class[] paramTypes =

		{

		String.class,

		String.class,

		String.class,

		String.class,

		String[].class,

		Long.TYPE,

		Integer.TYPE

		} ;
		
		
		return this._invokeRMIService(params,
				
				
				paramTypes,
				
				requestor,

				requestId,

				requestpassword,

				encrypt,

				algorithm,

				serviceId,

				synchzonized,

				methodname,

				ip,port);
			

		

	}

		

	

	/**
	 * Unpaged RMI variant with five arguments and five matching types.
	 */
	public String  

	invokeRMIService(String requestor,

	long requestId,

	String requestpassword,

	String encrypt,

	String algorithm,

	String serviceId,

	boolean synchzonized,

	String conditions,

	String orderBy,

	String[] requiredItems,

	String methodname,

	String  ip,int port)throws Exception {

		Object[] params =

		{

		requestor,


		serviceId,

		conditions,

		orderBy,

		requiredItems

		};

		Class[] paramTypes =

		{

		String.class,

		String.class,

		String.class,

		String.class,

		String[].class

		} ;
		
		
		return this._invokeRMIService(params,
				
				
				paramTypes,
				
				requestor,

				requestId,

				requestpassword,

				encrypt,

				algorithm,

				serviceId,

				synchzonized,

				methodname,

				ip,port);
			

		

	}

		

	





	/**
	 * Shared RMI worker, public unlike the web-service one. Returns the reply's XML result as
	 * text, or null when the reply is null or empty, lacks a callresult bean, or that bean has no
	 * XML result.
	 */
	public String _invokeRMIService(Object[] params,
			
			
	Class[] paramTypes,
	
	String requestor,

	long requestId,

	String requestpassword,

	String encrypt,

	String algorithm,

	String serviceId,

	boolean synchzonized,

	String methodname,

	String  ip,int port)throws Exception{
		
		
		SOAMethodInfo soamethodInfo=new SOAMethodInfo(methodname,params,paramTypes);

	
		// The address argument is empty and ip and port carry the endpoint; the web-service worker
		// does the reverse.
		SOAMethodCall servicecall=new SOAMethodCall(     requestor,
		
				 requestId,
				
				 requestpassword,
				
				 encrypt,
				
				algorithm,
				
				serviceId,
				
				synchzonized,
				
				soamethodInfo,
				
				
				"",  ip,port);

		
		// The request is encoded as GBK, while the reply below is parsed as UTF-8.
		String requestxml = ObjectSerializable.convertSOAMethodCallToXMLMethod(
				servicecall, "GBK");

 
		RMIServiceCallDelegate rmiServiceCallDelegate = RmiFactory.getRMIServiceCallDelegate(ip,port);
		
		// A RemoteException thrown by xmlcall propagates to the caller, since this method declares
		// throws Exception.
		String resultxml = rmiServiceCallDelegate.xmlcall(requestxml);
		
		if(resultxml != null && !"".equals(resultxml)){
			
			// setSerial(true) is applied before init(), the same sequence CallServiceImpl.callxml
			// uses when reading a request.
			SOAApplicationContext scontext = new SOAApplicationContext(resultxml, "UTF-8", false);
			scontext.setSerial(true);
			scontext.init();
			
			// callresult is the bean name CallServiceImpl.callxml uses when it serializes its
			// ServiceResultImpl.
			ServiceResult serviceresult = scontext.getTBeanObject("callresult",
					ServiceResult.class); 
			
			if(serviceresult != null && serviceresult.getResultOfXML() != null) {
				return serviceresult.getResultOfXML().toString();
			}else{
				return null;
			}
			
		}else{
			
			return null;
			
			
		}			
		
	}
		

	





	/**
	 * Web-service worker with the same flow as _invokeRMIService, but the endpoint comes from
	 * wsdladdress.
	 */
	private String _invokeWebServiceService(Object[] params,
			
			
	Class[] paramTypes,
	
	String requestor,

	long requestId,

	String requestpassword,

	String encrypt,

	String algorithm,

	String serviceId,

	boolean synchzonized,

	String methodname,

	String wsdladdress)throws Exception{

		
		
		
		SOAMethodInfo soamethodInfo=new SOAMethodInfo(methodname,params,paramTypes);


		
		// Here wsdladdress fills the address slot, with an empty ip and port 0.
		SOAMethodCall servicecall=new SOAMethodCall(     requestor,
				
				 requestId,
				
				 requestpassword,
				
				 encrypt,
				
				algorithm,
				
				serviceId,
				
				synchzonized,
				
				soamethodInfo,
				
				
				wsdladdress,  "",0);

		
		String requestxml = ObjectSerializable.convertSOAMethodCallToXMLMethod(
				servicecall, "GBK");

 
		// A delegate is requested from WebserviceFactory for the given WSDL address on every call.
		WebserviceServiceCallDelegate webserviceServiceCallDelegate = WebserviceFactory.getWebserviceServiceCallDelegate(wsdladdress);
		
		String resultxml = webserviceServiceCallDelegate.xmlcall(requestxml);
		
		// A null or empty reply yields null, as in the RMI worker.
		if(resultxml != null && !"".equals(resultxml)){
			
			SOAApplicationContext scontext = new SOAApplicationContext(resultxml, "UTF-8", false);
			scontext.setSerial(true);
			scontext.init();
			
			ServiceResult serviceresult = scontext.getTBeanObject("callresult",
					ServiceResult.class); 
			if(serviceresult != null  && serviceresult.getResultOfXML() != null){
				return serviceresult.getResultOfXML().toString();
			}else{
				return null;
			}
		}else{
			
			return null;
			
			
		}			
		
	}
		

	
		
	
}
