package com.symetia.netdevice.devtype;

/**
 * Devices whose parameter file is imported or exported remotely.
 */
public enum STRemoteParamFileType {
    GDS(0);

    private final int value;

    STRemoteParamFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
