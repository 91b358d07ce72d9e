package com.symetia.netdevice.devtype;

/**
 * Functions switched on or off with SDKCOMMONCTRL.
 */
public enum STOpenCloseType {
    VIDEO_MOSAIC(0);

    private final int value;

    STOpenCloseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
