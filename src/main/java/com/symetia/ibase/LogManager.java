/*
 * Sends debug and error lines to Android's Log. A null message is logged as the text "null".
 */
package com.symetia.ibase;

import android.util.Log;

/**
 * App log of the ibase layer.
 */
public class LogManager {

    private static final String TAG = "LogManager";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
