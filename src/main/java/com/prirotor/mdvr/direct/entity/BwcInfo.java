package com.prirotor.mdvr.direct.entity;

/**
 * State of a body-worn camera attached to the recorder, as passed on by MsgEvent.UpdateBwcStatus.
 */
public class BwcInfo {
}
