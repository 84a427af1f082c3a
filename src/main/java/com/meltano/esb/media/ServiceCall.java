/*
 * Read-only view of an outgoing service request: identity, credentials, encryption settings,
 * target method and server.
 */
package com.meltano.esb.media;

public interface ServiceCall {
	String getServiceId();

	String getRequestId();

	String getRequestor();

	String getRequestPassword();

	String getEncrypt();

	String getAlgorithm();

	ServiceMethod getServiceMethod();

	ServiceServer getServiceServer();

	boolean isSynchzonized();
}
