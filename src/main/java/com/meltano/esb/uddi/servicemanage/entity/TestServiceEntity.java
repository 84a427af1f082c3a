/*
 * Holds the parameters of one service request as a mutable bean: requester name and password,
 * target service id, requested items, condition and order, method name, WSDL address, host and
 * port, plus a record range. Every accessor just reads or writes its field, with no checks or
 * conversion.
 */
package com.meltano.esb.uddi.servicemanage.entity;

public class TestServiceEntity {
    private String requesttype;
    private String requestor;
    /**
     * The password is kept as given and handed back unchanged by its getter; nothing in this class
     * hashes or masks it.
     */
    private String requestorpassword;
    private String serviceid;
    /**
     * requestitem, condition and order are each one plain string; this class does not split them
     * into several items.
     */
    private String requestitem;
    private String condition;
    private String order;
    private String methodname;
    private String wsdladdress;
    private String ipaddress;
    /**
     * port is a String, so no numeric range is checked when it is set.
     */
    private String port;
   
    /**
     * recordbegin is a long but recordend an int, and nothing requires begin to be at most end;
     * both are 0 if never set.
     */
    private long recordbegin;
    private int recordend;

	public String getRequesttype() {
		return requesttype;
	}
	public void setRequesttype(String requesttype) {
		this.requesttype = requesttype;
	}
	public String getRequestor() {
		return requestor;
	}
	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}
	public String getRequestorpassword() {
		return requestorpassword;
	}
	public void setRequestorpassword(String requestorpassword) {
		this.requestorpassword = requestorpassword;
	}
	public String getServiceid() {
		return serviceid;
	}
	public void setServiceid(String serviceid) {
		this.serviceid = serviceid;
	}
	public String getRequestitem() {
		return requestitem;
	}
	public void setRequestitem(String requestitem) {
		this.requestitem = requestitem;
	}
	public String getCondition() {
		return condition;
	}
	public void setCondition(String condition) {
		this.condition = condition;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getMethodname() {
		return methodname;
	}
	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}
	public String getWsdladdress() {
		return wsdladdress;
	}
	public void setWsdladdress(String wsdladdress) {
		this.wsdladdress = wsdladdress;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public String getPort() {
		return port;
	}
	public void setPort(String port) {
		this.port = port;
	}
	public long getRecordbegin() {
		return recordbegin;
	}
	public void setRecordbegin(long recordbegin) {
		this.recordbegin = recordbegin;
	}
	public int getRecordend() {
		return recordend;
	}
	public void setRecordend(int recordend) {
		this.recordend = recordend;
	}    

}
