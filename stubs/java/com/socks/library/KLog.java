/*
 * Stand-in for com.socks.library.KLog (a logging library not served as a Maven artifact):
 * the calls the code makes, written to android.util.Log.
 */
package com.socks.library;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KLog {
    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) { d(DEFAULT_TAG, msg); }

    public static void d(String tag, Object... msg) { Log.d(tag, join(msg)); }

    public static void i(Object msg) { i(DEFAULT_TAG, msg); }

    public static void i(String tag, Object... msg) { Log.i(tag, join(msg)); }

    public static void w(Object msg) { w(DEFAULT_TAG, msg); }

    public static void w(String tag, Object... msg) { Log.w(tag, join(msg)); }

    public static void e(Object msg) { e(DEFAULT_TAG, msg); }

    public static void e(String tag, Object... msg) { Log.e(tag, join(msg)); }

    public static void json(String json) { json(DEFAULT_TAG, json); }

    /** Logs the JSON text indented, or as it is when it is not JSON. */
    public static void json(String tag, String json) {
        String text = json;
        try {
            if (json != null && json.trim().startsWith("{")) {
                text = new JSONObject(json).toString(4);
            } else if (json != null && json.trim().startsWith("[")) {
                text = new JSONArray(json).toString(4);
            }
        } catch (Exception e) {
            text = json;
        }
        Log.d(tag, String.valueOf(text));
    }

    private static String join(Object... msg) {
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(o);
        }
        return sb.toString();
    }
}
