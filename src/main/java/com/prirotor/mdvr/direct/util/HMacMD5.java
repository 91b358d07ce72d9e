package com.prirotor.mdvr.direct.util;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks a typed storage password against the hash the recorder keeps for it: the HMAC-MD5 of the
 * password keyed with itself, as lower- or upper-case hex.
 */
public class HMacMD5 {

    private static final String ALGORITHM = "HmacMD5";

    /**
     * An empty input or hash never matches.
     */
    public static boolean checkHmacMD5(String input, String md5edPassword) throws NoSuchAlgorithmException {
        if (input == null || input.isEmpty() || md5edPassword == null || md5edPassword.isEmpty()) {
            return false;
        }
        byte[] key = input.getBytes(Charset.forName("UTF-8"));
        Mac mac = Mac.getInstance(ALGORITHM);
        try {
            mac.init(new SecretKeySpec(key, ALGORITHM));
        } catch (InvalidKeyException e) {
            return false;
        }
        byte[] digest = mac.doFinal(key);
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString().equalsIgnoreCase(md5edPassword);
    }
}
