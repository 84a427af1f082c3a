/*
 * Plain bean linking a service id to service_doc and service_sdk values under its own id. It has
 * no @PrimaryKey, does not implement Serializable, and is not used by ServiceDaoImpl.
 */
package com.meltano.esb.uddi.servicemanage.entity;

public class ServiceResattachEntity {
	
	private String id;
	private String service_doc;
	private String service_id;
	private String service_sdk;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getService_doc() {
		return service_doc;
	}
	public void setService_doc(String service_doc) {
		this.service_doc = service_doc;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getService_sdk() {
		return service_sdk;
	}
	public void setService_sdk(String service_sdk) {
		this.service_sdk = service_sdk;
	}
	
	
}
