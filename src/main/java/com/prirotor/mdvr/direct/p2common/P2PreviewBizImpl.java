/*
 * Serves live video for a counter reached through its own login. It keeps one STNetStream per
 * channel, each created on first use over mP2NetDevice and kept for reuse. Sound can be open on at
 * most one channel at a time; closing that channel's video closes the sound first. Picture
 * parameters are answered with the not-supported error code.
 */
package com.prirotor.mdvr.direct.p2common;

import com.prirotor.mdvr.direct.common.ErrorCode;
import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.netstream.STNetStream;
import com.symetia.sdk2.biz.IBaseBiz;

import java.util.HashMap;
import java.util.Map;

/**
 * Live view of a passenger counter logged in on its own (IBaseBiz.mP2NetDevice, the login of
 * GeneralImpl.getInstance(1)): one stream per channel. The counter's picture settings are not
 * offered here.
 */
public class P2PreviewBizImpl implements IBaseBiz, IPreview {

    /**
     * Created lazily under the class lock, so all callers share one stream map.
     */
    private static P2PreviewBizImpl sInstance;
    /**
     * Streams are never removed, so a closed channel is reopened on the same STNetStream.
     */
    private final Map<Integer, STNetStream> mStreams = new HashMap<>();
    /**
     * The channel whose sound is open, or -1 when none is.
     */
    private int mSoundChannel = -1;

    public static synchronized P2PreviewBizImpl getInstance() {
        if (sInstance == null) {
            sInstance = new P2PreviewBizImpl();
        }
        return sInstance;
    }

    /**
     * Synchronized because calls arrive from different threads, such as the open on a new thread
     * and the close on the logout executor.
     */
    private synchronized STNetStream getStream(int channel) {
        STNetStream stream = mStreams.get(channel);
        if (stream == null) {
            stream = new STNetStream(mP2NetDevice);
            mStreams.put(channel, stream);
        }
        return stream;
    }

    @Override
    public int openVideo(int channel, STEnumType.STStreamType streamType, Object view, int rotate, boolean flip) {
        // The view must be a NativeSurfaceView, or the cast throws. rotate and flip are not used.
        return getStream(channel).openStream(channel, streamType, (NativeSurfaceView) view);
    }

    @Override
    public int switchSurface(int channel, Object view, STEnumType.STStreamType streamType, int rotate, boolean flip) {
        return getStream(channel).switchSurface((NativeSurfaceView) view);
    }

    @Override
    public int switchStream(int channel, STEnumType.STStreamType streamType) {
        return getStream(channel).switchStream(streamType);
    }

    @Override
    public int closeVideo(int channel) {
        // Sound on this channel is closed before its stream, and mSoundChannel is reset to -1.
        if (mSoundChannel == channel) {
            closeSound();
        }
        return getStream(channel).closeStream();
    }

    @Override
    public int pauseStream(int channel, boolean pause) {
        return getStream(channel).pauseStream(pause);
    }

    @Override
    public int openSound(int channel) {
        int result = getStream(channel).openSound();
        // The channel is only recorded when the stream accepts the request, so a failed open
        // leaves the earlier state.
        if (result == 0) {
            mSoundChannel = channel;
        }
        return result;
    }

    @Override
    public int closeSound() {
        // With no sound open this returns 0 without touching any stream.
        if (mSoundChannel < 0) {
            return 0;
        }
        int result = getStream(mSoundChannel).closeSound();
        mSoundChannel = -1;
        return result;
    }

    @Override
    public VideoParam getParams(int channel) {
        // Returns all-zero parameters that carry the not-supported code, rather than null.
        VideoParam videoParam = new VideoParam(channel, 0, 0, 0, 0);
        videoParam.setErrorCode(ErrorCode.NOT_SUPPORT_FUNCTION.getCode());
        return videoParam;
    }

    @Override
    public int setVideoParam(VideoParam videoParam) {
        return ErrorCode.NOT_SUPPORT_FUNCTION.getCode();
    }
}
