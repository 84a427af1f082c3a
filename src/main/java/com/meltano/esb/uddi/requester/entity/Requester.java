/*
 * Describes one service requester account: its login, password, enabled flag, display name,
 * business line and audit fields, as plain serializable properties. The values are stored and
 * returned exactly as set; this class does no validation, defaulting or key generation. Group
 * membership is kept separately, in RequesterAndGroupBean, under the same service_requester_id
 * field name.
 */
package com.meltano.esb.uddi.requester.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 服务请求方账号
 */
public class Requester implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The login name, held apart from the display name in service_requester_name.
	 */
	private String service_requester_account;
	/**
	 * Returned exactly as it was set; this class applies no transformation.
	 */
	private String service_requester_password;
	/**
	 * A flag held as a string; this class does not restrict its values.
	 */
	private String used_flag;
	/**
	 * The requester's key, the same field name that group membership rows carry.
	 */
	private String service_requester_id;
	private String service_requester_name;
	/**
	 * The business line code and its display name are kept side by side; this class does not keep
	 * them consistent with each other.
	 */
	private String business_line;
	private String business_line_name;
	private String creator;
	private Timestamp create_time;
	private String modifier;
	private Timestamp modify_time;

	public String getService_requester_account() {
		return service_requester_account;
	}

	public void setService_requester_account(String service_requester_account) {
		this.service_requester_account = service_requester_account;
	}

	public String getService_requester_password() {
		return service_requester_password;
	}

	public void setService_requester_password(String service_requester_password) {
		this.service_requester_password = service_requester_password;
	}

	public String getUsed_flag() {
		return used_flag;
	}

	public void setUsed_flag(String used_flag) {
		this.used_flag = used_flag;
	}

	public String getService_requester_id() {
		return service_requester_id;
	}

	public void setService_requester_id(String service_requester_id) {
		this.service_requester_id = service_requester_id;
	}

	public String getService_requester_name() {
		return service_requester_name;
	}

	public void setService_requester_name(String service_requester_name) {
		this.service_requester_name = service_requester_name;
	}

	public String getBusiness_line() {
		return business_line;
	}

	public void setBusiness_line(String business_line) {
		this.business_line = business_line;
	}

	public String getBusiness_line_name() {
		return business_line_name;
	}

	public void setBusiness_line_name(String business_line_name) {
		this.business_line_name = business_line_name;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Timestamp getCreate_time() {
		return create_time;
	}

	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public Timestamp getModify_time() {
		return modify_time;
	}

	public void setModify_time(Timestamp modify_time) {
		this.modify_time = modify_time;
	}
}
