package com.prirotor.mdvr.direct.p5common;

/**
 * The P5 counter's counts as its web server sends them (device.rsp getGetOnOffNumber): passengers
 * on and off, and the door state (1 open).
 */
public class OnOffNumber {
    private int onNum;
    private int offNum;
    private int doorState;

    public int getOnNum() {
        return onNum;
    }

    public int getOffNum() {
        return offNum;
    }

    public int getDoorState() {
        return doorState;
    }
}
