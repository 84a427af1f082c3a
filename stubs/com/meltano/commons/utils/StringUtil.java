/*
 * Small working replacement for the platform's string utility (com.meltano.commons.utils.StringUtil),
 * which is not published: only the member this project calls.
 */
package com.meltano.commons.utils;

public class StringUtil {

	/**
	 * True for null or the empty string.
	 */
	public static boolean isEmptyString(String str) {
		return str == null || str.length() == 0;
	}
}
