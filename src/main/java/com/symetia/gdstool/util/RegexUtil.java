package com.symetia.gdstool.util;

import java.util.regex.Pattern;

public class RegexUtil {
	private static final Pattern NUM = Pattern.compile("^[0-9.]+$");
	private static final Pattern IP = Pattern
			.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

	/**
	 * True for text made only of digits and dots: a number, or an address written with numbers
	 * (which then has to be a valid IP), as opposed to a domain name.
	 */
	public static boolean matchNumForRegex(String text) {
		return NUM.matcher(text).matches();
	}

	/**
	 * True for a dotted IPv4 address with four parts from 0 to 255.
	 */
	public static boolean matchIpForRegex(String text) {
		return IP.matcher(text).matches();
	}
}
