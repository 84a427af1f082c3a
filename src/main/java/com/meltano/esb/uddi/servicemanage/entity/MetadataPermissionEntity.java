/*
 * Records that a group may use one shared item of a service: the group id, the item id and the
 * item name, as plain serializable properties.
 */
package com.meltano.esb.uddi.servicemanage.entity;

import java.io.Serializable;

/**
 * 分组对服务共享项的使用权限
 */
public class MetadataPermissionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String group_id;
	/**
	 * Names a service's shared item by id, while metadata_name carries its readable name next to
	 * it.
	 */
	private String service_metadata_id;
	private String metadata_name;

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getService_metadata_id() {
		return service_metadata_id;
	}

	public void setService_metadata_id(String service_metadata_id) {
		this.service_metadata_id = service_metadata_id;
	}

	public String getMetadata_name() {
		return metadata_name;
	}

	public void setMetadata_name(String metadata_name) {
		this.metadata_name = metadata_name;
	}
}
