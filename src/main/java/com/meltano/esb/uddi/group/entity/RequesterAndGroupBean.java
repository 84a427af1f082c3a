/*
 * Records one requester's membership in one group as a pair of ids, with audit fields, as plain
 * serializable properties. GroupUtil.initRequesterAndGroupBean fills only the audit fields; the
 * two ids must be set by the caller.
 */
package com.meltano.esb.uddi.group.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 分组成员: 服务请求方与分组的关系
 */
public class RequesterAndGroupBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Has the same field name as Requester's key.
	 */
	private String service_requester_id;
	/**
	 * Has the same field name as GroupBean's key; nothing here checks that the pair is unique.
	 */
	private String group_id;
	private String creator;
	private Timestamp create_time;
	private String modifier;
	private Timestamp modify_time;

	public String getService_requester_id() {
		return service_requester_id;
	}

	public void setService_requester_id(String service_requester_id) {
		this.service_requester_id = service_requester_id;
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
