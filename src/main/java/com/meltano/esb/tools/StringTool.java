package com.meltano.esb.tools;

/**
 * 字符串工具类
 */
public class StringTool {

	/**
	 * 字符串是否为空(null 或只含空白)
	 */
	public static boolean isStrNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 构造模糊查询串: 前后加 %, 空串返回 null 以便查询忽略该条件
	 * @param str 查询值
	 * @param upperCase 是否转为大写(编码以大写保存)
	 */
	public static String buildFuzzySearchString(String str, boolean upperCase) {
		if (isStrNull(str)) {
			return null;
		}
		String value = str.trim();
		if (upperCase) {
			value = value.toUpperCase();
		}
		return "%" + value + "%";
	}
}
