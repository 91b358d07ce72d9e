package com.symetia.common;

/**
 * Hardware or software decoding of live video (REALPLAY DECODETYPE), one setting for the app.
 */
public enum STVideoDecodeType {
    SOFTWARE(0),
    HARDWARE(1);

    private static STVideoDecodeType sDecodeType = SOFTWARE;

    private final int value;

    STVideoDecodeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static STVideoDecodeType getDecodeType() {
        return sDecodeType;
    }

    public static void setDecodeType(STVideoDecodeType type) {
        sDecodeType = type;
    }
}
