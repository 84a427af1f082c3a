/*
 * Describes one shared data item set, also called a metadata set: its code, name, status and audit
 * fields, as plain serializable properties. No key or audit stamping for this class appears in the
 * shown utilities.
 */
package com.meltano.esb.datareuse.metadata.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 共享数据项集(元数据集)
 */
public class MetadataSet implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key of the set; a Metadata item carries a field of the same name.
	 */
	private String metadata_set_id;
	private String metadata_set_name;
	private String metadata_set_code;
	private String creator;
	private Timestamp create_time;
	private String modifier;
	private Timestamp modify_time;
	/**
	 * Free text here; no code in this class limits it to particular status codes.
	 */
	private String status;

	public String getMetadata_set_id() {
		return metadata_set_id;
	}

	public void setMetadata_set_id(String metadata_set_id) {
		this.metadata_set_id = metadata_set_id;
	}

	public String getMetadata_set_name() {
		return metadata_set_name;
	}

	public void setMetadata_set_name(String metadata_set_name) {
		this.metadata_set_name = metadata_set_name;
	}

	public String getMetadata_set_code() {
		return metadata_set_code;
	}

	public void setMetadata_set_code(String metadata_set_code) {
		this.metadata_set_code = metadata_set_code;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
