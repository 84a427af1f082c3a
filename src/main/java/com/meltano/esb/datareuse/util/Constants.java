/*
 * Defines enums whose constants each carry a fixed code string. Both getValue and toString return
 * that code, so string concatenation and the code value give the same text.
 */
package com.meltano.esb.datareuse.util;

/**
 * 系统常量: 各枚举的 getValue() 为存入数据库或在服务间传递的代码, toString() 与之相同
 */
public class Constants {

	/**
	 * 服务请求的应答代码: 两位数字, 验证通过为 "00"
	 */
	public enum ServiceResponseError {
		/**
		 * The only success code; every other constant means the request was refused or failed.
		 */
		AUTH_OK("00"),
		ACCOUNT_OR_PASSWORD_ERR("01"),
		ACCOUNT_STOPED("02"),
		SERVICE_NOAUTH("03"),
		SERVICE_UNUSED("04"),
		RESULT_FIELD_NOAUTH("05"),
		ORDER_FIELD_NOAUTH("06"),
		WHERE_FIELD_NOAUTH("07"),
		/**
		 * The code for any failure not covered above.
		 */
		UNKNOW_EER("99");

		private final String value;

		/**
		 * The code is stored once here and cannot change afterwards.
		 */
		ServiceResponseError(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			// Returning the code rather than the constant name means "" + SERVICE_NOAUTH gives
			// "03", not "SERVICE_NOAUTH".
			return value;
		}
	}

	/**
	 * 是否标识
	 */
	public enum UsedBoolean {
		/**
		 * Flag codes stored as the strings "1" and "0", not as booleans.
		 */
		TRUE("1"), FALSE("0");

		private final String value;

		UsedBoolean(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * 注册中心的服务状态: 4 为审核通过(启用)
	 */
	public enum ServiceStatus {
		/**
		 * This enum has only one constant.
		 */
		START("4");

		private final String value;

		ServiceStatus(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * 基础数据状态: 1 启用, 0 停用
	 */
	public enum BaseDataStatus {
		/**
		 * Same codes as UsedBoolean, but a separate type.
		 */
		USED("1"), UNUSED("0");

		private final String value;

		BaseDataStatus(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}

		@Override
		public String toString() {
			return value;
		}
	}
}
