/*
 * Enum with a single constant of value 0, plus a lookup from an int code to a status message.
 */
package com.symetia.gdstool.common;

public enum NetWorkStateCode {

	NETCONNECT_SUCCESS(0);

	private int value = 0;

	NetWorkStateCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @Desc 根据value值获取相应描述信息
	 */
	public static String parseValue(int value) {
		// Code 1 has no matching constant, and any code other than 0 or 1 gives null.
		String errorMsg = null;
		switch (value) {
		case 0:
			errorMsg = "连接成功";
			break;
		case 1:
			errorMsg = "未连接";
			break;
		}
		return errorMsg;
	}

}
