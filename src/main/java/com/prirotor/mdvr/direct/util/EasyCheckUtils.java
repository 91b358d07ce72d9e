package com.prirotor.mdvr.direct.util;

import android.content.Context;

import com.google.gson.Gson;
import com.symetia.ibase.entity.ServerState;

/**
 * Small checks, and the device state a maintenance check keeps for its record.
 */
public class EasyCheckUtils {

    private static final String FILE_NAME = "EasyCheck";
    private static final String KEY_SERVER_INFO = "KEY_SERVER_INFO";

    /**
     * True for null, "" and blank text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * Keeps the last server connection state read from the device (as JSON); null clears it.
     */
    public static void saveServerInfo(Context context, ServerState serverState) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_SERVER_INFO, serverState == null ? null : new Gson().toJson(serverState))
                .apply();
    }
}
