/*
 * Carries six of ServiceResource's String fields under the same names: the ids, name, status, scan
 * flag and reject reason. Unlike ServiceResource, it is not Serializable and has no key
 * annotation, so it is a plain holder for those values only.
 */
package com.meltano.esb.datareuse.servicereuse.entity;

/**
 * <p>Title: WSServiceResEntity.java</p> 
 */
public class WSServiceResEntity{
	private String reject_reason;
	private String service_id;
	private String service_res_id;
	private String service_res_name;
	/**
	 * Status and scan_flag are unchecked strings, so any value passes through unchanged.
	 */
	private String status;
	private String scan_flag;
	
	public String getReject_reason() {
		return reject_reason;
	}
	public void setReject_reason(String reject_reason) {
		this.reject_reason = reject_reason;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getService_res_id() {
		return service_res_id;
	}
	public void setService_res_id(String service_res_id) {
		this.service_res_id = service_res_id;
	}
	public String getService_res_name() {
		return service_res_name;
	}
	public void setService_res_name(String service_res_name) {
		this.service_res_name = service_res_name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getScan_flag() {
		return scan_flag;
	}
	public void setScan_flag(String scan_flag) {
		this.scan_flag = scan_flag;
	}	
}
