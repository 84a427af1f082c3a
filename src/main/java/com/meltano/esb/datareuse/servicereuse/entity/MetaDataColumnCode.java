/*
 * Holds one column's metadata as plain text: its codes, table id, length, precision, data type
 * code, owning organisation and formatting settings, plus two int settings. Apart from the
 * accessors, the only logic is isByte, which reads dataTypeCode, so that field must be set before
 * isByte is called.
 */
package com.meltano.esb.datareuse.servicereuse.entity;

/**
 * <p>Title: MetaDataColumnCode.java</p> 
 * <p>Description: 元数据字段编码</p>
 */
public class MetaDataColumnCode {
	private String metaDataCode; //元数据编码
	private String columnCode; //元数据字段编码
	private String tableId;  //服务资源详细信息ID
	/**
	 * Length and precision are kept as strings, so nothing here checks that they are numeric; any
	 * parsing is left to the code that reads them.
	 */
	private String length;  //数据长度
	private String precision; //数据精度
	/**
	 * isByte compares this value case-sensitively, so a value such as "byte" does not count as a
	 * match.
	 */
	private String dataTypeCode;
	
	private String serviceOrgId; //服务资源所属单位id
	private String serviceOrgName; //服务资源所属单位名称
	private String data_format; // 时间格式化以及指标计算，缺陷字段转换格式化
	private String convert_fun;	// 缺陷字段转换格式化
		
	/**
	 * Both ints start at 0 on a new object and keep that value until a setter runs.
	 */
	private int switch_case;
	private int numbertocn;
	
	public String getMetaDataCode() {
		return metaDataCode;
	}
	public void setMetaDataCode(String metaDataCode) {
		this.metaDataCode = metaDataCode;
	}
	public String getColumnCode() {
		return columnCode;
	}
	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	public String getTableId() {
		return tableId;
	}
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	public String getData_format() {
		return data_format;
	}
	public void setData_format(String dataFormat) {
		data_format = dataFormat;
	}
	public String getConvert_fun() {
		return convert_fun;
	}
	public void setConvert_fun(String convertFun) {
		convert_fun = convertFun;
	}
	public String getDataTypeCode() {
		return dataTypeCode;
	}
	public void setDataTypeCode(String dataTypeCode) {
		this.dataTypeCode = dataTypeCode;
	}
	public String getServiceOrgId() {
		return serviceOrgId;
	}
	public void setServiceOrgId(String serviceOrgId) {
		this.serviceOrgId = serviceOrgId;
	}
	public String getServiceOrgName() {
		return serviceOrgName;
	}
	public void setServiceOrgName(String serviceOrgName) {
		this.serviceOrgName = serviceOrgName;
	}
	/**
	 * @return the length
	 */
	public String getLength() {
		return length;
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(String length) {
		this.length = length;
	}
	/**
	 * @return the precision
	 */
	public String getPrecision() {
		return precision;
	}
	/**
	 * @param precision the precision to set
	 */
	public void setPrecision(String precision) {
		this.precision = precision;
	}
	
	/**
	 * True only when dataTypeCode is exactly "Byte". If dataTypeCode is still null, the equals
	 * call throws NullPointerException instead of returning false.
	 */
	public boolean isByte(){
		return this.dataTypeCode.equals("Byte");
	}
	/**
	 * @return the switch_case
	 */
	public int getSwitch_case() {
		return switch_case;
	}
	/**
	 * @param switch_case the switch_case to set
	 */
	public void setSwitch_case(int switch_case) {
		this.switch_case = switch_case;
	}
	/**
	 * @return the numbertocn
	 */
	public int getNumbertocn() {
		return numbertocn;
	}
	/**
	 * @param numbertocn the numbertocn to set
	 */
	public void setNumbertocn(int numbertocn) {
		this.numbertocn = numbertocn;
	}
	
	
}
