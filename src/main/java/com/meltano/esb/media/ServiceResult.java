/*
 * Read-only view of a call's outcome, echoing request identity alongside result payload and error
 * code.
 */
package com.meltano.esb.media;

public interface ServiceResult {
	String getServiceId();

	long getRequestId();

	String getRequestor();

	String getEncrypt();

	String getAlgorithm();

	boolean isSynchzonized();

	String[][] getStringArrayResult();

	Object getResultOfXML();

	String getErrorcode();

}
