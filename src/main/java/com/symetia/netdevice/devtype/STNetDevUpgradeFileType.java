package com.symetia.netdevice.devtype;

/**
 * Parts the device upgrades from a file on its USB storage (UPGRADEFILE TYPE).
 */
public enum STNetDevUpgradeFileType {
    UPGRADE_FIREWARE(0),
    UPGRADE_CP4(1),
    UPGRADE_IPC(2),
    UPGRADE_RWATCH(3),
    UPGRADE_P2(4),
    UPGRADE_P2TOF(5),
    UPGRADE_CANBOX(6),
    UPGRADE_PRINTER(7),
    UPGRADE_GPS(8),
    UPGRADE_SLALARM(9),
    UPGRADE_CONTROL_BOX(10),
    UPGRADE_TEMPERATURE_PANEL(11),
    UPGRADE_DSM_PARAM(12),
    UPGRADE_SERVER_PARAM(13),
    UPGRADE_IPC_PARAM(14);

    private final int value;

    STNetDevUpgradeFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Which door's passenger counter a P2 upgrade goes to.
     */
    public enum STNetDeviceP2Type {
        DOOR_FRONT(0),
        DOOR_CENTER(1),
        DOOR_BEBIND(2);

        private final int value;

        STNetDeviceP2Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
