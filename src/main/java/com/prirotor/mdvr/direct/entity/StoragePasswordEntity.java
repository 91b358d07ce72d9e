package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The password of one of the recorder's storages (GETSTORAGEPWD's SK list): storage index (-1 is
 * the password that opens every storage), whether it is set (1), and its HMAC-MD5 in hex.
 */
public class StoragePasswordEntity {

    @SerializedName("INDEX")
    private int storageIndex;
    @SerializedName("EN")
    private int enable;
    @SerializedName("PWD")
    private String md5edPassword;

    public int getStorageIndex() {
        return storageIndex;
    }

    public int isEnable() {
        return enable;
    }

    public String getMd5edPassword() {
        return md5edPassword;
    }
}
