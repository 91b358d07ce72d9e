package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Parts of the device's general status reply (RESPONSE): its Bluetooth module and its serial
 * ports.
 */
public class DeviceInfo {
    @SerializedName("BT")
    private BluetoothEntity bluetoothEntity;
    @SerializedName("DEVSERIAL")
    private DevSerialEntity[] serialEntities;

    public BluetoothEntity getBluetoothEntity() {
        return bluetoothEntity;
    }

    public DevSerialEntity[] getSerialEntities() {
        return serialEntities;
    }
}
