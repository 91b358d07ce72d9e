package com.symetia.netdevice.devtype;

/**
 * Devices upgraded remotely with a file sent to the recorder.
 */
public enum STRmoteUpgradeType {
    GDS(0),
    OBD(1);

    private final int value;

    STRmoteUpgradeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
