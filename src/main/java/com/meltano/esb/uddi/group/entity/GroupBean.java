/*
 * Describes one group of service requesters, with a name, a key and audit fields, as plain
 * serializable properties. GroupUtil sets the key and stamps the audit fields.
 */
package com.meltano.esb.uddi.group.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 服务请求方分组
 */
public class GroupBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String group_name;
	/**
	 * Set to a new random UUID string by each GroupUtil.initGroupBean call.
	 */
	private String group_id;
	private String creator;
	/**
	 * Equal to modify_time on a new group, because one Timestamp sets both.
	 */
	private Timestamp create_time;
	private String modifier;
	private Timestamp modify_time;

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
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
