package com.symetia.ibase;

import com.symetia.common.STEnumType;
import com.symetia.ibase.entity.VideoParam;

/**
 * Live view of the device's channels. As in IPlayBack, views are plain Object (a
 * NativeSurfaceView).
 */
public interface IPreview {

    int openVideo(int channel, STEnumType.STStreamType streamType, Object view, int rotate, boolean flip);

    int switchSurface(int channel, Object view, STEnumType.STStreamType streamType, int rotate, boolean flip);

    int switchStream(int channel, STEnumType.STStreamType streamType);

    int closeVideo(int channel);

    int pauseStream(int channel, boolean pause);

    int openSound(int channel);

    int closeSound();

    VideoParam getParams(int channel);

    int setVideoParam(VideoParam videoParam);
}
