/*
 * Kinds of file a device imports, each with a fixed code that getValue returns.
 */
package com.symetia.netdevice.devtype;

/**
 * Files the device imports from its USB storage (IMPORTFILE TYPE).
 */
public enum STNetDevImportFileType {
    CONFIG(0),
    /**
     * These codes differ from the export enum for the same name (EFENCE_FILE is 1 here and 7
     * there), so a constant can't be carried between the two by its code.
     */
    EFENCE_FILE(1),
    P2_PARAM(2),
    GDSCONFIG_FILE(3),
    HWTABLE_FILE(4),
    DRIVER_RESP_SURE(5),
    EVIDENCE_FILE(6),
    C28_CAMERA_CONFIG_FILE(7),
    C34_CAMERA_CONFIG_FILE(8),
    MOTION_SENSOR_CONFIG_FILE(9),
    SCHOOL_BUS_ALARM_MP3_FILE(10),
    TEMPERATURE_PANEL_CONFIG(11),
    TEMPERATURE_PANEL_AUDIO_FILE(12),
    SEND_WAREHOUSE_CALIBRATION_STATUS(13),
    AI_MP3_FILE(14),
    c53_parameters(15),
    ESSAB_CARLIST(16);

    private final int value;

    STNetDevImportFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
