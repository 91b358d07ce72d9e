/*
 * Each storage kind maps to a fixed int code, read through getValue rather than ordinal().
 */
package com.symetia.common;

/**
 * Storage a recording search reads.
 */
public enum STSearchDiskType {
    DISK(0),
    SDCARD(1),
    PROTECT(2);

    private final int value;

    STSearchDiskType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
