/*
 * Carries the reply to an Ajax request: a status string such as success, fail or error, plus a
 * data payload of any type.
 */
package com.meltano.esb;

/**
 * Ajax请求的应答: status 为 success/fail/error 等处理结果, data 为附带的数据或提示
 */
public class AjaxResponseBean {

	private String status;

	/**
	 * Typed as Object, so a caller can put a message string, a bean or a list here.
	 */
	private Object data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
