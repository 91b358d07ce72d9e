package com.symetia.common;

import android.util.Log;

/**
 * SDK log; debug lines are written only while isOpenLog is set (STManager.setLogLevel).
 */
public class STLogUtils {
    public static boolean isOpenLog = false;

    public static void d(String tag, String msg) {
        if (isOpenLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
