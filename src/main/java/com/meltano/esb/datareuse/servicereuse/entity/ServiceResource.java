/*
 * Serializable record of one service resource: contact details, owning organisation, business
 * line, metadata set, object, status and reject reason, addresses, audit users and times, plus two
 * boolean settings. Every member besides the fields is a plain getter or setter, so the class
 * holds data and enforces no rule between fields.
 */
package com.meltano.esb.datareuse.servicereuse.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>Title: ServiceResource.java</p> 
 */
public class ServiceResource implements Serializable{
	/**
	 * Fixed so that serialized instances stay readable after the class is recompiled; change it
	 * only when the serialized form must stop matching older stored data.
	 */
	private static final long serialVersionUID = -4181496479189734536L;
	private String address;
	private String contact;
	private String creator;
	private String email;
	private String metadata_set_id;
	private String modifier;
	private String object_id;
	private String phone;
	private String reject_reason;
	private String remark;
	private String service_id;
	/**
	 * The ORM's PrimaryKey annotation marks service_res_id as the key; pkname and auto are read by
	 * that framework, not by this class.
	 */
	@PrimaryKey(pkname="TD_ESB_SERVICE_RESOURCE",auto=true)
	private String service_res_id;
	private String service_res_name;
	private String status;
	private String wsdl_addr;
	/**
	 * The business line, metadata set, object and organisation are each held as separate id or
	 * code fields and name fields. Nothing here keeps a name in step with its id, so update both
	 * together.
	 */
	private String business_line_name;
	private String metadata_set_name;
	private String object_name;
	private String service_orgname;
	private String service_orgid;
	/**
	 * Held as a String, like status, so any allowed values are defined by the callers and not
	 * checked here.
	 */
	private String scan_flag;
	/**
	 * 登陆用户是否有当前服务资源的修改权限
	 */
	private boolean needopr = true;	
	/**
	 * Starts false on a new object, while needopr starts true; callers that never set them get
	 * those defaults.
	 */
	private boolean needdelysgx = false;
	private String business_line_code;
	
	/**
	 * The timestamps are stored and returned by reference without copying, so changing a Timestamp
	 * obtained from a getter also changes this object.
	 */
	private Timestamp create_time ;
	private Timestamp modify_time ;
	private Timestamp status_changed_time;
	private String metadata_set_code;

	private String interface_desc_addr;  //接口说明文档url地址
	
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMetadata_set_id() {
		return metadata_set_id;
	}
	public void setMetadata_set_id(String metadata_set_id) {
		this.metadata_set_id = metadata_set_id;
	}
	public String getModifier() {
		return modifier;
	}
	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
	public String getObject_id() {
		return object_id;
	}
	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getReject_reason() {
		return reject_reason;
	}
	public void setReject_reason(String reject_reason) {
		this.reject_reason = reject_reason;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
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
	/**
	 * Setting the key by hand replaces any value the ORM supplied, and nothing here guards against
	 * a null or duplicate id.
	 */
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
	public String getWsdl_addr() {
		return wsdl_addr;
	}
	public void setWsdl_addr(String wsdl_addr) {
		this.wsdl_addr = wsdl_addr;
	}
	public String getBusiness_line_name() {
		return business_line_name;
	}
	public void setBusiness_line_name(String business_line_name) {
		this.business_line_name = business_line_name;
	}
	public String getMetadata_set_name() {
		return metadata_set_name;
	}
	public void setMetadata_set_name(String metadata_set_name) {
		this.metadata_set_name = metadata_set_name;
	}
	public String getObject_name() {
		return object_name;
	}
	public void setObject_name(String object_name) {
		this.object_name = object_name;
	}
	/**
	 * The boolean accessors use the is prefix, so bean-style tools see these properties as needopr
	 * and needdelysgx.
	 */
	public boolean isNeedopr() {
		return needopr;
	}
	public void setNeedopr(boolean needopr) {
		this.needopr = needopr;
	}
	public String getService_orgname() {
		return service_orgname;
	}
	public void setService_orgname(String service_orgname) {
		this.service_orgname = service_orgname;
	}
	public String getService_orgid() {
		return service_orgid;
	}
	public void setService_orgid(String service_orgid) {
		this.service_orgid = service_orgid;
	}
	public String getScan_flag() {
		return scan_flag;
	}
	public void setScan_flag(String scan_flag) {
		this.scan_flag = scan_flag;
	}
	public boolean isNeeddelysgx() {
		return needdelysgx;
	}
	public void setNeeddelysgx(boolean needdelysgx) {
		this.needdelysgx = needdelysgx;
	}
	public String getBusiness_line_code() {
		return business_line_code;
	}
	public void setBusiness_line_code(String business_line_code) {
		this.business_line_code = business_line_code;
	}
	public Timestamp getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
	public Timestamp getModify_time() {
		return modify_time;
	}
	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}
	public Timestamp getStatus_changed_time() {
		return status_changed_time;
	}
	public void setStatus_changed_time(Timestamp status_changed_time) {
		this.status_changed_time = status_changed_time;
	}
	public String getMetadata_set_code() {
		return metadata_set_code;
	}
	public void setMetadata_set_code(String metadata_set_code) {
		this.metadata_set_code = metadata_set_code;
	}
	public String getInterface_desc_addr() {
		return interface_desc_addr;
	}
	public void setInterface_desc_addr(String interface_desc_addr) {
		this.interface_desc_addr = interface_desc_addr;
	}	
	
}
