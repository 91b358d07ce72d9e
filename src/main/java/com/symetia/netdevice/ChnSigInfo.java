package com.symetia.netdevice;

/**
 * One channel and the camera signal it is switched to (SETGENERALDEVCTRL).
 */
public class ChnSigInfo {
    public int chn;
    public int sig;
}
