/*
 * Storage that a backup reads from; PlayBackImpl.backup falls back to HDD when given no value of
 * this type.
 */
package com.symetia.netdevice.devtype;

/**
 * Storage a backup reads from.
 */
public enum STNetDevDiskType {
    HDD(0),
    SDCARD(1),
    PROTECT_STORAGE(2);

    private final int value;

    STNetDevDiskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
