/*
 * Stores three settings in one private preferences file named "SharedPreferencesUtil": a list of
 * MdvrInfo records, a list of Boolean camera flags and a guideline flag. SerializableUtil turns
 * each list into a string before it is written and parses it back on read. A read whose parse
 * fails prints the exception and returns null. Every accessor is synchronized on the instance.
 * getInstance hands out one shared instance, but the public constructor lets callers build others
 * over the same file. Writes use commit, so each value is stored before the call returns.
 */
package com.seldetor.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetia.ibase.entity.MdvrInfo;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.List;

public class SharedPreferencesUtil {
	private SharedPreferences mSharedPreferences;
	public static final String KEY_MDVRS = "KEY_MDVRS";
	public static final String KEY_HASCAMERA = "KEY_HASCAMERA";
	public static final String KEY_GUIDELINE = "KEY_GUIDELINE";
	private static SharedPreferencesUtil mSharedPreferencesUtil;

	public synchronized static SharedPreferencesUtil getInstance(Context context) {
		if (mSharedPreferencesUtil == null) {
			mSharedPreferencesUtil = new SharedPreferencesUtil(context);
		}
		return mSharedPreferencesUtil;
	}

	public SharedPreferencesUtil(Context context) {
		mSharedPreferences = context.getSharedPreferences("SharedPreferencesUtil", Context.MODE_APPEND);
	}

	/**
	 * Turns the stored string back into a list and copies it into an array; returns null, not an
	 * empty array, when string2List returns null or throws, so callers must check for null.
	 */
	public synchronized MdvrInfo[] getMdvrInfoInfos() {
		String sMdvrs = mSharedPreferences.getString(KEY_MDVRS, "");
		try {
			List<MdvrInfo> mdvrInfos = SerializableUtil.string2List(sMdvrs);
			if (mdvrInfos != null) {
				return mdvrInfos.toArray(new MdvrInfo[0]);
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	public synchronized void putMdvrInfos(List<MdvrInfo> mdvrInfos) {

		SharedPreferences.Editor edit = mSharedPreferences.edit();
		// If list2String throws, this empty string is what gets stored, replacing any list saved
		// earlier.
		String sMdvrs = "";
		try {
			sMdvrs = SerializableUtil.list2String(mdvrInfos);
		} catch (IOException e) {
			e.printStackTrace();
		}
		edit.putString(KEY_MDVRS, sMdvrs);
		edit.commit();
	}
	/**
	 * Returns the parsed list as it is, or null when parsing yields null or throws, so callers
	 * must handle null.
	 */
	public synchronized List<Boolean> getCameraInfoInfos() {
		String sCameraInfos = mSharedPreferences.getString(KEY_HASCAMERA, "");
		try {
			List<Boolean> cameraInfos = SerializableUtil.string2List(sCameraInfos);
			if (cameraInfos != null) {
				return cameraInfos;
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	public synchronized void putCameraInfoInfos(List<Boolean> cameraInfos) {
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		// As in putMdvrInfos, a failed conversion stores the empty string over the previous camera
		// list.
		String sCameraInfos = "";
		try {
			sCameraInfos = SerializableUtil.list2String(cameraInfos);
		} catch (IOException e) {
			e.printStackTrace();
		}
		edit.putString(KEY_HASCAMERA, sCameraInfos);
		edit.commit();
	}

	public synchronized void putGuidelineStatus(Boolean status) {

		SharedPreferences.Editor edit = mSharedPreferences.edit();
		// status must be non-null because it is unboxed here.
		edit.putBoolean(KEY_GUIDELINE, status);
		edit.commit();

	}

	/**
	 * Reads as false until putGuidelineStatus has stored a value.
	 */
	public synchronized boolean getGuidelineStatus() {
		return mSharedPreferences.getBoolean(KEY_GUIDELINE, false);
	}

}
