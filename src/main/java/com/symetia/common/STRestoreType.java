/*
 * Each constant carries the int code sent to the device; getValue returns it, not the ordinal.
 */
package com.symetia.common;

/**
 * What a restore-defaults request resets.
 */
public enum STRestoreType {
    DEVICE(0),
    IPC(1);

    private final int value;

    STRestoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
