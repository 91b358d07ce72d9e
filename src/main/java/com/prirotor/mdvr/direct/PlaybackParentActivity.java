package com.prirotor.mdvr.direct;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPlayBack;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.common.Constant;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the two remote playback screens (all channels with black-box data, and one channel):
 * the played channels and time range, and the playback controls that both send to the recorder.
 * A subclass counts mChannelsNum from mBitChannel before calling super.onCreate.
 */
public class PlaybackParentActivity extends BaseActivity {

    private static final String TAG = "PlaybackParentActivity";

    protected IPlayBack mPlayBack = PlayBackImpl.getInstance();
    /**
     * One bit per played channel.
     */
    protected long mBitChannel;
    protected int mChannelsNum;
    protected int mVisibleChannels;
    protected int mCurrentChannel;
    /**
     * Page of the current channel.
     */
    protected int mCurrentPosition;
    /**
     * Played range, yyyyMMddHHmmss.
     */
    protected String mStartTime;
    protected String mEndTime;
    protected STEnumType.STStreamType stStreamType = STEnumType.STStreamType.MAIN;
    protected boolean[] isOpenTag;
    protected VideoSurfaceView[] mVideoSurfaceViews;
    protected View mLoadingView;
    /**
     * True until the current page's surface has been handed to the playback.
     */
    protected boolean isFirstCallBack = true;
    /**
     * Set once the playback is closed for good (the screen is leaving).
     */
    protected boolean isLastCloseVideo = false;

    private Disposable mOpenPlaybackDisposable;
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoSurfaceViews = new VideoSurfaceView[mChannelsNum];
    }

    /**
     * The pages kept alive beside the current one: every played channel.
     */
    protected void countVisibleChannels() {
        mVisibleChannels = Long.bitCount(mBitChannel & 0xFFFFFFFFL);
    }

    /**
     * Hands the surface to the running playback for the channel.
     */
    protected void switchVideo(final int channel, final VideoSurfaceView surfaceView) {
        freeOpenPlaybackTask();
        mOpenPlaybackDisposable = Observable.fromCallable(() -> {
            mPlayBack.switchSurface(channel, surfaceView, false);
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceForPreview))
                .subscribe(o -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    protected void freeOpenPlaybackTask() {
        if (mOpenPlaybackDisposable != null && !mOpenPlaybackDisposable.isDisposed()) {
            mOpenPlaybackDisposable.dispose();
        }
        mOpenPlaybackDisposable = null;
    }

    private void runOnPlayback(Runnable runnable) {
        Constant.mSingleExecutorServiceForPreview.execute(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        });
    }

    public void pausePlay(final boolean pause) {
        runOnPlayback(() -> mPlayBack.pausePlay(pause));
    }

    public void startVoice(final int channel) {
        runOnPlayback(() -> mPlayBack.openVoice(channel));
    }

    public void stopVoice() {
        runOnPlayback(() -> mPlayBack.closeVoice());
    }

    public void stopAllChannel() {
        runOnPlayback(() -> {
            mPlayBack.closeVoice();
            mPlayBack.stopRemotePlay();
        });
    }

    /**
     * The speed as a factor: 1 is normal, 2, 4, ... faster; -2, -4, ... are 1/2, 1/4, ... slower.
     */
    public int getPlaySpeed() {
        int step = mPlayBack.getPlaySpeed();
        return step >= 0 ? 1 << step : -(1 << -step);
    }

    /**
     * Called off the main thread. time: yyyyMMddHHmmss. Returns the recorder's result, 0 when done.
     */
    public int seekTime(String time) {
        int ret = mPlayBack.playSeek(time);
        if (ret == 0) {
            seekDone(time);
        }
        return ret;
    }

    /**
     * After a successful seek to time (yyyyMMddHHmmss).
     */
    public void seekDone(String time) {
        Log.d(TAG, "seekDone " + time);
    }

    /**
     * Called off the main thread, with the current position.
     */
    public void fastForward(String time) {
        mPlayBack.fastForward();
    }

    public void slowPlay(String time) {
        mPlayBack.slowPlay();
    }

    public void framePlay() {
        runOnPlayback(() -> mPlayBack.framePlay());
    }

    /**
     * Seconds of the day of a yyyyMMddHHmmss time; 0 when it cannot be read.
     */
    public int date2Seconds(String time) {
        if (time == null) {
            return 0;
        }
        try {
            Date date = mDateFormat.parse(time);
            return date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds();
        } catch (ParseException e) {
            return 0;
        }
    }

    public void showFragmentProgressBarDialog() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void dismissFragmentProgressBarDialog() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
