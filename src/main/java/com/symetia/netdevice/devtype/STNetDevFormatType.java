package com.symetia.netdevice.devtype;

/**
 * File system a disk is formatted with.
 */
public enum STNetDevFormatType {
    N9M(0),
    FAT32(1);

    private final int value;

    STNetDevFormatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
