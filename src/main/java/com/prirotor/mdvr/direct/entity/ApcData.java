package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A passenger counter (P2, P3 or P5) the device's settings page hands over to be opened: its
 * address, login, the door channel it counts and its type.
 */
public class ApcData {
    @SerializedName("IP")
    private String ip;
    @SerializedName("PORT")
    private int port;
    @SerializedName("USER")
    private String user;
    @SerializedName("PWD")
    private String pwd;
    @SerializedName("CHN")
    private int chn;
    @SerializedName("TYPE")
    private int type;

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public String getPwd() {
        return pwd;
    }

    public int getChn() {
        return chn;
    }

    /**
     * An ApcType value; any other is a P2.
     */
    public int getType() {
        return type;
    }

    public enum ApcType {
        P3(3),
        P5(5);

        private final int value;

        ApcType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
