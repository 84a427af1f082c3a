package com.meltano.esb.datareuse.servicereuse.entity;

/**
 * <p>Title: DatamultiplexqueryEntity.java</p>
 * 数据复用查询接口请求对象
 */
public class DatamultiplexqueryEntity {
	/**
	 * Request fields are plain strings passed through unchanged. No validation happens here, and
	 * any field left unset stays null.
	 */
	private String requestor;
	private String serviceresid;
	private String requestitem;
	private String condition;
	private String order;
	/**
	 * recordbegin is a long but recordend is an int, so a start above 2147483647 fits while the
	 * same end value does not. Both read 0 until set. ServiceResCallLogEntity keeps page_index and
	 * page_size with the same pair of types.
	 */
	private long recordbegin;
	private int recordend;
	/**
	 * @return the requestor
	 */
	public String getRequestor() {
		return requestor;
	}
	/**
	 * @param requestor the requestor to set
	 */
	public void setRequestor(String requestor) {
		this.requestor = requestor;
	}
	/**
	 * @return the serviceresid
	 */
	public String getServiceresid() {
		return serviceresid;
	}
	/**
	 * @param serviceresid the serviceresid to set
	 */
	public void setServiceresid(String serviceresid) {
		this.serviceresid = serviceresid;
	}
	/**
	 * @return the requestitem
	 */
	public String getRequestitem() {
		return requestitem;
	}
	/**
	 * @param requestitem the requestitem to set
	 */
	public void setRequestitem(String requestitem) {
		this.requestitem = requestitem;
	}
	/**
	 * @return the condition
	 */
	public String getCondition() {
		return condition;
	}
	/**
	 * @param condition the condition to set
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}
	/**
	 * @return the order
	 */
	public String getOrder() {
		return order;
	}
	/**
	 * @param order the order to set
	 */
	public void setOrder(String order) {
		this.order = order;
	}
	/**
	 * @return the recordbegin
	 */
	public long getRecordbegin() {
		return recordbegin;
	}
	/**
	 * @param recordbegin the recordbegin to set
	 */
	public void setRecordbegin(long recordbegin) {
		this.recordbegin = recordbegin;
	}
	/**
	 * @return the recordend
	 */
	public int getRecordend() {
		return recordend;
	}
	/**
	 * @param recordend the recordend to set
	 */
	public void setRecordend(int recordend) {
		this.recordend = recordend;
	}
}
