/*
 * Holds shared constants for the app: string keys, the external-storage root path, a palette of
 * color resource ids, two ARGB status colors, two broadcast action names, and one helper that
 * turns a second count into an hours, minutes and seconds string with a caller-chosen separator.
 */
package com.symetia.gdstool.common;

import android.os.Environment;

import com.prirotor.mdvr.direct.R;

public class Constant {

	public static final String PASSWORD = "password";
	public static final String DEVICE_IP = "deviceIp";
	public static final String DEVICE_PORT = "devicePort";
	public static final String SERIALNUM = "serialnum";
	public final static String KEEP_SATE = "keepSate";
	public final static String USER_SHARE = "userInfo";
	public final static String USER_NAME = "userName";

	public final static String DEVICE_MODEL = "type";
	public final static String DEVICE_MAIN_TYPE = "mtype";
	public final static String DEVICE_SUB_TYPE = "stype";
	public final static String DEVCLASS = "devclass";

	public final static String ESSID = "essid";
	public final static String LEVEL = "level";

	public final static String CHANNEL = "channel";

	/**
	 * Read once, when the class is first loaded.
	 */
	public final static String ROOT_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	/**
	 * Rounds to the nearest whole second before splitting it up, e.g. 3725.4 gives 3725, so h=1,
	 * m=2, s=5 and ":" yields "01:02:05"; only an hour value of exactly 24 becomes 0, and 25 or
	 * more stays as computed.
	 */
	public static String getSecond2Timestamp(float seconds,
			String splitTimestamp) {
		String timestamp;
		int s = Math.round(seconds) % 60;
		int m = Math.round(seconds) / 60 % 60;
		int h = Math.round(seconds) / 60 / 60;
		h = h == 24 ? 0 : h;
		// "|" is a placeholder, so the separator can be any string, even a longer one.
		timestamp = String.format("%02d|%02d|%02d", h, m, s);
		timestamp = timestamp.replace("|", splitTimestamp);
		return timestamp;
	}

	public static int[] colors = new int[] { R.color.blue_dark,
			R.color.blue_dark, R.color.red_dark, R.color.red_light,
			R.color.green_dark, R.color.green_light, R.color.orange_dark,
			R.color.orange_light, R.color.purple_dark, R.color.purple_light };

	/**
	 * Opaque green in ARGB; EXECUTE_FAILED below is opaque red.
	 */
	public static final int EXECUTE_SUCCESS = 0xFF00FF00;

	public static final int EXECUTE_FAILED = 0xFFFF0000;

	public final static String ACTION_RECONECT_WIFI = "com.symetia.gdstool.direct.reconnect.wifi";
	public final static String ACTION_EXIT = "com.symetia.gdstool.direct.exit";

}
