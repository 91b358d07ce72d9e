/*
 * Three constants naming the frame kinds to decrypt: audio/video frames, black-box frames and
 * whole files.
 */
package com.symetia.netdevice.devtype;

public enum DecryptFrameType
{
    //音视频帧
    VIDEO_AUDIO_FRAME,
    //黑匣子文件
    BLACKBOX_FRAME,

    FILE
}
