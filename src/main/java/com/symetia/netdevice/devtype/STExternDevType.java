package com.symetia.netdevice.devtype;

/**
 * External devices that take part in the six-axis adjustment.
 */
public enum STExternDevType {
    GDS(0);

    private final int value;

    STExternDevType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
