/*
 * Holds one drop-down option as a value and text pair; DatasourceDaoImpl maps the rows of its data
 * source name query onto this class.
 */
package com.meltano.esb;

/**
 * 下拉列表项: value 为选项值, text 为显示文本
 */
public class DropListEntity {

	private String value;

	private String text;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
