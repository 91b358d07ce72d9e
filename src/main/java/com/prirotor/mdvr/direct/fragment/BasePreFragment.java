/*
 * Drives live multi-channel video preview from a device. It tracks which channels have an open
 * stream in a boolean array that is shared through GlobalDataUtils. A created surface (an EventBus
 * event) opens its channel, and a switch between group view (four channels per page) and single
 * view first closes every open stream. Swipes and double taps change the page or the layout. Sound
 * follows the focused channel. Device stream messages update per-channel camera state and
 * rotation. Open, close, sound and stream-switch calls to the preview run on
 * Constant.mSchedulerForPreview, and the view updates that follow them are posted back to the main
 * thread.
 */
package com.prirotor.mdvr.direct.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.OnSurfaceListener;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.VideoUtils;
import com.seldetor.video.view.IconLayout;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.IndicatorView;
import com.seldetor.video.view.VideoLayout;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.QuickSettingViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.listener.OnSlideListener;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.VideoFrameLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.nio.charset.Charset;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePreFragment extends BaseFragment implements VideoSurfaceView
        .OnVideoFrameDoubleTapListener, VideoSurfaceView.OnVideoFrameFocusListener, OnSlideListener,
        STNetStreamCallback, OnSurfaceListener {
    /**
     * Number of channels per page in group view, so page p shows channels 4p through 4p+3.
     */
    protected static final int NUM_OF_CHANNELS_BY_PAGE = 4;
    private static final String TAG = BasePreFragment.class.getSimpleName();
    public FrameLayout mParentFrameLayout;
    public VideoFrameLayout mVideoFrameLayout;
    public VideoLayout mVideoLayout;
    public IndicatorView mIndicatorView;
    public IconLayout mIconLayout;
    protected IPreview mPreviewImpl;
    protected MdvrInfo[] mMdvrInfos;
    /**
     * In SINGLE view each page holds one channel, so mCurrentVideoPage then equals the channel
     * index; in GROUP view it is the four-channel page index.
     */
    protected VideoFrameType mVideoFrameType = VideoFrameType.GROUP;
    /**
     * Channel count from the login result. It stays 0 when there is no login result, and it is
     * forced to 1 in fixed-channel mode.
     */
    protected int mDeviceChannelOfNums;
    /**
     * Focused channel. It decides which channel's sound is opened and which frame gets the
     * highlighted background.
     */
    protected int mSelectedChannel = 0;
    protected int mCurrentVideoPage = 0;
    protected VideoUtils mVideoUtils;
    /**
     * Group page that holds the channel shown in single view; for example, channel 6 maps to page
     * 1.
     */
    protected int mVisualMultiScreenPageofSingle = 0;
    /**
     * Number of layout children that getVideoSurfaceViewByIndex searches for a channel's surface.
     */
    protected int mVisibleChannelsByPage = NUM_OF_CHANNELS_BY_PAGE;
    protected String mCarNumber = "";
    protected LoginResult loginResult;
    QuickSettingViewModel mViewModel;
    /**
     * Per-channel flag that becomes true after a successful openVideo and stays true until one of
     * the close loops clears it. It is copied back to GlobalDataUtils after each change and read
     * back in onCreate.
     */
    private boolean[] isOpenStreamTags;
    /**
     * Set by getSTStreamType before each open, so it always reflects the frame type of the latest
     * open.
     */
    private STEnumType.STStreamType mStStreamType = STEnumType.STStreamType.SUB;
    /**
     * Set by pauseAllChannel and cleared by resumeVisiableChannelAfterPause, so a resume reopens
     * channels only after a pause.
     */
    boolean isActivityPauseed = false;
    private int previousPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mVideoUtils = VideoUtils.getInstance();
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
        // Without a login result the flags array gets length 0, so openStream returns early for
        // every channel.
        if (loginResult != null) mDeviceChannelOfNums = loginResult.getChannel();
        isOpenStreamTags = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        // The shared flags are reused only when sized for this device. For example, a stored array
        // of 4 flags for an 8-channel device is replaced by 8 false flags.
        if (isOpenStreamTags == null || mDeviceChannelOfNums != isOpenStreamTags.length) {
            isOpenStreamTags = new boolean[mDeviceChannelOfNums];
        }
        mPreviewImpl = PreviewImpl.getInstance(mDeviceChannelOfNums);

        mViewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        // Fixed-channel mode shows one channel on screen, but sound and open calls address device
        // channel 1, so both the flags and the preview are sized for two channels.
        if (VersionManager.preview_fixedChannel2) {
            this.mDeviceChannelOfNums = 1;
            isOpenStreamTags = new boolean[2];
            //激活2个通道
            mPreviewImpl = PreviewImpl.getInstance(2);
        }

        //默认关闭声音
        if (!VersionManager.preview_isDefaultAudioOpen) {
            GlobalDataUtils.isSettingMute = true;
        }
        //计算surfaceview尺寸
        calculateVideoViewSize();
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        // Number of surfaces to lay out. A device with four or more channels fills a page, for
        // example 6 channels gives 4 surfaces, while 2 channels gives 2.
        int channelCount = mDeviceChannelOfNums >= NUM_OF_CHANNELS_BY_PAGE ? mVisibleChannelsByPage : mDeviceChannelOfNums;
        initVideoLayoutParam(mCurrentVideoPage, channelCount, mMdvrInfos);

        // onZoomView later removes this listener while the view is zoomed.
        mVideoFrameLayout.setOnSlideListener(this);
        setIndicatorViewItem(mDeviceChannelOfNums);

        mVideoLayout.setVideoFrameFocusListener(this);
        mVideoLayout.setVideoFrameDoubleTapListener(this);
        mVideoLayout.setOnSurfaceListener(this);
        mIconLayout.setCarNumber(mCarNumber);
    }

    /**
     * Runs on the main thread, and only between onResume and onPause because EventBus is
     * registered only then. Each created surface opens the stream for its channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurfaceCreated(MessageEvent.ChannelMsgEvent event) {
        LogManager.d(TAG, "realError: onSurfaceCreated channel is " + event.getChannel());
        playStreamByChannel(event.getChannel());
    }

    /**
     * Both layouts get the same parameters, so the video surfaces and the icon overlays cover the
     * same channels.
     */
    protected void initVideoLayoutParam(int page, int channelCount, MdvrInfo[] mInfos) {

        boolean isSingleVideo = mVideoFrameType == VideoFrameType.SINGLE ? true : false;
        mVideoLayout.initParam(isSingleVideo, page, channelCount, mInfos);
        mIconLayout.initParam(isSingleVideo, page, channelCount, mInfos);
    }

    /**
     * Stores the video area in VideoUtils: screen width minus the left panel, and 90% of the
     * height below the status bar. For example, a 1080 px screen with a 60 px status bar gives
     * (1080-60)*0.9 = 918.
     */
    protected void calculateVideoViewSize() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int statusBarHeight = mVideoUtils.getStatusBarHeight(getActivity());

        float lastWidth = width - getResources().getDimension(R.dimen.profile_main_left_size);
        float lastHeight = (height - statusBarHeight) * 9.0F / 10.0F;
        mVideoUtils.setLastSize(lastWidth, lastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();

        registerEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegisterEventBus();
    }

    /**
     * Closes every open stream on the preview scheduler, clearing each flag and publishing the
     * array. The encryption reset below runs right away on the calling thread and does not wait
     * for the closes.
     */
    protected void pauseAllChannel() {
        isActivityPauseed = true;
        Observable.fromCallable(() -> {
            for (int i = 0; i < isOpenStreamTags.length; i++) {
                if (isOpenStreamTags[i]) {
                    isOpenStreamTags[i] = false;
                    //关闭预览流
                    mPreviewImpl.closeVideo(i);
                }
            }
            GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
            return 1;
        }).subscribeOn(Constant.mSchedulerForPreview).
                subscribe();

        // Clears the encryption mark in every cached camera state, so the state that openStream
        // reposts for a reopened channel shows no encryption until the device reports it again.
        for (Map.Entry<Integer, IconView.CameraInvalidState> state : GlobalDataUtils.cameraInvalidStateMap.entrySet()) {
            state.getValue().setEncryption(false);
        }
    }

    protected void pauseVideo(boolean isPause) {
    }

    /**
     * Reopens the streams of the current page. In single view that is the channel equal to the
     * page; in group view, page 1 gives channels 4, 5, 6 and 7. openStream skips channels past the
     * device's count.
     */
    protected void resumeVisiableChannelAfterPause() {
        if (!isActivityPauseed) return;
        isActivityPauseed = false;
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            int channel = mCurrentVideoPage;
            LogManager.d(TAG, "resumeVisiableChannelAfterPause " + channel);
            openStream(channel, mVideoFrameType);
        } else {
            for (int i = 0; i < NUM_OF_CHANNELS_BY_PAGE; i++) {
                int channel = mCurrentVideoPage * NUM_OF_CHANNELS_BY_PAGE + i;
                LogManager.d(TAG, "resumeVisiableChannelAfterPause " + channel);
                openStream(channel, mVideoFrameType);

            }
        }
    }

    /**
     * Group view shows one dot per page, computed as ceiling(n/4) by (n-1)/4+1; for example, 9
     * channels give 3 and 4 give 1. Single view shows one dot per channel.
     */
    protected void setIndicatorViewItem(int channelCount) {
        mIndicatorView.setVisibility(View.VISIBLE);
        if (mVideoFrameType == VideoFrameType.GROUP) {
            mIndicatorView.setCountItem((channelCount - 1) / NUM_OF_CHANNELS_BY_PAGE + 1);
        } else {
            mIndicatorView.setCountItem(channelCount);
        }

        setIndicatorViewSelected(mCurrentVideoPage);
    }

    protected void setIndicatorViewSelected(int selectedIndex) {
        mIndicatorView.onPageSelected(selectedIndex);
    }

    @Override
    public void onSlideListener(boolean isLeftSlide) {
        LogManager.d(TAG, isLeftSlide ? "---->向左滑动" : "---->向右滑动");
        //到达最后一页
        if (isLeftSlide) {

            if (VideoFrameType.SINGLE == mVideoFrameType && mCurrentVideoPage == mDeviceChannelOfNums - 1) {
                return;
            }
            // The last group page is (n-1)/4; for example, with 9 channels a left slide on page 2
            // is ignored.
            if (VideoFrameType.GROUP == mVideoFrameType && mCurrentVideoPage == (mDeviceChannelOfNums - 1) / NUM_OF_CHANNELS_BY_PAGE) {
                return;
            }
            startLeftSlideAnimation();
        } else {//到达第一页
            if (mCurrentVideoPage == 0) {
                return;
            }

            startRightSlideAnimation();
        }
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {
        Log.d(TAG, "onVideoFrameFocusListener() called with: channel = [" + channel + "]");
        if (mIconLayout == null) return;
        if (mVideoFrameType == VideoFrameType.GROUP) {
            mIconLayout.setSelectedChannelBg(channel);
        }
        mSelectedChannel = channel;
        // Sound is closed first so that at most the newly focused channel is audible. In
        // fixed-channel mode device channel 1 is opened instead, matching openStream.
        Observable.fromCallable(() -> {
            mPreviewImpl.closeSound();
            // The mute setting is read when the task runs on the preview scheduler, not when focus
            // changes.
            if (!GlobalDataUtils.isSettingMute) {
                mPreviewImpl.openSound(VersionManager.preview_fixedChannel2 ? 1 : channel);
            }
            return 0;
        }).subscribeOn(Constant.mSchedulerForPreview).
                subscribe();
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        Log.d(TAG, "onVideoFrameDoubleTapListener() called with: channel = [" + channel + "]");

        // Layout switching is disabled in fixed-channel mode.
        if (VersionManager.preview_fixedChannel2) return;

        mIndicatorView.setVisibility(View.GONE);
        mSelectedChannel = channel;
        EventBus.getDefault().post(new MessageEvent.PreviewShowLoading());
        if (mVideoFrameType == VideoFrameType.GROUP) {
            mVideoFrameType = VideoFrameType.SINGLE;
            mCurrentVideoPage = channel;
            showSingleScreen(channel);
        } else {
            mVideoFrameType = VideoFrameType.GROUP;
            // The group page that contains the channel; for example, channel 6 gives page 1.
            mCurrentVideoPage = channel / NUM_OF_CHANNELS_BY_PAGE;
            switchMultieScreen(mCurrentVideoPage);
        }

        // The indicator is rebuilt because its dot count means pages in group view and channels in
        // single view.
        setIndicatorViewItem(mDeviceChannelOfNums);
    }

    /**
     * Closes every open stream off the main thread, then switches both layouts to the single
     * surface on the main thread. No stream is opened here; openStream does that.
     */
    protected void showSingleScreen(int position) {
        Log.d(TAG, "showSingleScreen() called with: position = [" + position + "]");
        int tempCurrentVideoPage = position / NUM_OF_CHANNELS_BY_PAGE;
        Observable.fromCallable(() -> {
            //CloseAllStream
            for (int i = 0; i < isOpenStreamTags.length; i++) {
                if (isOpenStreamTags[i]) {
                    isOpenStreamTags[i] = false;
                    mPreviewImpl.closeVideo(i);
                }
            }
            return 0;
        }).subscribeOn(Constant.mSchedulerForPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer
                        -> {
                    // The flags are published before the view check, so the shared copy is updated
                    // even if the views are already gone.
                    GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                    if (mVideoLayout == null || mIconLayout == null) return;
                    mVideoLayout.showSingleSurface(position);
                    mIconLayout.showSingleSurface(position);
                    EventBus.getDefault().post(new MessageEvent.PreviewDismissLoading());
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Same close-all sequence as showSingleScreen, then both layouts return to multi-surface view.
     * The page they show is taken from mSelectedChannel; newPage is only stored in previousPage.
     */
    protected void switchMultieScreen(final int newPage) {
        Log.d(TAG, "switchMultieScreen() called with: newPage = [" + newPage + "]");

        Observable.fromCallable(() -> {
            //CloseAllStream
            for (int i = 0; i < isOpenStreamTags.length; i++) {
                if (isOpenStreamTags[i]) {
                    isOpenStreamTags[i] = false;
                    mPreviewImpl.closeVideo(i);
                }
            }
            return 0;
        }).subscribeOn(Constant.mSchedulerForPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer
                        -> {
                    this.previousPage = newPage;
                    GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                    if (mVideoLayout == null || mIconLayout == null) return;
                    mVideoLayout.showMultiSurface(mSelectedChannel);
                    mIconLayout.showMultiSurface(mSelectedChannel);
                    mIconLayout.setSelectedChannelBg(mSelectedChannel);
                    EventBus.getDefault().post(new MessageEvent.PreviewDismissLoading());
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Emits the indices of all channels, keeps the open ones and closes each in its own inner
     * task. It then collects them into a list and emits 0 once, even when nothing was open,
     * because toList emits an empty list.
     */
    private Observable<Integer> closeAllStream() {
        Log.i(TAG, "closeAllStream: ");
        return Observable.range(0, isOpenStreamTags.length)
                .subscribeOn(Constant.mSchedulerForPreview)
                .filter(integer -> isOpenStreamTags[integer])
                .flatMap(integer ->
                        Observable.fromCallable(() -> {
                            isOpenStreamTags[integer] = false;
                            Log.i(TAG, "closeAllStream: " + String.valueOf(integer) + " thread " + Thread.currentThread().getId());
                            //关闭预览流
                            mPreviewImpl.closeVideo(integer);
                            return integer;
                        }).subscribeOn(Constant.mSchedulerForPreview)
                ).toList()
                .toObservable()
                .map(integers -> {
                    Log.i(TAG, "closeAllStream: All stream closed");
                    return 0;
                });
    }

    private void toNextMultiPage(int newPage) {
        // Selects the first channel of the new page, for example page 2 gives channel 8.
        // switchMultieScreen lays out the page from mSelectedChannel.
        mSelectedChannel = newPage * NUM_OF_CHANNELS_BY_PAGE;
        switchMultieScreen(newPage);
    }

    private void openStream(int channel, VideoFrameType frameType) {
        // Returns early for channels beyond the flags array, and for every channel while the
        // fragment is not visible.
        if (channel >= isOpenStreamTags.length) return;

        //不可见的时候，不打开
        if (!isVisible()) return;

        getSTStreamType(frameType);
        LogManager.d(TAG, "openStream channelIndex channel is " + channel
                + " getRotateType is " + getRotateType(channel) + " frameType :" + frameType);
        if (channel == mSelectedChannel && VideoFrameType.GROUP == frameType) {
            mIconLayout.setSelectedChannelBg(mSelectedChannel);
        }
        // Null when no visible surface shows this channel.
        VideoSurfaceView mVideoSurfaceView = getVideoSurfaceViewByIndex(channel);

        Observable.fromCallable(() -> {
            KLog.e("ai", "FragmentLivePreview_back.openStream() " + channel + " " + Thread.currentThread().getName() + " isopen = " + isOpenStreamTags[channel]);

            // A channel that is already open is only moved to the new surface, and 0 counts as
            // success. Otherwise openVideo's result is passed on, where 0 means opened.
            if (isOpenStreamTags[channel]) {
                mPreviewImpl.switchSurface(VersionManager.preview_fixedChannel2 ? 1 : channel, mVideoSurfaceView, mStStreamType, getRotateType(channel), true);
                return 0;
            } else
                return mPreviewImpl.openVideo(VersionManager.preview_fixedChannel2 ? 1 : channel, mStStreamType, mVideoSurfaceView, getRotateType(channel), true);
        }).subscribeOn(Constant.mSchedulerForPreview)
                .subscribe(i -> {
                    // This runs on the preview scheduler thread. A failed open leaves the channel
                    // closed, so its next surface event opens it again. The stream message
                    // callback is registered again on every successful open.
                    if (i != 0) return;
                    isOpenStreamTags[channel] = true;
                    KLog.e("ai", "FragmentLivePreview_back.openStream() " + channel + " set isopen true");
                    RMNetSDK.registerStreamMsgCallback(this);
                    // Reposts the last known camera state so the overlay of the reopened channel
                    // shows it again.
                    if (GlobalDataUtils.cameraInvalidStateMap.get(channel) != null) {
                        EventBus.getDefault().post(GlobalDataUtils.cameraInvalidStateMap.get(channel));
                    }
                    GlobalDataUtils.getInstance().setIsOpenStreamTag(isOpenStreamTags);
                    // Sound is applied only for the focused channel in FragmentLivePreview_back,
                    // or always in fixed-channel mode.
                    if ((this instanceof FragmentLivePreview_back && channel == mSelectedChannel) || VersionManager.preview_fixedChannel2) {
                        setMute(GlobalDataUtils.isSettingMute);
                    }
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Expects each child of mVideoLayout to be a RelativeLayout whose first child is the surface.
     * It matches on the surface's own channel rather than on its position, because the channel at
     * a position depends on the page.
     */
    private VideoSurfaceView getVideoSurfaceViewByIndex(int channel) {
        for (int i = 0; i < mVisibleChannelsByPage; i++) {
            RelativeLayout mLayout = (RelativeLayout) mVideoLayout.getChildAt(i);
            VideoSurfaceView mVideoSurfaceView = (VideoSurfaceView) mLayout.getChildAt(0);
            if (channel == mVideoSurfaceView.getChannel()) {
                return mVideoSurfaceView;
            }
        }
        return null;
    }

    /**
     * Sets mStStreamType and returns nothing. Single view uses the main stream unless configured
     * for sub-stream only, and group view always uses the sub stream.
     */
    private void getSTStreamType(VideoFrameType frameType) {
        if (VideoFrameType.SINGLE == frameType) {
            if (VersionManager.preview_onlyUseSubStreamPreview) {
                mStStreamType = STEnumType.STStreamType.SUB;
            } else {
                mStStreamType = STEnumType.STStreamType.MAIN;
            }
        } else {
            mStStreamType = STEnumType.STStreamType.SUB;
        }
    }

    /**
     * Rotation value from the channel's MdvrInfo. It is 0 when there is no info array, the index
     * is out of range, the entry is null, or fixed-channel mode is on.
     */
    private int getRotateType(int channelIndex) {
        if (mMdvrInfos != null && (channelIndex <= mMdvrInfos.length - 1)
                && mMdvrInfos[channelIndex] != null && !VersionManager.preview_fixedChannel2)
            return mMdvrInfos[channelIndex].getRt();
        else
            return 0;
    }

    /**
     * Unlike the other preview calls, this one runs on the calling thread.
     */
    private void pauseVideo(int channel, boolean pause) {
        mPreviewImpl.pauseStream(channel, pause);
    }


    /**
     * Muting closes sound, and unmuting opens it for the focused channel, or device channel 1 in
     * fixed-channel mode. mSelectedChannel is read when the task runs.
     */
    protected void setMute(boolean mute) {
        Observable.fromCallable(() -> {
            if (mute) {
                Log.i(TAG, "setMute: thread:" + Thread.currentThread().getName());
                mPreviewImpl.closeSound();
            } else {
                if (VersionManager.preview_fixedChannel2) {
                    mPreviewImpl.openSound(1);
                } else {
                    mPreviewImpl.openSound(mSelectedChannel);
                }
            }
            return 0;
        }).subscribeOn(Constant.mSchedulerForPreview)
                .subscribe();
    }

    private void startLeftSlideAnimation() {
        // Moves the new content in from the right edge to its place over the parent's measured
        // width.
        Animation mSlideAnimation = new TranslateAnimation(mParentFrameLayout.getMeasuredWidth(), 0, 0, 0);
        setSlideAnimation(mSlideAnimation, true);
    }

    private void startRightSlideAnimation() {
        Animation mSlideAnimation =
                new TranslateAnimation(0, mParentFrameLayout.getMeasuredWidth(), 0, 0);
        setSlideAnimation(mSlideAnimation, false);
    }

    private void setSlideAnimation(Animation mSlideAnimation, final boolean isLeftSlide) {
        // The animation lasts 100 ms. Sound is closed when it starts without changing
        // isSettingMute, so openStream restores the user's setting for the focused channel after
        // the reopen.
        mSlideAnimation.setDuration(100);
        mSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //关闭声音
                if (!GlobalDataUtils.isSettingMute) {
                    BasePreFragment.this.setMute(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The page changes only here, after onSlideListener has checked the bounds.
                if (isLeftSlide) {
                    mCurrentVideoPage++;
                } else {
                    mCurrentVideoPage--;
                }
                EventBus.getDefault().post(new MessageEvent.PreviewShowLoading());
                setIndicatorViewSelected(mCurrentVideoPage);
                if (mVideoFrameType == VideoFrameType.SINGLE) {
                    // Focus follows the page in single view; for example, page 6 selects channel 6
                    // and sets the group page to 1.
                    mVisualMultiScreenPageofSingle = mCurrentVideoPage / NUM_OF_CHANNELS_BY_PAGE;
                    mSelectedChannel = mCurrentVideoPage;
                    showSingleScreen(mCurrentVideoPage);
                    EventBus.getDefault().post(new MessageEvent.VideoParamStatus());
                } else {
                    toNextMultiPage(mCurrentVideoPage);
                }
                EventBus.getDefault().post(new MessageEvent.SlipPage());
            }
        });
        mParentFrameLayout.startAnimation(mSlideAnimation);
    }

    private void playStreamByChannel(int channel) {
        openStream(channel, mVideoFrameType);
    }

    /**
     * Runs the switch on the preview scheduler, then logs the elapsed time on the main thread.
     */
    protected void switchStream(final int channel, final STEnumType.STStreamType streamType) {
        final long currentTimeMillis = System.currentTimeMillis();
        Observable.fromCallable(() -> {
            return mPreviewImpl.switchStream(channel, streamType);
        }).subscribeOn(Constant.mSchedulerForPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                            LogManager.d(TAG, "switchStream channel is " + channel
                                    + ", time is " + (System.currentTimeMillis() - currentTimeMillis) + ",streamType is " + mStStreamType);
                        }, e -> ExceptionHandler.INSTANCE.handle(e)
                );
    }

    @Override
    public void netstreamCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int length, int errorType) {
        LogManager.d(TAG, "REQUESTALIVEVIDEO stNetDevMsgType is  " + stNetDevMsgType);
        // The decrypt error flag is set before the payload check, so it is recorded even when the
        // message has no bytes.
        if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR.getValue()) {
            MyApp.newInstance().isNotDecrypt = true;
        }
        if (bytes == null) {
            return;
        }
        // Only device-code and JSON messages with a payload are parsed; every other type is
        // dropped.
        if (stNetDevMsgType.getValue() != STNetDevMsgType.NMSG_DEV_CODE.getValue()
                && stNetDevMsgType.getValue() != STNetDevMsgType.NMSG_JSON.getValue()) {
            return;
        }

        String str = null;
        str = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        JSONObject json = null;
        try {
            json = new JSONObject(str);
            if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
                int channel = json.getInt("CHANNEL");
                int errorCode = json.getInt("ERRORCODE");
                IconView.CameraInvalidState state = null;
                // Codes 28 and 82 set the first and second flag of the state, and 0 clears all of
                // them. Any other code leaves state null and is ignored.
                if (errorCode == 28) {
                    state = new IconView.CameraInvalidState(true, false, false, channel);

                } else if (errorCode == 82) {//数据流加密
                    state = new IconView.CameraInvalidState(false, true, false, channel);
                } else if (errorCode == 0) {
                    state = new IconView.CameraInvalidState(false, false, false, channel);
                }

                if (state == null) return;

                // Cached per channel so that openStream can repost it when the channel reopens.
                GlobalDataUtils.cameraInvalidStateMap.put(channel, state);
                EventBus.getDefault().post(state);


            } else if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_JSON.getValue()) {
                if (json.has("KEY") && "VIDEOPROPERTY".equals(json.getString("KEY"))) {
                    KLog.e("ai", "BasePreFragment.netstreamCallback() ");
                    JSONObject jsonObject = json.getJSONObject("PARAM");
                    final int channel = jsonObject.getInt("CH");
                    final int width = jsonObject.getInt("WIDTH");
                    // A frame taller than it is wide counts as rotated; for example, WIDTH 720 and
                    // HEIGHT 1280 give true.
                    final boolean isRotated = jsonObject.getInt("HEIGHT") > width ? true : false;
                    if (mVideoLayout == null || mIconLayout == null) return;
                    getActivity().runOnUiThread(() -> {

                        // Checked again because the views can be released before the posted task
                        // runs.
                        if (mVideoLayout == null || mIconLayout == null) return;
                        mVideoLayout.onChannelRotateMessage(channel, isRotated);
                        mIconLayout.onChannelRotateMessage(channel, isRotated);
                    });
                }
            }
        } catch (JSONException e) {
            // A missing key throws here, so the whole message is dropped.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops this fragment from receiving stream messages, and clears IconView's static data.
        RMNetSDK.unregisterStreamMsgCallback(this);
        IconView.clearData();
    }

    protected void showCalibrationLine() {
        mViewModel.getAndSetDebugMode(2);
    }

    protected void hideCalibrationLine() {
    }

    /**
     * Builds a mask with the lowest channelCount bits set. For example, 4 gives binary 1111 = 15,
     * and 0 gives 0.
     */
    protected long int2Bits(int channelCount) {
        long bits = 0;
        for (int j = 0; j < channelCount; j++) {
            bits = bits + (1 << j);
        }
        return bits;
    }

    @Override
    public void onZoomView(boolean isZoom) {
        LogManager.d(TAG, "isZoom == " + isZoom);
        // While zoomed, the slide listener is removed so swipes don't change the page.
        mVideoFrameLayout.setOnSlideListener(isZoom ? null : BasePreFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSurfaceChaneged(MessageEvent.SurfaceChangedEvent event) {
    }

    /**
     * Passes the new channel info to both layouts together, so video and icons rotate alike.
     */
    protected void updateUIRotateConfig(MdvrInfo[] mInfos) {
        mVideoLayout.updateMdvrInfo(mInfos);
        mIconLayout.updateMdvrInfo(mInfos);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes all streams and marks the fragment paused, so resumeVisiableChannelAfterPause
        // reopens the visible channels later.
        pauseAllChannel();
    }
}
