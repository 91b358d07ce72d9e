/*
 * Kinds of file a device exports, each with a fixed code, plus a nested enum choosing which alarms
 * an alarm export covers.
 */
package com.symetia.netdevice.devtype;

/**
 * Files the device exports to its USB storage (EXPORTFILE TYPE).
 */
public enum STNetDevExportFileType {
    /**
     * Codes run 0 to 28 in declaration order, so today each matches its ordinal; a new constant
     * still needs its own code, because getValue returns the constructor argument and not the
     * ordinal.
     */
    CONFIG(0),
    USER(1),
    ALARM(2),
    BLACKBOX(3),
    IMAGE(4),
    ROUTERLOG(5),
    PRINTBACKUPFILE(6),
    EFENCE_FILE(7),
    PASSENGER_FLOW_FILE(8),
    PASSENGER_FLOW_MDVR_FILE(9),
    P2_PARAM(10),
    MEATDATA(11),
    DSM_CONFIG(12),
    GDSCONFIG_FILE(13),
    HWTABLE_FILE(14),
    GPSSOURCE_FILE(15),
    EVIDENCE_FILE(16),
    EVIDENCE_DATA_FILE(17),
    FACE_DATABASE(18),
    C28_CAMERA_CONFIG_FILE(19),
    C34_CAMERA_CONFIG_FILE(20),
    C53_PARAMETERS(21),
    MOTION_SENSOR_CONFIG_FILE(22),
    TEMPERATURE_PANEL_CONFIG(23),
    DUBAI_CAR_PLATE_PICTURE(24),
    ESSAB_CARLIST(25),
    MID_EAST_EVIDENCE_FILE_INFO(26),
    COLLISION_RECORDS_FILE_INFO(27),
    USER_1062_CUSTOM(28);

    /**
     * Set once in the constructor and returned unchanged by getValue.
     */
    private final int value;

    STNetDevExportFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Which alarms an alarm export covers (EXPORTFILE ALARMTYPE).
     */
    public enum STNetDevExportAlarmType {
        /**
         * PlayBackImpl.exportBlackBoxFile pairs ALL with BLACKBOX.
         */
        ALL(0),
        DSM(1);

        private final int value;

        STNetDevExportAlarmType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
