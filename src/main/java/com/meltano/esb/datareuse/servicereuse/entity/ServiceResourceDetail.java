/*
 * Serializable record of one column entry that carries a service_res_id. It holds the column and
 * metadata the entry refers to, with their names, codes, types and lengths, plus three flag
 * strings, a sequence number, formatting settings and audit users and times. All members besides
 * the fields are plain accessors, so no rule ties the fields together.
 */
package com.meltano.esb.datareuse.servicereuse.entity;

import com.frameworkset.orm.annotation.PrimaryKey;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <p>Title: ServiceResourceDetail.java</p> 
 */
public class ServiceResourceDetail implements Serializable{
	/**
	 * Fixed so that serialized instances remain readable across recompiles; change it only to
	 * break compatibility with stored data on purpose.
	 */
	private static final long serialVersionUID = 9001225011438794898L;
	private String column_id;
	/**
	 * The condition, order and result flags are Strings, not booleans, so the class accepts any
	 * text and leaves their meaning to callers.
	 */
	private String condition_column_flag;
	private String convert_fun;
	private Timestamp create_time;
	private String creator;
	private String data_format;
	private String metadata_id;
	private String modifier;
	private Timestamp modify_time;
	/**
	 * numbertocn, switch_case, convert_fun and data_format have the same names and types as fields
	 * in MetaDataColumnCode. Nothing here copies between the two classes, so any copying must be
	 * done field by field.
	 */
	private int numbertocn;
	private String order_column_flag;
	private String result_column_flag;
	/**
	 * seq is 0 on a new object, so entries whose seq is never set all tie at 0 when sorted by it.
	 */
	private int seq;
	private int switch_case;
	/**
	 * The ORM's PrimaryKey annotation marks service_res_detail_id as this class's key; pkname and
	 * auto are read by that framework.
	 */
	@PrimaryKey(pkname="TD_ESB_SERVICE_RESOURCE_DETAIL",auto=true)
	private String service_res_detail_id;
	/**
	 * Has the same name as ServiceResource's key field. This class holds it only as text and does
	 * not check that such a resource exists.
	 */
	private String service_res_id;
	private String metadata_name;
	private String column_name;
	private String metadata_code;
	private String column_type;
	/**
	 * Both lengths are text, so numeric comparisons need parsing by the caller; a null means the
	 * length was never set.
	 */
	private String column_length;
	private String metadata_length;
	
	public String getColumn_id() {
		return column_id;
	}
	public void setColumn_id(String column_id) {
		this.column_id = column_id;
	}
	public String getCondition_column_flag() {
		return condition_column_flag;
	}
	public void setCondition_column_flag(String condition_column_flag) {
		this.condition_column_flag = condition_column_flag;
	}
	public String getConvert_fun() {
		return convert_fun;
	}
	public void setConvert_fun(String convert_fun) {
		this.convert_fun = convert_fun;
	}
	/**
	 * Timestamps pass by reference through both the getter and the setter, so a caller that
	 * changes one also changes this object.
	 */
	public Timestamp getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Timestamp create_time) {
		this.create_time = create_time;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getData_format() {
		return data_format;
	}
	public void setData_format(String data_format) {
		this.data_format = data_format;
	}
	public String getMetadata_id() {
		return metadata_id;
	}
	public void setMetadata_id(String metadata_id) {
		this.metadata_id = metadata_id;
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
	public int getNumbertocn() {
		return numbertocn;
	}
	public void setNumbertocn(int numbertocn) {
		this.numbertocn = numbertocn;
	}
	public String getOrder_column_flag() {
		return order_column_flag;
	}
	public void setOrder_column_flag(String order_column_flag) {
		this.order_column_flag = order_column_flag;
	}
	public String getResult_column_flag() {
		return result_column_flag;
	}
	public void setResult_column_flag(String result_column_flag) {
		this.result_column_flag = result_column_flag;
	}
	public int getSeq() {
		return seq;
	}
	public void setSeq(int seq) {
		this.seq = seq;
	}
	public int getSwitch_case() {
		return switch_case;
	}
	public void setSwitch_case(int switch_case) {
		this.switch_case = switch_case;
	}
	public String getService_res_detail_id() {
		return service_res_detail_id;
	}
	public void setService_res_detail_id(String service_res_detail_id) {
		this.service_res_detail_id = service_res_detail_id;
	}
	public String getService_res_id() {
		return service_res_id;
	}
	public void setService_res_id(String service_res_id) {
		this.service_res_id = service_res_id;
	}
	public String getMetadata_name() {
		return metadata_name;
	}
	public void setMetadata_name(String metadata_name) {
		this.metadata_name = metadata_name;
	}
	public String getColumn_name() {
		return column_name;
	}
	public void setColumn_name(String column_name) {
		this.column_name = column_name;
	}
	public String getMetadata_code() {
		return metadata_code;
	}
	public void setMetadata_code(String metadata_code) {
		this.metadata_code = metadata_code;
	}
	public String getColumn_type() {
		return column_type;
	}
	public void setColumn_type(String column_type) {
		this.column_type = column_type;
	}
	public String getColumn_length() {
		return column_length;
	}
	public void setColumn_length(String column_length) {
		this.column_length = column_length;
	}
	public String getMetadata_length() {
		return metadata_length;
	}
	public void setMetadata_length(String metadata_length) {
		this.metadata_length = metadata_length;
	}
	
	
}
