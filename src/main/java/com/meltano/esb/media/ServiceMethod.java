/*
 * Names a remote method, its parameters and an XML description of it.
 */
package com.meltano.esb.media;

public interface ServiceMethod {

	public String getServiceMethod();

	public ServiceParams getServiceParams();

	/**
	 * 返回XML形式的方法描述
	 * @return
	 */
	public String getXMLMethod();
}
