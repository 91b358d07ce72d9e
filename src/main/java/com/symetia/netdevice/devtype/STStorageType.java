/*
 * Destinations for an export; PlayBackImpl.exportBlackBoxFile always passes DEFAULT.
 */
package com.symetia.netdevice.devtype;

/**
 * Where an export is written.
 */
public enum STStorageType {
    DEFAULT(0);

    private final int value;

    STStorageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
