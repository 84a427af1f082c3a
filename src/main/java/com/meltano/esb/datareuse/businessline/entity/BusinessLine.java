/*
 * Serializable holder for one business line: its code, display name and an integer sort order,
 * exposed through getters and setters that keep the underscored field names.
 */
package com.meltano.esb.datareuse.businessline.entity;

import java.io.Serializable;

/**
 * @desc 业务线实体
 */
public class BusinessLine implements Serializable{
	
	/**
	 * 描述信息
	 */
	private static final long serialVersionUID = -264968071094045634L;
	/**
	 * 业务线编码
	 */
	private String business_line_code;
	/**
	 * 业务名称
	 */
	private String business_line_name;
	/**
	 * 业务顺序
	 */
	private int seq;
	public String getBusiness_line_code() {
		return business_line_code;
	}
	public void setBusiness_line_code(String businessLineCode) {
		business_line_code = businessLineCode;
	}
	public String getBusiness_line_name() {
		return business_line_name;
	}
	public void setBusiness_line_name(String businessLineName) {
		business_line_name = businessLineName;
	}
	public int getSeq() {
		return seq;
	}
	/**
	 * seq is a primitive int, so an unset order reads as 0.
	 */
	public void setSeq(int seq) {
		this.seq = seq;
	}
	
	
}
