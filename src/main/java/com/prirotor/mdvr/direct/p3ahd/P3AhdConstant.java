package com.prirotor.mdvr.direct.p3ahd;

/**
 * The P3 counter on one of the recorder's AHD channels that the settings page opened: the
 * recorder's 0-based channel and the counter's door index.
 */
public class P3AhdConstant {
    public static int channel = 0;
    public static int doorIndex = 0;
}
