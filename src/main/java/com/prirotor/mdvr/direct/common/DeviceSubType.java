package com.prirotor.mdvr.direct.common;

/**
 * Model variants by the sub type (STYPE) the device reports at login, where a screen treats the
 * variant apart.
 */
public enum DeviceSubType {
    X1_H(0x01),
    X1_N(0x02),
    X7_SV(0x03);

    private final int value;

    DeviceSubType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
