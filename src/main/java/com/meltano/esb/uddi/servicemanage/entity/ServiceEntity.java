/*
 * Bean for one service row: contact and ownership details, authorisation flags, publishing
 * details, status and timestamps. ServiceDaoImpl passes it whole as the parameter bean of its
 * paging, update, insert, per-group delete and permission queries, and it is the row type of
 * service lookups. Every instance field is a String except the three Timestamp fields, and each
 * field is reached through a matching getter and setter.
 */
package com.meltano.esb.uddi.servicemanage.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.io.Serializable;
import java.sql.Timestamp;

//服务
public class ServiceEntity implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable across class changes for as long as this
	 * value is kept.
	 */
	private static final long serialVersionUID = -8059478660814399487L;

	/**
	 * The no-argument constructor lets row mapping create instances before filling them through
	 * setters.
	 */
	public ServiceEntity() {
	}

	private String address; // 联系地址 
	private String business_line; // 所属业务线
	private String business_line_name; // 所属业务线名称
	private String contact; // 联系人  	
	private String creator; // 创建者  
	private String email; // Email   
	/**
	 * These flags are held as strings, so their encoding comes from the stored data and not from
	 * this class.
	 */
	private String metadata_need_auth_flag; // 是否需要授权 
	private String metadata_set_code; // 所属元数据集 
	private String metadata_set_name; // 所属元数据集 
	private String modifier; // 修改人  
	private String phone; // 联系电话 
	private String querey_need_auth_flag; // 资源查询功能是否需要授权 
	private String remark; // 服务说明 
	private String request_need_auth_flag; // 是否需要授权 
	private String service_catalog; // 服务目录		
	private String validate_user_need_flag; // 资源查询功能使用是否需要用户认证
	@PrimaryKey(pkname="TD_ESB_SERVICE",auto=true)
	private String service_id;//调用编码 
	private String service_provider_id; // 数据提供部门编码
	private String service_provider_name; // 数据提供部门
	private String service_request_url; // 服务调用地址  
	private String service_response_type; // 服务发布方式
	/**
	 * regService overwrites this with an empty string before the insert, so any status set by the
	 * caller is not stored at registration.
	 */
	private String status; // 服务状态  
	private String status_change_operator; // 状态变更操作人
	private String service_name; //服务名称
	private String reject_reason; //驳回原因
	private String service_status_callback_url; //服务状态操作回调地址
	private String scan_flag; //扫描错误标示
	private String reg_error_info; //注册出错信息
	private String id_in_provider_system;
	
	/**
	 * The only group field on this bean. The group-scoped DAO calls (group paging, the two
	 * per-group permission deletes and getPermissons) receive the whole bean.
	 */
	private String group_id ;
	private String service_class ;//服务类型
	private String interface_desc_addr;//服务描述文件地址
	private String isneedpermisstion ; //是否需要群组权限
	
	
	/**
	 * java.sql.Timestamp keeps fractional seconds and maps to database timestamp columns without
	 * conversion.
	 */
	private Timestamp create_time; // 创建时间  
	private Timestamp modify_time; // 修改时间  
	private Timestamp status_change_time; // 状态变更时间  

	public String getService_status_callback_url() {
		return service_status_callback_url;
	}

	public void setService_status_callback_url(String service_status_callback_url) {
		this.service_status_callback_url = service_status_callback_url;
	}

	public String getScan_flag() {
		return scan_flag;
	}

	public void setScan_flag(String scan_flag) {
		this.scan_flag = scan_flag;
	}

	public String getReg_error_info() {
		return reg_error_info;
	}

	public void setReg_error_info(String reg_error_info) {
		this.reg_error_info = reg_error_info;
	}

	public String getReject_reason() {
		return reject_reason;
	}

	public void setReject_reason(String reject_reason) {
		this.reject_reason = reject_reason;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBusiness_line() {
		return business_line;
	}

	public void setBusiness_line(String business_line) {
		this.business_line = business_line;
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

	public String getMetadata_need_auth_flag() {
		return metadata_need_auth_flag;
	}

	public void setMetadata_need_auth_flag(String metadata_need_auth_flag) {
		this.metadata_need_auth_flag = metadata_need_auth_flag;
	}

	public String getMetadata_set_code() {
		return metadata_set_code;
	}

	public void setMetadata_set_code(String metadata_set_code) {
		this.metadata_set_code = metadata_set_code;
	}

	public String getMetadata_set_name() {
		return metadata_set_name;
	}

	public void setMetadata_set_name(String metadata_set_name) {
		this.metadata_set_name = metadata_set_name;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQuerey_need_auth_flag() {
		return querey_need_auth_flag;
	}

	public void setQuerey_need_auth_flag(String querey_need_auth_flag) {
		this.querey_need_auth_flag = querey_need_auth_flag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRequest_need_auth_flag() {
		return request_need_auth_flag;
	}

	public void setRequest_need_auth_flag(String request_need_auth_flag) {
		this.request_need_auth_flag = request_need_auth_flag;
	}

	public String getService_catalog() {
		return service_catalog;
	}

	public void setService_catalog(String service_catalog) {
		this.service_catalog = service_catalog;
	}

	/**
	 * Null before registration; after regService it holds the key that its metadata rows were
	 * linked with.
	 */
	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_provider_id() {
		return service_provider_id;
	}

	public void setService_provider_id(String service_provider_id) {
		this.service_provider_id = service_provider_id;
	}

	public String getService_request_url() {
		return service_request_url;
	}

	public void setService_request_url(String service_request_url) {
		this.service_request_url = service_request_url;
	}

	public String getService_response_type() {
		return service_response_type;
	}

	public void setService_response_type(String service_response_type) {
		this.service_response_type = service_response_type;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Set to an empty string by regService, whatever the caller supplied.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_change_operator() {
		return status_change_operator;
	}

	public void setStatus_change_operator(String status_change_operator) {
		this.status_change_operator = status_change_operator;
	}

	public String getValidate_user_need_flag() {
		return validate_user_need_flag;
	}

	public void setValidate_user_need_flag(String validate_user_need_flag) {
		this.validate_user_need_flag = validate_user_need_flag;
	}

	public String getService_provider_name() {
		return service_provider_name;
	}

	public void setService_provider_name(String service_provider_name) {
		this.service_provider_name = service_provider_name;
	}

	public String getId_in_provider_system() {
		return id_in_provider_system;
	}

	public void setId_in_provider_system(String id_in_provider_system) {
		this.id_in_provider_system = id_in_provider_system;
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

	public Timestamp getStatus_change_time() {
		return status_change_time;
	}

	public void setStatus_change_time(Timestamp status_change_time) {
		this.status_change_time = status_change_time;
	}

	public String getBusiness_line_name() {
		return business_line_name;
	}

	public void setBusiness_line_name(String business_line_name) {
		this.business_line_name = business_line_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getService_class() {
		return service_class;
	}

	public void setService_class(String service_class) {
		this.service_class = service_class;
	}

	public String getInterface_desc_addr() {
		return interface_desc_addr;
	}

	public void setInterface_desc_addr(String interface_desc_addr) {
		this.interface_desc_addr = interface_desc_addr;
	}

	public String getIsneedpermisstion() {
		return isneedpermisstion;
	}

	public void setIsneedpermisstion(String isneedpermisstion) {
		this.isneedpermisstion = isneedpermisstion;
	}
	
}
