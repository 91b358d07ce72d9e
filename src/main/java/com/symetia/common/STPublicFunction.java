package com.symetia.common;

/**
 * Small helpers of the SDK layer.
 */
public class STPublicFunction {

    /**
     * Name of the calling method, for logs.
     */
    public static String _FUNC_() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 1 ? trace[1].getMethodName() : "";
    }

    /**
     * The first eight bytes as a little-endian long (a handle written by the native side).
     */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = Math.min(8, bytes.length) - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
