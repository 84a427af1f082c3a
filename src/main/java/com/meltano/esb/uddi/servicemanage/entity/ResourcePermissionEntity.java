/*
 * Records a group's permission on one service: the group id and name, an operation code and the
 * service id, as plain serializable properties.
 */
package com.meltano.esb.uddi.servicemanage.entity;

import java.io.Serializable;

/**
 * 分组对服务的查看与调用权限
 */
public class ResourcePermissionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String group_id;
	private String group_name;
	/**
	 * An operation code held as a string; this class does not check it.
	 */
	private String operate_code;
	private String service_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getOperate_code() {
		return operate_code;
	}

	public void setOperate_code(String operate_code) {
		this.operate_code = operate_code;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
}
