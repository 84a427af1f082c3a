/*
 * Carries a registered service's description across the web service boundary: contact details,
 * provider identity, metadata set, permission flags, request and callback URLs, status and review
 * outcome. It is the type that ServiceService.regService and updateService accept and return, and
 * that ConvertToWSen builds from a ServiceEntity. Each of its 30 fields is a String with a plain
 * getter and setter, so all start as null and nothing here checks formats, flag values or how
 * fields relate to each other.
 */
package com.meltano.esb.uddi.servicemanage.entity;

public class WSServiceEntity {
	/**
	 * address is separate from service_request_url; neither is derived from the other.
	 */
	private String address; // 地址
	private String business_line;// 业务条线
	private String contact; // 联系人
	private String creator;// 提供者申请人
	private String email; // 邮件
	/**
	 * This and the other need-auth and validate flags are strings, not booleans; their accepted
	 * values are neither defined nor checked in this class.
	 */
	private String metadata_need_auth_flag;// 元数据权限选项
	private String metadata_set_code; // 元数据集代码
	private String metadata_set_name; // 元数据集名
	private String modifier;// 修改者
	private String phone;// 电话
	/**
	 * The misspelling is part of the accessor names, so the bean property is
	 * querey_need_auth_flag; renaming the field's getter or setter changes the property name that
	 * any bean-based mapping sees.
	 */
	private String querey_need_auth_flag; // 查询权限选项
	private String remark; // 说明
	private String request_need_auth_flag;// 申请权限选项
	private String service_catalog; // 服务分类
	/**
	 * service_id and id_in_provider_system are separate identifiers; nothing here keeps them in
	 * step.
	 */
	private String service_id; // 服务id
	private String service_provider_id; // 服务提供者id
	private String service_provider_name; // 服务提供者名
	/**
	 * Stored unparsed, like the callback URL, so a malformed address is accepted as is.
	 */
	private String service_request_url; // 服务请求地址
	private String service_response_type; // 服务返回type
	/**
	 * status and status_change_operator are set independently; changing one does not update the
	 * other.
	 */
	private String status;// 状态
	private String status_change_operator;// 状态改变者
	private String validate_user_need_flag;//验证账号选项
	private String service_name;//服务名称
	/**
	 * reject_reason is set on its own, apart from status; no setter clears it, so a rejection
	 * stays until it is overwritten explicitly.
	 */
	private String reject_reason;// 驳回原因
	private String  service_status_callback_url;//状态callback地址
	private String scan_flag;
	private String reg_error_info;
	private String id_in_provider_system;  //服务提供方服务的唯一标识
	private String service_class; //服务分级
	private String interface_desc_addr; //服务功能信息地址
	
	public String getInterface_desc_addr() {
		return interface_desc_addr;
	}

	public void setInterface_desc_addr(String interface_desc_addr) {
		this.interface_desc_addr = interface_desc_addr;
	}

	/**
	 * @return the service_class
	 */
	public String getService_class() {
		return service_class;
	}

	/**
	 * @param service_class the service_class to set
	 */
	public void setService_class(String service_class) {
		this.service_class = service_class;
	}

	/**
	 * @return the id_in_provider_system
	 */
	public String getId_in_provider_system() {
		return id_in_provider_system;
	}

	/**
	 * @param id_in_provider_system the id_in_provider_system to set
	 */
	public void setId_in_provider_system(String id_in_provider_system) {
		this.id_in_provider_system = id_in_provider_system;
	}

	/**
	 * @return the service_name
	 */
	public String getService_name() {
		return service_name;
	}

	/**
	 * @param service_name the service_name to set
	 */
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	
	

	/**
	 * The callback URL is kept as text only; this class never calls it.
	 */
	public String getService_status_callback_url() {
		return service_status_callback_url;
	}

	public void setService_status_callback_url(String service_status_callback_url) {
		this.service_status_callback_url = service_status_callback_url;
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

	public String getService_provider_name() {
		return service_provider_name;
	}

	public void setService_provider_name(String service_provider_name) {
		this.service_provider_name = service_provider_name;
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

	public void setValidate_user_need_flag(
			String validate_user_need_flag) {
		this.validate_user_need_flag = validate_user_need_flag;
	}

	public String getReject_reason() {
		return reject_reason;
	}

	/**
	 * Assigns without this. because the parameter is named rejectReason; renaming it to
	 * reject_reason would make this line assign the parameter to itself and leave the field
	 * untouched.
	 */
	public void setReject_reason(String rejectReason) {
		reject_reason = rejectReason;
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

	/**
	 * An ordinary settable field; since regService and updateService return a WSServiceEntity,
	 * whatever is set here goes back with the returned object.
	 */
	public void setReg_error_info(String reg_error_info) {
		this.reg_error_info = reg_error_info;
	}
	
	

}
