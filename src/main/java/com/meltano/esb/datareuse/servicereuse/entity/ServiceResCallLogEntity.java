package com.meltano.esb.datareuse.servicereuse.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.sql.Timestamp;

/**
 * <p>Title: ServiceResCallLogEntity.java</p> 
 */
public class ServiceResCallLogEntity {
	/**
	 * With auto=true the ORM supplies log_id on insert under the pkname given here, so log_id need
	 * not be set before saving.
	 */
	@PrimaryKey(pkname="TD_ESB_SERVICE_RES_CALLED_LOG",auto=true)
	private String log_id;
	private String service_res_id;
	private String service_res_name;
	/**
	 * The getters return the stored Timestamp objects themselves. Timestamp is mutable, so
	 * changing a returned value changes this entity.
	 */
	private Timestamp start_time;
	private Timestamp end_time;
	private String request_id;
	private String request_account;
	/**
	 * required_items, conditions and order_by keep the request text as given, one string each.
	 */
	private String required_items;
	private String conditions;
	private String order_by;
	/**
	 * page_index is a long and page_size an int, the same types as recordbegin and recordend in
	 * DatamultiplexqueryEntity, so those values copy over without narrowing.
	 */
	private long page_index;
	private int page_size;
	/**
	 * total_size and result_size read 0 until set, so an entry whose sizes were never filled
	 * cannot be told apart from one that returned nothing.
	 */
	private int total_size;
	private int result_size;
	/**
	 * success_flag, error_code and error_detail_msg are free text with no checks, and an unset one
	 * stays null.
	 */
	private String success_flag;
	private String error_code;
	private String error_detail_msg;
	
	/**
	 * @return the conditions
	 */
	public String getConditions() {
		return conditions;
	}
	/**
	 * @param conditions the conditions to set
	 */
	public void setConditions(String conditions) {
		this.conditions = conditions;
	}
	/**
	 * @return the end_time
	 */
	public Timestamp getEnd_time() {
		return end_time;
	}
	/**
	 * @param end_time the end_time to set
	 */
	public void setEnd_time(Timestamp end_time) {
		this.end_time = end_time;
	}
	/**
	 * @return the error_code
	 */
	public String getError_code() {
		return error_code;
	}
	/**
	 * @param error_code the error_code to set
	 */
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	/**
	 * @return the error_detail_msg
	 */
	public String getError_detail_msg() {
		return error_detail_msg;
	}
	/**
	 * @param error_detail_msg the error_detail_msg to set
	 */
	public void setError_detail_msg(String error_detail_msg) {
		this.error_detail_msg = error_detail_msg;
	}
	/**
	 * @return the log_id
	 */
	public String getLog_id() {
		return log_id;
	}
	/**
	 * @param log_id the log_id to set
	 */
	public void setLog_id(String log_id) {
		this.log_id = log_id;
	}
	/**
	 * @return the order_by
	 */
	public String getOrder_by() {
		return order_by;
	}
	/**
	 * @param order_by the order_by to set
	 */
	public void setOrder_by(String order_by) {
		this.order_by = order_by;
	}
	/**
	 * @return the page_index
	 */
	public long getPage_index() {
		return page_index;
	}
	/**
	 * @param page_index the page_index to set
	 */
	public void setPage_index(long page_index) {
		this.page_index = page_index;
	}
	/**
	 * @return the page_size
	 */
	public int getPage_size() {
		return page_size;
	}
	/**
	 * @param page_size the page_size to set
	 */
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}
	/**
	 * @return the request_account
	 */
	public String getRequest_account() {
		return request_account;
	}
	/**
	 * @param request_account the request_account to set
	 */
	public void setRequest_account(String request_account) {
		this.request_account = request_account;
	}
	/**
	 * @return the request_id
	 */
	public String getRequest_id() {
		return request_id;
	}
	/**
	 * @param request_id the request_id to set
	 */
	public void setRequest_id(String request_id) {
		this.request_id = request_id;
	}
	/**
	 * @return the required_items
	 */
	public String getRequired_items() {
		return required_items;
	}
	/**
	 * @param required_items the required_items to set
	 */
	public void setRequired_items(String required_items) {
		this.required_items = required_items;
	}
	/**
	 * @return the result_size
	 */
	public int getResult_size() {
		return result_size;
	}
	/**
	 * @param result_size the result_size to set
	 */
	public void setResult_size(int result_size) {
		this.result_size = result_size;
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
	 * @return the start_time
	 */
	public Timestamp getStart_time() {
		return start_time;
	}
	/**
	 * @param start_time the start_time to set
	 */
	public void setStart_time(Timestamp start_time) {
		this.start_time = start_time;
	}
	/**
	 * @return the success_flag
	 */
	public String getSuccess_flag() {
		return success_flag;
	}
	/**
	 * @param success_flag the success_flag to set
	 */
	public void setSuccess_flag(String success_flag) {
		this.success_flag = success_flag;
	}
	/**
	 * @return the total_size
	 */
	public int getTotal_size() {
		return total_size;
	}
	/**
	 * @param total_size the total_size to set
	 */
	public void setTotal_size(int total_size) {
		this.total_size = total_size;
	}
	public String getService_res_name() {
		return service_res_name;
	}
	public void setService_res_name(String service_res_name) {
		this.service_res_name = service_res_name;
	}
}
