/*
 * Contract for answering a service call, either as an object or as XML text.
 */
package com.meltano.esb.media;

import org.frameworkset.soa.SOAMethodCall;

public interface CallService {
	ServiceResult callobject(SOAMethodCall servicecall) throws Exception;

	String callxml(String xmlservicecall) throws Exception;

}
