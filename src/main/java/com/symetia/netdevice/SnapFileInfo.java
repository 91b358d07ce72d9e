package com.symetia.netdevice;

/**
 * A snapshot on the device, named by its time and id (driver registration).
 */
public class SnapFileInfo {
    public String picTime;
    public String uuid;

    public SnapFileInfo(String picTime, String uuid) {
        this.picTime = picTime;
        this.uuid = uuid;
    }
}
