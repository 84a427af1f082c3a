/*
 * Describes one shared data item, also called metadata: its code, name, data type code and length,
 * with audit fields, as plain serializable properties. The values are stored exactly as set; this
 * class does no validation, defaulting or key generation.
 */
package com.meltano.esb.datareuse.metadata.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 共享数据项(元数据)
 */
public class Metadata implements Serializable {

	private static final long serialVersionUID = 1L;

	private String metadata_id;
	/**
	 * Holds a value named like MetadataSet's key; nothing here checks that the set exists.
	 */
	private String metadata_set_id;
	private String metadata_code;
	private String metadata_name;
	/**
	 * A type code kept as a string; this class does not restrict it to any list of codes.
	 */
	private String data_type_code;
	/**
	 * Length is a string, so a value such as 20 arrives as the text "20" and is not range-checked
	 * here.
	 */
	private String metadata_length;
	private String creator;
	private Timestamp create_time;
	private String modifier;
	private Timestamp modify_time;

	public String getMetadata_id() {
		return metadata_id;
	}

	public void setMetadata_id(String metadata_id) {
		this.metadata_id = metadata_id;
	}

	public String getMetadata_set_id() {
		return metadata_set_id;
	}

	public void setMetadata_set_id(String metadata_set_id) {
		this.metadata_set_id = metadata_set_id;
	}

	public String getMetadata_code() {
		return metadata_code;
	}

	public void setMetadata_code(String metadata_code) {
		this.metadata_code = metadata_code;
	}

	public String getMetadata_name() {
		return metadata_name;
	}

	public void setMetadata_name(String metadata_name) {
		this.metadata_name = metadata_name;
	}

	public String getData_type_code() {
		return data_type_code;
	}

	public void setData_type_code(String data_type_code) {
		this.data_type_code = data_type_code;
	}

	public String getMetadata_length() {
		return metadata_length;
	}

	public void setMetadata_length(String metadata_length) {
		this.metadata_length = metadata_length;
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
