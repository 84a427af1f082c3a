/*
 * Bean for one status-change record of a service: the service, the provider account, the new
 * status, who changed it, why and when. ServiceDaoImpl.insertLog writes one, printing rather than
 * passing on insert failures, and getLogList reads a list back by a single id.
 */
package com.meltano.esb.uddi.servicemanage.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.sql.Timestamp;

public class ServiceLogEntity {
	@PrimaryKey(pkname="TD_ESB_SERVICE_STATUS_LOG",auto=true)
	private String id;
	private String service_id;
	private String service_provider_account;
	private String status;
	private String status_change_operator;
	private String status_change_reason; 
	/**
	 * Stored as java.sql.Timestamp to keep fractional seconds.
	 */
	private Timestamp status_change_time;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getService_provider_account() {
		return service_provider_account;
	}
	public void setService_provider_account(String service_provider_account) {
		this.service_provider_account = service_provider_account;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatus_change_operator() {
		return status_change_operator;
	}
	public void setStatus_change_operator(String status_change_operator) {
		this.status_change_operator = status_change_operator;
	}
	public String getStatus_change_reason() {
		return status_change_reason;
	}
	public void setStatus_change_reason(String status_change_reason) {
		this.status_change_reason = status_change_reason;
	}
	public Timestamp getStatus_change_time() {
		return status_change_time;
	}
	public void setStatus_change_time(Timestamp status_change_time) {
		this.status_change_time = status_change_time;
	}
	
}
