package com.prirotor.mdvr.direct.p2common;

/**
 * Keys of the extras that hand a passenger counter's connection to its screens, and the scale of
 * the counter's stored frame coordinates.
 */
public class P2Global {
    public static final String P2_IP = "p2_ip";
    public static final String P2_PORT = "p2_port";
    public static final String P2_USER = "p2_user";
    public static final String P2_PWD = "p2_pwd";
    /** 0-based channel of the counter. */
    public static final String P2_CHN = "p2_chn";
    public static final String P2_DOORINDEX = "p2_door_index";

    /**
     * The counter stores frame corners in a 1920 x 1080 picture; the editor draws on 320 x 180 dp,
     * so a stored value is the dp value times this.
     */
    public static final int ORIGINAL_RATIO = 6;
}
