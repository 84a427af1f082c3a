/*
 * Carries the filter values for service and metadata queries from the web-service and service
 * layers into the named SQL statements, where it is passed as the bind object. Service name and id
 * may hold LIKE patterns such as "%ABC%". callPermission chooses between the request-authorized
 * and the view-authorized service listing.
 */
package com.meltano.esb.uddi.queryservice.entity;

import java.io.Serializable;

public class ServiceQueryEntity implements Serializable 
{

	private static final long serialVersionUID = -3591772176731651424L;
	private String service_id;
	private String service_requester_account;
	private String service_requester_id;
	private String status;
	private String business_line;
	private String service_name;
	/**
	 * Primitive, so it is false when never set; its getter uses the get prefix rather than is.
	 */
	private boolean onlyNeedAuthRecord;
	/**
	 * queryService compares this with the UsedBoolean FALSE value: null or FALSE lists
	 * view-authorized services, and any other value lists request-authorized ones.
	 */
	private String callPermission;
	
	
	
	
	public String getCallPermission() {
		return callPermission;
	}
	public void setCallPermission(String callPermission) {
		this.callPermission = callPermission;
	}
	public String getBusiness_line()
	{
		return business_line;
	}
	public void setBusiness_line(String business_line)
	{
		this.business_line = business_line;
	}
	public String getService_name()
	{
		return service_name;
	}
	public void setService_name(String service_name)
	{
		this.service_name = service_name;
	}
	public boolean getOnlyNeedAuthRecord()
	{
		return onlyNeedAuthRecord;
	}
	public void setOnlyNeedAuthRecord(boolean onlyNeedAuthRecord)
	{
		this.onlyNeedAuthRecord = onlyNeedAuthRecord;
	}
	public String getStatus()
	{
		return status;
	}
	public void setStatus(String status)
	{
		this.status = status;
	}
	public String getService_id()
	{
		return service_id;
	}
	public void setService_id(String service_id)
	{
		this.service_id = service_id;
	}
	public String getService_requester_account()
	{
		return service_requester_account;
	}
	public void setService_requester_account(String service_requester_account)
	{
		this.service_requester_account = service_requester_account;
	}
	
	public String getService_requester_id() {
		return service_requester_id;
	}
	public void setService_requester_id(String service_requester_id) {
		this.service_requester_id = service_requester_id;
	}
	
	
}
