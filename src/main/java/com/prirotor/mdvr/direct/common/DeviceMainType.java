package com.prirotor.mdvr.direct.common;

/**
 * Device models by the main type (MTYPE) the device reports at login, where a screen treats the
 * model apart.
 */
public enum DeviceMainType {
    X1(0x01),
    X3(0x03),
    X7_I(0x07);

    private final int value;

    DeviceMainType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
