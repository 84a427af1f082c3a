/*
 * In-memory result row built by ServiceDaoImpl.getPermissons, one per group: group id and name,
 * the group's first operate code in view and the next in request, plus comma-joined metadata ids
 * and names.
 */
package com.meltano.esb.uddi.servicemanage.entity;

public class PermissionEntity {	
	private String group_id;
	private String group_name;
	private String view;
	private String request;
	/**
	 * Comma-separated, in the reverse order of the metadata query.
	 */
	private String metadataids;
	private String metadatanames;
	/**
	 * getPermissons never sets this field, so it stays null in those results.
	 */
	private String service_id;
	public String getGroup_id() {
		return group_id;
	}
	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getView() {
		return view;
	}
	public void setView(String view) {
		this.view = view;
	}
	public String getRequest() {
		return request;
	}
	public void setRequest(String request) {
		this.request = request;
	}
	public String getMetadataids() {
		return metadataids;
	}
	public void setMetadataids(String metadataids) {
		this.metadataids = metadataids;
	}
	public String getMetadatanames() {
		return metadatanames;
	}
	public void setMetadatanames(String metadatanames) {
		this.metadatanames = metadatanames;
	}
	public String getGroup_name() {
		return group_name;
	}
	public void setGroup_name(String groupName) {
		group_name = groupName;
	}
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String serviceId) {
		service_id = serviceId;
	}
	
}
