/*
 * Serves incoming SOA method calls. It authenticates the requestor, checks that requestor's
 * permission for the service, runs the call and wraps the outcome in a ServiceResultImpl. callxml
 * is the XML entry point: it rebuilds the call from a soamethodcall bean, runs callobject and
 * writes the result back as a callresult bean.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.datareuse.util.Constants;
import com.meltano.esb.media.CallService;
import com.meltano.esb.media.ServiceResult;
import com.meltano.esb.security.SecurityContext;
import com.meltano.esb.security.impl.SecurityContextImpl;

import org.frameworkset.soa.ObjectSerializable;
import org.frameworkset.soa.SOAMethodCall;
import org.frameworkset.spi.SOAApplicationContext;

public class CallServiceImpl implements CallService {

	public ServiceResult callobject(SOAMethodCall servicecall) throws Exception {
		long   requestId = servicecall.getRequestid();
		String requestor = servicecall.getRequestor();		
		String password = servicecall.getPassword();
		String encrypt = servicecall.getEncypt();
		String algorithm = servicecall.getEncyptalgorithem();
		boolean  synchzonized = servicecall.isIssynchronized();	
		// The AUTH_OK initial value is overwritten at once by the password check.
		String errorcode = Constants.ServiceResponseError.AUTH_OK.toString();
		SecurityContext securitycontext = new SecurityContextImpl(requestor,password);
		errorcode = securitycontext.checkRequestorPassword();
		System.out.println("核对账户密码完毕的queryflag："+errorcode);
		String serviceid = servicecall.getServiceid();
		// Permission is checked only after the password check returns AUTH_OK; any other code
		// skips both the permission check and the call.
		if(Constants.ServiceResponseError.AUTH_OK.toString().equals(errorcode))
		{
			System.out.println("需要核对的账户："+requestor+"||要核对的服务id："+serviceid);
			errorcode = securitycontext.checkServicePermission(requestor, serviceid);
			System.out.println("核对账户服务id完毕的queryflag："+errorcode);
			if(Constants.ServiceResponseError.AUTH_OK.toString().equals(errorcode))
			{
				// Only on this path is the service actually invoked; exceptions from it propagate
				// out of callobject.
				Object object = MediaCallHelper.callService(servicecall);
				System.out.println(object);
				ServiceResult serviceresult = new ServiceResultImpl(requestId,requestor,serviceid,encrypt,algorithm,synchzonized, object, errorcode,servicecall);
				return serviceresult;
			}
			else
			{
				// On failure the error code is passed as both the result object and the error
				// code; for example, a permission code X gives a result of X and an errorcode of
				// X.
				ServiceResult serviceresult = new ServiceResultImpl(requestId,requestor,serviceid,encrypt
						,algorithm,synchzonized,errorcode,errorcode,servicecall);
				return serviceresult;
			}
		}
		else
		{
			ServiceResult serviceresult = new ServiceResultImpl(requestId,requestor,serviceid,encrypt
					,algorithm,synchzonized,errorcode,errorcode,servicecall);
			return serviceresult;
		}
	}
	
	public String callxml(String xmlservicecall) throws Exception{
		SOAApplicationContext scontext = new SOAApplicationContext(xmlservicecall, "UTF-8", false);
		scontext.setSerial(true);
		scontext.init();
		try {
			// If no soamethodcall bean is found, callobject fails on servicecall.getRequestid(),
			// and that exception is printed and rethrown.
			SOAMethodCall servicecall = scontext.getTBeanObject(
					"soamethodcall", SOAMethodCall.class);
			ServiceResult result = callobject(servicecall);
			String xml= ObjectSerializable.convertBeanObjectToXML("callresult", result, ServiceResultImpl.class);
			return xml;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	
	}
}
