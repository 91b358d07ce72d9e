package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * RESPONSE of a general status query: the parts the status tabs read.
 */
public class DeviceInfo {
    @SerializedName("DEVSERIAL")
    private DevSerialEntity[] serialEntities;

    @SerializedName("BT")
    private BluetoothEntity bluetoothEntity;

    public DevSerialEntity[] getSerialEntities() {
        return serialEntities;
    }

    public BluetoothEntity getBluetoothEntity() {
        return bluetoothEntity;
    }
}
