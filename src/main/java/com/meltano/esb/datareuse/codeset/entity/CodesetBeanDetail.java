/*
 * Describes one column of a code set as plain serializable properties: code, name, type, length,
 * precision and remark, with a key and audit fields. Its key and audit values come from
 * CodesetUtil. inintCodesetBeanDetail sets column_id, creator, modifier and both times for a new
 * column. reinitCodesetBeanDetail changes only modifier and modify_time.
 */
package com.meltano.esb.datareuse.codeset.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 代码集的字段明细
 */
public class CodesetBeanDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String column_code;
	private String column_type;
	private String remark;
	/**
	 * Length and precision are held as strings, not numbers; this class does no parsing or range
	 * check on them.
	 */
	private String length;
	private String precision;
	private String column_name;
	/**
	 * Carries an object_id value, the same field name as CodesetBean's key; nothing in this class
	 * checks that such a code set exists.
	 */
	private String object_id;
	/**
	 * Primary key: a new random UUID string on each inintCodesetBeanDetail call.
	 */
	private String column_id;
	private String creator;
	/**
	 * For a new column this equals modify_time, since both are set from one Timestamp.
	 */
	private Timestamp create_time;
	private String modifier;
	private Timestamp modify_time;

	public String getColumn_code() {
		return column_code;
	}

	public void setColumn_code(String column_code) {
		this.column_code = column_code;
	}

	public String getColumn_type() {
		return column_type;
	}

	public void setColumn_type(String column_type) {
		this.column_type = column_type;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getPrecision() {
		return precision;
	}

	public void setPrecision(String precision) {
		this.precision = precision;
	}

	public String getColumn_name() {
		return column_name;
	}

	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}

	public String getObject_id() {
		return object_id;
	}

	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}

	public String getColumn_id() {
		return column_id;
	}

	public void setColumn_id(String column_id) {
		this.column_id = column_id;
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
