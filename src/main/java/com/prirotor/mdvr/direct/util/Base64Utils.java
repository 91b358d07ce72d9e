package com.prirotor.mdvr.direct.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 form of text, as fault reports are written to file.
 */
public class Base64Utils {

    public static String base64Encrypt(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
