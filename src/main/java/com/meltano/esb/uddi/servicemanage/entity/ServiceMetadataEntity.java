/*
 * Bean for one metadata item attached to a service: code, display name, flags for condition, order
 * and result columns, and a sequence number. regService inserts a batch of these after the service
 * row and writes the new service_id into each one first. getMetadatasByServiceId reads them back
 * and deleteMetadatas removes them, both by service id.
 */
package com.meltano.esb.uddi.servicemanage.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.io.Serializable;

//元数据
public class ServiceMetadataEntity implements Serializable {
	private static final long serialVersionUID = -2038854766765950525L;

	public ServiceMetadataEntity() {
	}

	private String condition_column_flag; // 查询参数标示  
	private String metadata_code; // 元数据编码   
	private String metadata_name; // 元数据中文名称   
	private String order_column_flag; // 元数据排序标示    
	private String result_column_flag; // 结果列标示 
	/**
	 * A primitive int, so an unset value reads as 0 rather than null like the String fields.
	 */
	private int seq; // 序号  
	/**
	 * regService overwrites this with the service's id before each insert, so callers need not
	 * fill it.
	 */
	private String service_id; // 服务编码 
	@PrimaryKey(pkname="TD_ESB_SERVICE_METADATA",auto=true)
	private String service_metadata_id; // 服务元数据编码 

	public String getCondition_column_flag() {
		return condition_column_flag;
	}

	public void setCondition_column_flag(String condition_column_flag) {
		this.condition_column_flag = condition_column_flag;
	}

	public String getMetadata_code() {
		return metadata_code;
	}

	public void setMetadata_code(String metadata_code) {
		this.metadata_code = metadata_code;
	}

	public String getMetadata_name() {
		return metadata_name;
	}

	public void setMetadata_name(String metadata_name) {
		this.metadata_name = metadata_name;
	}

	public String getOrder_column_flag() {
		return order_column_flag;
	}

	public void setOrder_column_flag(String order_column_flag) {
		this.order_column_flag = order_column_flag;
	}

	public String getResult_column_flag() {
		return result_column_flag;
	}

	public void setResult_column_flag(String result_column_flag) {
		this.result_column_flag = result_column_flag;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_metadata_id() {
		return service_metadata_id;
	}

	public void setService_metadata_id(String service_metadata_id) {
		this.service_metadata_id = service_metadata_id;
	}

	
	
}
