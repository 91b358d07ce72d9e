/*
 * Maps each native message kind to a fixed integer code. Both getValue and toString expose that
 * code, so a constant's string form is its number, not its name.
 */
package com.symetia.netdevice.devtype;

public enum STNetDevMsgType {
    NMSG_OTHER_MSG(0),
    NMSG_VIDEO_STREAM(1),
    NMSG_JSON(2),
    NMSG_DEV_OFFLINE(3),
    NMSG_DEV_CODE(4),
    NMSG_FILE_HEAD(5),
    NMSG_DISCONNECT(6),
    NMSG_PLAY_END(7),
    NMSG_KILL(8),
    NMSG_SWITCH_STREAM(9),
    NMSG_DEV_ONLINE(10),
    NMSG_BUFFERING(11),
    NMSG_PLAYING(12),
    NMSG_REG_ONLINE(13),
    NMSG_REG_OFFLINE(14),
    NMSG_TASK_STOP(15),
    NMSG_YUV_DATA(16),
    NMSG_TRANS_DATA(17),
    NMSG_TALK_BREAK(18),
    NMSG_TALK_START(19),
    /**
     * The codes have gaps: 20, 21 and 24 to 29 have no constant here. So a code is not the same as
     * the constant's ordinal() and cannot index values().
     */
    NMSG_VIDEO_STATE_SUCCESS(22),
    NMSG_VIDEO_STATE_FAILED(23),
    NMSG_TASK_COMPLTED(30),
    NMSG_STATUS_NOTIFY(31),
    NMSG_TASK_FAILED(32),
    NMSG_PROXY_MSG(33),
    NMSG_FPS_INFO(34),

    //取流解密错误
    NMSG_STREAM_DECRYPE_ERROR(35),

    //取流解密成功
    NMSG_STREAM_DECRYPT_SUCCESS(36)
    ;

    private int msgtype;
    STNetDevMsgType(int type){
        this.msgtype = type;
    }

    public int getValue(){
        return this.msgtype;
    }

    /**
     * Concatenating or printing a constant gives its number, e.g. NMSG_JSON prints as "2"; use
     * name() to get the label.
     */
    @Override
    public String toString() {
        return String.valueOf(msgtype);
    }
}
