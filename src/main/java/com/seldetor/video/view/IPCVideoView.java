package com.seldetor.video.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.prirotor.mdvr.direct.R;
import com.symetia.decode.NativeSurfaceView;

/**
 * Video tile of the IPC binding page. It leaves touches to IPCVideoLayout, which drags tiles and
 * hit-tests them with the rect it last placed them in; isIPC tells whether an IPC is bound to the
 * tile's channel.
 */
public class IPCVideoView extends NativeSurfaceView implements IBaseView {

    private int mChannel;
    private boolean mIsIPC;
    private RectF mContentInLayoutRectF = new RectF();

    public IPCVideoView(Context context) {
        super(context);
    }

    public IPCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    public boolean isIPC() {
        return mIsIPC;
    }

    public void setIPC(boolean isIPC) {
        mIsIPC = isIPC;
    }

    public RectF getContentInLayoutRectF() {
        return mContentInLayoutRectF;
    }

    public void setContentInLayoutRectF(RectF rectF) {
        mContentInLayoutRectF = rectF;
    }

    public void setSelectedFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg);
    }

    public void restoreDefaultFrameColor() {
        setBackgroundResource(R.drawable.shape_channel_bg_default);
    }
}
