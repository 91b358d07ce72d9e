package com.symetia.discovery;

/**
 * A recorder found on the LAN (the PARAM of a DEVICEDISCOVER message), read with Gson.
 */
public class Device {
    public WiredNetwork wiredNetwork;
    public String deviceName;
    public String carNum;
    public int nMediaPort;
    public String Username;
    public String Userpassword;

    public static class WiredNetwork {
        public String Address;
    }
}
