package com.symetia.netdevice.devtype;

/**
 * How the SDK links to the device.
 */
public enum STLinkType {
    LINK_N9M(0);

    private final int value;

    STLinkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
