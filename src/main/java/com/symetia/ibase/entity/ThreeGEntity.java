/*
 * Read-only holder that Gson fills from a module status object by the short keys ST, NT, SS, IMEI,
 * SIM, DS, VER, IP, SI and NM. There are no setters, so the values come only from the reply, and a
 * key the reply leaves out keeps the Java default: 0 for the int fields and null for the strings.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A 3G or 4G communication module: state, network type, SIM, dial state, version, IP and signal.
 */
public class ThreeGEntity {
    /**
     * Names such as st, nt, si and nm are kept as the reply's keys; the getters return the raw
     * integers unchanged.
     */
    @SerializedName("ST") private int st;
    @SerializedName("NT") private int nt;
    @SerializedName("SS") private int simCardStatus;
    @SerializedName("IMEI") private String imei;
    @SerializedName("SIM") private String sim;
    @SerializedName("DS") private int dialStatus;
    @SerializedName("VER") private String versioninfo;
    @SerializedName("IP") private String ip;
    @SerializedName("SI") private int si;
    @SerializedName("NM") private int nm;

    public int getSt() {
        return st;
    }

    public int getNt() {
        return nt;
    }

    public int getSimCardStatus() {
        return simCardStatus;
    }

    public String getImei() {
        return imei;
    }

    public String getSim() {
        return sim;
    }

    public int getDialStatus() {
        return dialStatus;
    }

    public String getVersioninfo() {
        return versioninfo;
    }

    public String getIp() {
        return ip;
    }

    public int getSi() {
        return si;
    }

    public int getNm() {
        return nm;
    }
}
