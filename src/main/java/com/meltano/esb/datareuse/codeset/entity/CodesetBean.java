/*
 * Describes one code set, a data object held in a named data source, together with its key and
 * audit fields as plain serializable properties. New and edited beans get their key and audit
 * values from CodesetUtil, not from callers. initCodesetBean writes object_id, creator, modifier
 * and both times. reinitCodesetBean rewrites only modifier and modify_time, so the key and
 * creation data must already be on the bean when it is edited.
 */
package com.meltano.esb.datareuse.codeset.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 代码集: 数据源中的一个数据对象(表、视图或SQL查询)
 */
public class CodesetBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A data source name, the same kind of value that DynamicDatasoureManagerUtil uses as a pool
	 * name.
	 */
	private String ds_name;
	private String param_table_name;
	private String object_type;
	private String object_name;
	private String status;
	/**
	 * Primary key: each initCodesetBean call sets a fresh random UUID string, so calling it again
	 * on a saved bean gives it a different key.
	 */
	private String object_id;
	private String object_code;
	private String sql;
	private String creator;
	/**
	 * On a new bean this equals modify_time exactly, because CodesetUtil stamps both from one
	 * Timestamp.
	 */
	private Timestamp create_time;
	/**
	 * The user ID that AccessControl returns when CodesetUtil runs on a create or edit request.
	 */
	private String modifier;
	private Timestamp modify_time;

	public String getDs_name() {
		return ds_name;
	}

	public void setDs_name(String ds_name) {
		this.ds_name = ds_name;
	}

	public String getParam_table_name() {
		return param_table_name;
	}

	public void setParam_table_name(String param_table_name) {
		this.param_table_name = param_table_name;
	}

	public String getObject_type() {
		return object_type;
	}

	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}

	public String getObject_name() {
		return object_name;
	}

	public void setObject_name(String object_name) {
		this.object_name = object_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getObject_id() {
		return object_id;
	}

	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	public String getObject_code() {
		return object_code;
	}

	public void setObject_code(String object_code) {
		this.object_code = object_code;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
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
