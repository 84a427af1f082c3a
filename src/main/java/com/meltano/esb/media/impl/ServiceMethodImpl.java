/*
 * Holds a method name, its parameters and an XML description of the method; the description is
 * either supplied directly or generated from the name and parameters.
 */
package com.meltano.esb.media.impl;

import com.meltano.esb.media.ServiceMethod;
import com.meltano.esb.media.ServiceParams;
import com.meltano.esb.tools.TransformUtil;

public class ServiceMethodImpl implements ServiceMethod {

	private String serviceMethod;
	private ServiceParams serviceParams;
	private String XMLMethod;

	public ServiceMethodImpl() {
	}

	/**
	 * Only the XML form is set; the name and parameters stay null.
	 */
	public ServiceMethodImpl(String xmlMethod) {
		this.XMLMethod = xmlMethod;
	}
	
	public ServiceMethodImpl(String serviceMethod,ServiceParams serviceParams) {
		this.serviceMethod = serviceMethod;
		this.serviceParams = serviceParams;
		// Runs last so that this already carries the name and parameters when it is passed to
		// TransformUtil.
		XMLMethod= TransformUtil.transformServiceMethodToXML(this);
	}

	public ServiceMethodImpl(String serviceMethod,ServiceParams serviceParams,String xmlMethod) {
		this.serviceMethod = serviceMethod;
		this.serviceParams = serviceParams;
		this.XMLMethod = xmlMethod;
	}

	@Override
	public String getServiceMethod() {
		return serviceMethod;
	}

	@Override
	public ServiceParams getServiceParams() {
		return serviceParams;
	}

	@Override
	public String getXMLMethod() {
		return XMLMethod;
	}

	/**
	 * Setters do not regenerate XMLMethod, so changing the name or parameters leaves the stored
	 * XML as it was.
	 */
	public void setServiceMethod(String serviceMethod) {
		this.serviceMethod = serviceMethod;
	}

	public void setServiceParams(ServiceParams serviceParams) {
		this.serviceParams = serviceParams;
	}

	public void setXMLMethod(String xMLMethod) {
		XMLMethod = xMLMethod;
	}


}
