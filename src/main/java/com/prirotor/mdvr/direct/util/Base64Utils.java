package com.prirotor.mdvr.direct.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 of texts written to the maintenance files.
 */
public class Base64Utils {

    public static String base64Encrypt(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
