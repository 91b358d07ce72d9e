/*
 * Builds one IPCVideoView per channel inside an IPCVideoLayout and opens that channel's sub stream
 * on an IO thread each time the tile's surface is created. mOpened, guarded by its own lock,
 * records which channels are open: a later surface creation moves the open stream to the new
 * surface instead of opening it again, and stopAllVideo closes each open channel and clears its
 * flag.
 */
package com.seldetor.video.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.seldetor.video.utils.IPCManager;
import com.seldetor.video.view.IPCVideoLayout;
import com.seldetor.video.view.IPCVideoView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Live view of every channel for the IPC binding page: one tile per channel (tag = channel),
 * whose sub stream opens when its surface is created. Tiles of channels with an IPC can be
 * dragged onto others to swap them (IPCVideoLayout).
 */
public class FragmentIPCVideoView extends Fragment {
    private static final String ARG_CHANNEL_COUNT = "channelCount";

    private int mChannelCount;
    private IPreview mPreview;
    private boolean[] mOpened;

    public static FragmentIPCVideoView newInstance(int channelCount) {
        FragmentIPCVideoView fragment = new FragmentIPCVideoView();
        Bundle args = new Bundle();
        args.putInt(ARG_CHANNEL_COUNT, channelCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannelCount = getArguments().getInt(ARG_CHANNEL_COUNT);
        mPreview = PreviewImpl.getInstance(mChannelCount);
        // One open flag per channel, indexed by channel number from 0.
        mOpened = new boolean[mChannelCount];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IPCVideoLayout layout = new IPCVideoLayout(getContext());
        layout.setChannelCount(mChannelCount);
        for (int channel = 0; channel < mChannelCount; channel++) {
            IPCVideoView videoView = new IPCVideoView(getContext());
            videoView.setChannel(channel);
            videoView.setTag(channel);
            // Flags whether an IPC is bound to the channel at the time the page is built.
            videoView.setIPC(IPCManager.queryIPCByChannel(channel) != null);
            videoView.restoreDefaultFrameColor();
            // Opening waits for surfaceCreated because the stream needs a live surface;
            // surfaceDestroyed leaves the stream and its flag as they are, so a later
            // surfaceCreated takes the switchSurface path.
            videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    openVideo(videoView);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            layout.addView(videoView);
        }
        return layout;
    }

    private void openVideo(IPCVideoView videoView) {
        int channel = videoView.getChannel();
        Observable.fromCallable(() -> {
            // The lock makes the flag check, the SDK call and the flag update one step, so two
            // surface callbacks for one channel cannot both open it and stopAllVideo cannot run
            // between them.
            synchronized (mOpened) {
                if (mOpened[channel]) {
                    return mPreview.switchSurface(channel, videoView, STEnumType.STStreamType.SUB, 0, false);
                }
                // The flag is set once openVideo returns, whatever result code it gives; if it
                // throws, the flag stays clear and the error goes to ExceptionHandler.
                int result = mPreview.openVideo(channel, STEnumType.STStreamType.SUB, videoView, 0, false);
                mOpened[channel] = true;
                return result;
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Closes every stream this page opened; blocks, so callers run it off the main thread.
     */
    public void stopAllVideo() {
        synchronized (mOpened) {
            for (int channel = 0; channel < mChannelCount; channel++) {
                if (mOpened[channel]) {
                    mOpened[channel] = false;
                    mPreview.closeVideo(channel);
                }
            }
        }
    }
}
