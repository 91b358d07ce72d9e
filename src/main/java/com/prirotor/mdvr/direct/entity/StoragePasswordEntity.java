package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A storage's playback password as the device keeps it (one entry of its SK list): the storage
 * (-1 for the password that opens every storage), whether it is set, and its HMAC-MD5 hash.
 */
public class StoragePasswordEntity {
    @SerializedName("INDEX")
    private int storageIndex;
    @SerializedName("EN")
    private int enable;
    @SerializedName("SK")
    private String md5edPassword;

    public int getStorageIndex() {
        return storageIndex;
    }

    /**
     * 1 when the storage has a password.
     */
    public int isEnable() {
        return enable;
    }

    public String getMd5edPassword() {
        return md5edPassword;
    }
}
