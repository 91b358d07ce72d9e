/*
 * Holds the address, media port, credentials and link type for logging in to one device, read and
 * written through accessors, plus two public flags set directly.
 */
package com.symetia.netdevice;

import com.symetia.netdevice.devtype.STLinkType;

/**
 * Where and as whom to log in.
 */
public class STNetDeviceInfo {
    private String deviceIP;
    /**
     * Stays 0 until setDeviceMediaPort is called, since nothing else assigns it.
     */
    private int deviceMediaPort;
    private String username;
    private String password;
    /**
     * Preset to LINK_N9M, so a caller that never calls setLinkType still has a non-null link type.
     */
    private STLinkType linkType = STLinkType.LINK_N9M;
    /**
     * Public fields with no accessors; they default to false and 0 until assigned.
     */
    public boolean useMd5Normal;
    public int loginObject;

    public String getDeviceIP() {
        return deviceIP;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public int getDeviceMediaPort() {
        return deviceMediaPort;
    }

    public void setDeviceMediaPort(int deviceMediaPort) {
        this.deviceMediaPort = deviceMediaPort;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public STLinkType getLinkType() {
        return linkType;
    }

    public void setLinkType(STLinkType linkType) {
        this.linkType = linkType;
    }
}
