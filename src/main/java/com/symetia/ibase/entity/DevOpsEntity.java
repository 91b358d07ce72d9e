/*
 * Gson maps the module keys of GETSTATUSDATA onto these fields. Any module missing from the JSON
 * stays null.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Module status of the device (RESPONSE.INFO of GETSTATUSDATA): communication modules, Wi-Fi and positioning.
 */
public class DevOpsEntity {
    @SerializedName("3G") private ThreeGEntity threeGEntity;
    /**
     * The 4G module uses the same class and keys as 3G.
     */
    @SerializedName("4G") private ThreeGEntity fourGEntity;
    @SerializedName("WIFI") private WifiStateEntity wifiStateEntity;
    @SerializedName("GPS") private GpsStateEntity gpsStateEntity;
    /**
     * BD reuses the GPS fields through a subclass, keeping BeiDou separate from GPS.
     */
    @SerializedName("BD") private BDStateEntity bDStateEntity;

    public ThreeGEntity getThreeGEntity() {
        return threeGEntity;
    }

    public ThreeGEntity get4GEntity() {
        return fourGEntity;
    }

    public WifiStateEntity getWifiStateEntity() {
        return wifiStateEntity;
    }

    public GpsStateEntity getGpsStateEntity() {
        return gpsStateEntity;
    }

    public BDStateEntity getBDStateEntity() {
        return bDStateEntity;
    }
}
