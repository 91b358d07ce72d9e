/*
 * Power commands sent to a device, each carrying a fixed numeric code.
 */
package com.symetia.netdevice.devtype;

/**
 * Power commands (CONTROLDEV TYPE).
 */
public enum STNetCtrlCmdType {
    REBOOT(0),
    AWAIT(1),
    CLOSE(2),
    TIMING_REBOOT(3),
    SLEEP_3G(4),
    AWAKEN(5);

    /**
     * getValue returns this code, not the ordinal.
     */
    private final int value;

    STNetCtrlCmdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
