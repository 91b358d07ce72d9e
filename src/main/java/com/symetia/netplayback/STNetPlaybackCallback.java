package com.symetia.netplayback;

/**
 * Playback messages passed on by RMNetSDK.playbackMsgCallbackFun: the raw message type, the
 * payload as text and the error type.
 */
public interface STNetPlaybackCallback {
    void netPlaybackCallback(int msgType, String data, int errorType);
}
