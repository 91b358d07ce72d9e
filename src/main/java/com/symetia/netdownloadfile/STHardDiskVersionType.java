package com.symetia.netdownloadfile;

/**
 * File system version of the recorder's disk (black-box download).
 */
public enum STHardDiskVersionType {
    VERSION1_0(0),
    HARD2_0(1);

    private final int value;

    STHardDiskVersionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
