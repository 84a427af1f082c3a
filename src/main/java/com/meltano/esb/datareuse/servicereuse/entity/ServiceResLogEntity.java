package com.meltano.esb.datareuse.servicereuse.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.sql.Timestamp;

/**
 * <p>Title: ServiceResLogEntity.java</p> 
 */
public class ServiceResLogEntity {
	/**
	 * With auto=true the ORM supplies id on insert under the pkname given here, so callers leave
	 * id unset.
	 */
	@PrimaryKey(pkname="TD_ESB_SERVICE_RES_STATUS_LOG",auto=true)
	private String id;
	private String service_res_id;
	/**
	 * getStatus_change_time returns the stored mutable Timestamp itself, so changing the returned
	 * value changes this entity.
	 */
	private Timestamp status_change_time;
	private String status_change_operator;
	private String status_change_reason;
	/**
	 * status is a plain string with no check against the status field of ServiceResource.
	 */
	private String status;
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the service_res_id
	 */
	public String getService_res_id() {
		return service_res_id;
	}
	/**
	 * @param service_res_id the service_res_id to set
	 */
	public void setService_res_id(String service_res_id) {
		this.service_res_id = service_res_id;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the status_change_operator
	 */
	public String getStatus_change_operator() {
		return status_change_operator;
	}
	/**
	 * @param status_change_operator the status_change_operator to set
	 */
	public void setStatus_change_operator(String status_change_operator) {
		this.status_change_operator = status_change_operator;
	}
	/**
	 * @return the status_change_reason
	 */
	public String getStatus_change_reason() {
		return status_change_reason;
	}
	/**
	 * @param status_change_reason the status_change_reason to set
	 */
	public void setStatus_change_reason(String status_change_reason) {
		this.status_change_reason = status_change_reason;
	}
	/**
	 * @return the status_change_time
	 */
	public Timestamp getStatus_change_time() {
		return status_change_time;
	}
	/**
	 * @param status_change_time the status_change_time to set
	 */
	public void setStatus_change_time(Timestamp status_change_time) {
		this.status_change_time = status_change_time;
	}
}
