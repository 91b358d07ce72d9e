/*
 * Read-only holder that Gson fills from the MS, SL, ID, IP and MAC keys; there are no setters, and
 * a key missing from the reply leaves 0 or null.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The Wi-Fi module: state, signal level, ESSID, IP and MAC.
 */
public class WifiStateEntity {
    @SerializedName("MS") private int ms;
    @SerializedName("SL") private int sl;
    @SerializedName("ID") private String id;
    @SerializedName("IP") private String IP;
    @SerializedName("MAC") private String MAC;

    public int getMs() {
        return ms;
    }

    public int getSl() {
        return sl;
    }

    public String getId() {
        return id;
    }

    public String getIP() {
        return IP;
    }

    public String getMAC() {
        return MAC;
    }
}
