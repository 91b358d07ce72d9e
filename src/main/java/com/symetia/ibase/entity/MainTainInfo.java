package com.symetia.ibase.entity;

/**
 * Maintenance check information of the device (RESPONSE of GETMAINTAININFO).
 */
public class MainTainInfo {

    /**
     * The device's UTC time (RESPONSE of GETUTCTIME).
     */
    public static class UtcEntity {
    }
}
