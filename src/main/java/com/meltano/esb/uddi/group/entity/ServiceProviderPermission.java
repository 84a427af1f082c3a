/*
 * Holds only the id of the group that a service provider permission belongs to.
 */
package com.meltano.esb.uddi.group.entity;

import java.io.Serializable;

/**
 * 分组的服务提供方权限
 */
public class ServiceProviderPermission implements Serializable {

	private static final long serialVersionUID = 1L;

	private String group_id;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
}
