/*
 * Shows recorded playback one channel at a time. Each page of a ViewPager is one channel selected
 * in a 32-bit channel mask, and only the channel on the current page is played, through the
 * playback object inherited from the parent activity. onCreate takes the mask, times, current
 * channel and per-page play flags from the launching intent or from saved state. It builds one
 * fragment per channel and moves to the page of the requested channel. Selecting a page, or the
 * first surface-ready event after a page change or a pause, starts playback of that single channel
 * from currentPlayTime. Playback callbacks toggle the decryption overlay, set the aspect ratio
 * from the reported video size and feed progress to the current page. Back or a double tap returns
 * to PlaybackLinkageActivity with the same state.
 */
package com.prirotor.mdvr.direct;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.transformer.ScrollOffsetTransformer;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.seldetor.video.view.VideoViewPager;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackPreview;
import com.prirotor.mdvr.direct.util.FtUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回放单通道排查
 */
public class PlaybackPreviewActivity extends PlaybackParentActivity implements ViewPager.OnPageChangeListener,
        VideoSurfaceView.OnVideoFrameDoubleTapListener, View.OnClickListener, VideoViewPager
        .VideoPagerGestureListener, STNetPlaybackCallback {
    private static final String TAG = "单通道排查";

    private static boolean DEBUG = true;

    /**
     * Starts from the intent extra, becomes true on a stream decrypt error and false on decrypt
     * success. It is given to the initially selected fragment and passed back on exit.
     */
    private boolean mIsEncryption = false;

    //时间戳
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
            Locale.ENGLISH);
    private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss", Locale
            .ENGLISH);
    /**
     * One fragment per set bit of mBitChannel, in ascending channel order. A position in this list
     * is the page index, which also indexes isOpenTag and mVideoSurfaceViews.
     */
    private final List<FragmentPlaybackPreview> mPlaybackPreviewList = new ArrayList<>();
    /**
     * Device channel number from 0 to 31, unlike mCurrentPosition, which is the page index of that
     * channel.
     */
    private int mCurrentChannel;
    private FragmentPlaybackPreview mFragmentPlaybackPreview;
    /**
     * Filled only by setChannelStartTime.
     */
    private Intent mResultIntent = new Intent();
    //各通道的播放起始时间
    protected String currentPlayTime;
    private String[] mChannelStartTimeArray = new String[32];
    private boolean[] mChannelVoiceStatusArray = new boolean[32];
    private boolean[] mChannelPauseStatusArray = new boolean[32];
    private boolean[] mChannelStopStatusArray = new boolean[32];

    /**
     * Pending channel-switch job. It is disposed before a new switch starts and on destroy, so a
     * stale switch cannot run its main-thread step later.
     */
    private Disposable mDisposableSingle;

    /**
     * Set in onPause so the next surface-created event for the current channel restarts playback
     * after the screen returns.
     */
    private boolean isFirstPause = false;
    /**
     * Set when leaving the screen, so surface events that arrive late do not start playback.
     */
    private boolean isBack = false;

    /**
     * Keyed by channel number as a string. True means the loading indicator was shown for that
     * channel and has not yet been hidden by a progress callback.
     */
    private ConcurrentHashMap<String, Boolean> showProgressMap = new ConcurrentHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        // The mask and channel count are set before super.onCreate, so they are ready while the
        // parent's onCreate runs. Example: mask 0b1011 has bits 0, 1 and 3 set, which adds 3 to
        // mChannelsNum.
        mBitChannel = intent.getLongExtra("channelBit", mBitChannel);
        for (int i = 0; i < 32; i++) {//计算选中通道的数量
            if ((mBitChannel >> i & 1) == 1)
                mChannelsNum++;
        }
        super.onCreate(savedInstanceState);
        registerEventBus();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.device_playback_preview);

        //ViewPager预览的通道为回放联动传入的通道
        mEndTime = intent.getStringExtra("endTime");

        mStartTime = intent.getStringExtra("startTime");
        currentPlayTime = intent.getStringExtra("currentTime");

        mCurrentChannel = intent.getIntExtra("currentChannel", mCurrentChannel);
        isOpenTag = intent.getBooleanArrayExtra("isPlayArray");//各通道的播放状态
        mIsEncryption = intent.getBooleanExtra("PARAM_SHOW_ENCRYPTION", false);
        //旋转屏幕是对数据的继续赋值
        if (savedInstanceState != null) {
            mBitChannel = savedInstanceState.getLong("channelBit");
            mEndTime = savedInstanceState.getString("endTime");
            mCurrentChannel = savedInstanceState.getInt("currentChannel");
            isOpenTag = savedInstanceState.getBooleanArray("isPlayArray");
        }

        // If the configured stream type is neither SUB nor IMAGE, stStreamType keeps whatever
        // value the parent set.
        if (STEnumType.STStreamType.SUB.getValue() == Constant.PlaybackStreamType)
            stStreamType = STEnumType.STStreamType.SUB;
        else if (Constant.PlaybackStreamType == STEnumType.STStreamType.IMAGE.getValue())
            stStreamType = STEnumType.STStreamType.IMAGE;

        // Without an incoming array, every page starts as not open, with one flag per selected
        // channel.
        if (isOpenTag == null)
            isOpenTag = new boolean[mChannelsNum];
        countVisibleChannels();

        final ViewPager viewPager = (ViewPager) findViewById(R.id.playback_perview_pager);
        viewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()));
        // Finds the page of the requested channel. With mask 0b1011 and channel 3, page 2 is
        // chosen. If no page matches, the pager stays on page 0, mCurrentPosition is left
        // unchanged and mFragmentPlaybackPreview ends up as the last fragment.
        for (int i = 0; i < mPlaybackPreviewList.size(); i++) {
            mFragmentPlaybackPreview = mPlaybackPreviewList.get(i);
            if (mFragmentPlaybackPreview != null && mFragmentPlaybackPreview.getChannel() ==
                    mCurrentChannel) {
                viewPager.setCurrentItem(i);
                mCurrentPosition = i;
                mFragmentPlaybackPreview.isEncryption = mIsEncryption;
                break;
            }
        }
        // Keeps up to mVisibleChannels pages on each side alive, so their fragments and surfaces
        // are not destroyed while the user swipes.
        viewPager.setOffscreenPageLimit(mVisibleChannels);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            viewPager.setPageTransformer(true, new ScrollOffsetTransformer());
        }
        viewPager.setOnPageChangeListener(this);

        //注册callback接收播放服务传过来的json串
        RMNetSDK.registerPlaybackMsgCallback(this);
    }

    @Override
    protected void onStart() {
        LogManager.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pause and voice flags are static in Constant. Whatever state was last set there is
        // applied again here, including when the screen returns from the background.
        pausePlay(Constant.PLAYBACK_PAUSE);
        if (Constant.PLAYBACK_VOICE_ON) {
            startVoice(mCurrentChannel);
        } else {
            stopVoice();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused unless the parent's isLastCloseVideo flag is set. isFirstPause lets
        // surfaceCreated restart playback later.
        isFirstPause = true;
        if (!isLastCloseVideo)
            pausePlay(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in onCreate.
        outState.putLong("channelBit", mBitChannel);
        outState.putString("endTime", mEndTime);
        outState.putInt("currentChannel", mCurrentChannel);
        outState.putBooleanArray("isPlayArray", isOpenTag);
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        // A double tap on any channel's video leaves the screen the same way as the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        back(mCurrentChannel);
    }

    @Override
    public void onGesture(int index) {
        LogManager.d(TAG, "onGesture(" + index + ")");
    }

    /**
     * Posted on the main thread when a channel's surface is ready. Playback starts only for the
     * current channel, only on the first event after a page selection or a pause, and only if the
     * page is flagged open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent event) {

        if (isBack)
            return;

        //surface创建成功,才可播放视频
        int channel = event.getChannel();

        if (channel == mCurrentChannel && (mCurrentChannel == mFragmentPlaybackPreview.getChannel())) {

            if (isFirstCallBack || isFirstPause) {
                isFirstCallBack = false;
                isFirstPause = false;
                if (isOpenTag[mCurrentPosition]) {
                    switchSurface(channel, mFragmentPlaybackPreview);
                }
            }

        }
    }

    /**
     * Records the fragment's surface for the current page, marks the page open, applies the
     * current speed and hands the surface to the parent's switchVideo. It returns silently if the
     * fragment or its surface is not available yet.
     */
    private void switchSurface(int channelID, FragmentPlaybackPreview fragment) {
        LogManager.d("switchSurface", "switchSurface channele is " + channelID);
        if (fragment == null) return;
        final VideoSurfaceView previewSurfaceView = fragment.getVideoSurfaceView();
        if (previewSurfaceView == null) return;
        int channel = fragment.getChannel();
        mVideoSurfaceViews[mCurrentPosition] = previewSurfaceView;
        isOpenTag[mCurrentPosition] = true;
        int speed = getPlaySpeed();
        fragment.setSpeed(channel, speed);
        switchVideo(channel, previewSurfaceView);
    }

    /**
     * A camera rotation value of 1 or 3 gives a portrait 9:16 ratio, and any other value gives
     * 16:9. The surface's parent must be a ConstraintLayout, and cameraInfo must have an entry at
     * the channel index.
     */
    private void setSurfaceRotate(VideoSurfaceView videoSurfaceView, int channel) {
        MdvrInfo[] cameraInfo = GlobalDataUtils.getInstance().getCameraInfo();
        if (cameraInfo != null && cameraInfo[channel] != null
                && (cameraInfo[channel].getRt() == 1 || cameraInfo[channel].getRt() == 3)) {
            ConstraintLayout constraintLayout = (ConstraintLayout) videoSurfaceView.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(videoSurfaceView.getId(), "9:16");
            constraintSet.applyTo(constraintLayout);
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) videoSurfaceView.getParent();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setDimensionRatio(videoSurfaceView.getId(), "16:9");
            constraintSet.applyTo(constraintLayout);
        }
    }

    /**
     * Applies to every fragment showing the given channel and must run on the UI thread. Example:
     * a 720x1280 stream has height greater than width, so the surface becomes 9:16.
     */
    private void setSurfaceRotateByStream(int channel, boolean isVertical) {
        for (FragmentPlaybackPreview fragment : mPlaybackPreviewList) {
            if (fragment.getChannel() == channel) {
                SurfaceView previewSurfaceView = fragment.getVideoSurfaceView();
                if (isVertical) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) previewSurfaceView
                            .getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.setDimensionRatio(previewSurfaceView.getId(), "9:16");
                    constraintSet.applyTo(constraintLayout);
                } else {
                    ConstraintLayout constraintLayout = (ConstraintLayout) previewSurfaceView
                            .getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    constraintSet.setDimensionRatio(previewSurfaceView.getId(), "16:9");
                    constraintSet.applyTo(constraintLayout);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
    //播放回调

    @Override
    public void netPlaybackCallback(int msgType, String json, int errorType) {
        LogManager.d(TAG, "netPlaybackCallback: channel" + msgType + "  ---  json is " + json);
        // A decrypt error puts the not-decryptable overlay on every page. The flag is handed back
        // when leaving. UI work is posted with runOnUiThread.
        if (msgType == STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR.getValue()) {
            mIsEncryption = true;
            runOnUiThread(() -> {
                for (FragmentPlaybackPreview fragment : mPlaybackPreviewList) {
                    fragment.showNotDecryView();
                }
            });
        }else if(msgType == STNetDevMsgType.NMSG_STREAM_DECRYPT_SUCCESS.getValue()){
            mIsEncryption = false;
            runOnUiThread(() -> {
                for (FragmentPlaybackPreview fragment : mPlaybackPreviewList) {
                    fragment.dismissNotDecryView();
                }
            });
        }

        // The decryption messages are handled above, so a null payload only stops the JSON
        // handling.
        if (json == null) {
            return;
        }

        // This check comes first, so any payload containing VIDEOPROPERTY never reaches the
        // progress branch, even if it also contains TIME.
        if (json.contains("VIDEOPROPERTY")) {
            KLog.e("ai", "PlaybackParentActivity.netPlaybackCallback() " + "");

            // Only NMSG_JSON messages are parsed for the video size. Other message types carrying
            // this text are ignored.
            if (msgType != STNetDevMsgType.NMSG_JSON.getValue()) {
                return;
            }
            try {
                JSONObject playbackVideoProperty = new JSONObject(json);
                if (!playbackVideoProperty.has("KEY")) return;
                String key = playbackVideoProperty.getString("KEY");
                if ("VIDEOPROPERTY".equals(key)) {
                    LogManager.d(TAG, "netPlaybackCallback: " + msgType + "  ---  json is "
                            + json);
                    JSONObject paramObj = playbackVideoProperty.getJSONObject("PARAM");
                    // CH selects the channel whose fragments get the new ratio, and WIDTH and
                    // HEIGHT decide between portrait and landscape.
                    final int ch = paramObj.getInt("CH");
                    int width = paramObj.getInt("WIDTH");
                    int height = paramObj.getInt("HEIGHT");
                    final boolean isVertical = height > width;
                    runOnUiThread(() -> setSurfaceRotateByStream(ch, isVertical));
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else if (json.contains("TIME")) {
            //播放进度
            setPlayProgress(json);
        }
    }

    /**
     * 播放进度条
     */
    private void setPlayProgress(String data) {
        // The payload is parsed on an io thread. Nothing is emitted if PARAM or TIME is missing or
        // if TIME is not 14 characters long. A JSONException thrown inside create reaches the
        // error consumer and ExceptionHandler.
        Observable.create(emitter -> {
            JSONObject playbackDateTimeData = new JSONObject(data);
            if (!playbackDateTimeData.has("PARAM")) return;
            JSONObject jsonObject = playbackDateTimeData.getJSONObject("PARAM");
            if (jsonObject.has("TIME")) {
                final String time = jsonObject.getString("TIME");
                if (14 != time.length()) return;
                //关闭进度条loading
                int ch = jsonObject.getInt("CH");
                // replace succeeds only when the stored value is true, so the hide-loading event
                // is posted once per loading cycle. Channels not in the map never trigger it.
                if (showProgressMap.replace(ch + "", true, false)) {
                    EventBus.getDefault().post(new MessageEvent.SingleBackPlayLoadingEvent(ch + "",
                            false));
                }
                // The play time in seconds is computed by the parent's date2Seconds from the
                // 14-character stamp.
                int playTime = date2Seconds(time);

                // The emitted list always carries three items: index 0 is the channel, index 1
                // is the play time in seconds and index 2 is the raw time string.
                List<Object> item = new ArrayList<>();
                item.add(ch);
                item.add(playTime);
                item.add(time);
                emitter.onNext(item);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(obj -> {
            //时间在主线程更新
            List<?> values = (List<?>) obj;
            String time = (String) values.get(2);
            // The resume point is not updated while the page is waiting for a seek result, so
            // progress from before the seek cannot overwrite the seek target. "null" strings are
            // also rejected.
            FragmentPlaybackPreview current = mPlaybackPreviewList.get(mCurrentPosition);
            if (!current.isWaitingSeekResult() && !TextUtils.isEmpty(time) &&
                    !"null".equals(time) && !"NULL".equals(time))
                PlaybackPreviewActivity.this.currentPlayTime = time;
            // When the current page reports isFrame, progress for other channels is dropped.
            // Otherwise any channel's progress moves the current page's bar.
            if (current.isFrame() && (Integer) values.get(0) != current.getChannel()) return;
            current.setPlayProgress((Integer) values.get(1));
        }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending switch keeps its main-thread callback from touching voice and
        // pause after the screen is gone.
        cancelDisposableSingle();

        unRegisterEventBus();
        mPlayBack.unRegisterPlaybackCallback(this);
    }

    @Override
    public void seekDone(String time) {
        super.seekDone(time);
        // The parent handles the seek first, then the seek target becomes the point playback
        // resumes from on the next switch.
        this.currentPlayTime = time;
    }
    //ViewPager 监听

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected position=" + position);
        // Clearing the global stop and pause flags makes the newly shown channel start playing,
        // and switchChannelPlay is then called with false.
        Constant.PLAYBACK_STOP = false;
        Constant.PLAYBACK_PAUSE = false;
        mFragmentPlaybackPreview = mPlaybackPreviewList.get(position);
        //同步playback_icon_cycle图标
        mFragmentPlaybackPreview.syncIconsOfChannels();
        // The new page's bar is placed at the shared resume point before playback reopens.
        mFragmentPlaybackPreview.setPlayProgress(date2Seconds(currentPlayTime));
        mCurrentChannel = mFragmentPlaybackPreview.getChannel();
        // The channel and position must be updated before switchChannelPlay, which reads both.
        // isFirstCallBack lets the next surface-ready event for this channel attach its surface.
        isFirstCallBack = true;
        mCurrentPosition = position;
        switchChannelPlay(Constant.PLAYBACK_STOP);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogManager.d(TAG, "onPageScrollStateChanged(" + state + ")");
    }

    /**
     * 将当前通道和起始时间写入结果Intent
     */
    public void setChannelStartTime(int channel, String startTime) {
        // Puts the activity's current channel and overall start time into mResultIntent.
        mResultIntent.putExtra("currentChannel", mCurrentChannel);
        mResultIntent.putExtra("startTimeArray", mStartTime);
    }

    public void setChannelVoiceStatus(int channel, boolean isVoiceOn) {
        // Only the global flag changes here. It takes effect at the next onResume or channel
        // switch.
        Constant.PLAYBACK_VOICE_ON = isVoiceOn;
    }

    public void setChannelPauseStatus(int channel, boolean isPause) {
        // The new pause state is stored globally and applied to playback at once.
        Constant.PLAYBACK_PAUSE = isPause;
        pausePlay(isPause);
    }

    public void setChannelStopStatus(int channel, boolean isStop) {
        Constant.PLAYBACK_STOP = isStop;
    }

    public void back(int channel) {
        // isBack is set first so surface events arriving during the transition are ignored.
        isBack = true;
        // Hands the mask, channel, time range, per-page play flags and encryption state to the
        // linkage screen, then finishes this one.
        final Intent intent = new Intent(this, PlaybackLinkageActivity.class);
        intent.putExtra("channelBit", mBitChannel);
        intent.putExtra("currentChannel", channel);
        intent.putExtra("startTime", mStartTime);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("isPreview", true);
        intent.putExtra("isPlayArray", isOpenTag);
        intent.putExtra("PARAM_SHOW_ENCRYPTION", mIsEncryption);

        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through back() instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back(mCurrentChannel);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    public void initCurrentTimeToZeroTime() {
        // Keeps the yyyyMMdd part of mStartTime and sets the time to 000000, the start of that
        // day. mStartTime must have at least 8 characters.
        currentPlayTime = mStartTime.substring(0, 8) + "000000";
    }

    public void switchChannelPlay(boolean isStop) {
        // Only the current page's surface is added, so playback opens with a single surface.
        List<VideoSurfaceView> videoSurfaceViewList = new ArrayList<>(1);
        int speed = getPlaySpeed();
        // Every page's loading state is reset to not shown, and a hide event is posted per channel
        // before the new channel is opened.
        showProgressMap.clear();
        // Relies on the fragment list having mChannelsNum entries, since both come from the set
        // bits of the same mask.
        for (int i = 0; i < mChannelsNum; i++) {
            isOpenTag[i] = false;
            FragmentPlaybackPreview fragment = mPlaybackPreviewList.get(i);
            // A missing fragment aborts the whole switch, including opening playback, while a page
            // without a surface is only skipped.
            if (fragment == null) return;
            final VideoSurfaceView previewSurfaceView = fragment.getVideoSurfaceView();
            if (previewSurfaceView == null) continue;
            if (i == mCurrentPosition) {
                videoSurfaceViewList.add(previewSurfaceView);
            }
            int channel = fragment.getChannel();
            fragment.setSpeed(channel, speed);
            showProgressMap.put(channel + "", false);
            EventBus.getDefault().post(new MessageEvent.SingleBackPlayLoadingEvent(channel + "",
                    false));
        }
        // Only the current page is left marked open after the reset above.
        isOpenTag[mCurrentPosition] = true;
        cancelDisposableSingle();
        // Nothing is started once the activity is finishing.
        if (isFinishing()) return;
        Log.d(TAG, "开始切换播放 当前通道 mCurrentChannel=" + mCurrentChannel);
        // Runs on the shared single-thread executor, so one channel's stop-and-open completes
        // before the next switch's stop-and-open starts.
        mDisposableSingle = Observable.fromCallable((() -> {
            long time = System.currentTimeMillis();
            if (mPlayBack != null) {
                Log.d(TAG, "开始切换播放 是否是停止状态 isStop=" + isStop);
                // Any running playback is closed, voice first, before the new channel is opened.
                if (mPlayBack.isPlay()) {
                    mPlayBack.closeVoice();
                    mPlayBack.stopRemotePlay();
                }
                // SDCARD is the default. DISK or PROTECT is used only when the configured storage
                // type matches one of them.
                STSearchDiskType searchDiskType = STSearchDiskType.SDCARD;
                if (Constant.Playback_Storage_Type == STSearchDiskType.DISK.getValue())
                    searchDiskType = STSearchDiskType.DISK;
                else if (STSearchDiskType.PROTECT.getValue() == Constant.Playback_Storage_Type)
                    searchDiskType = STSearchDiskType.PROTECT;

                // The loading indicator is shown and recorded as true, so the first valid progress
                // callback for this channel hides it.
                EventBus.getDefault().post(new MessageEvent.SingleBackPlayLoadingEvent(
                        mCurrentChannel + "", true));
                showProgressMap.put(mCurrentChannel + "", true);
                Log.d(TAG, "开始切换播放 开始播放时间 currentPlayTime=" + currentPlayTime);
                Log.d(TAG, "开始切换播放 结束时间 mEndTime=" + mEndTime);
                // Opens only the current channel's mask, from the resume point to the end time,
                // using the single surface collected above.
                mPlayBack.openPlayback(FtUtils.INSTANCE.getChannelMask(mCurrentChannel),
                        currentPlayTime, mEndTime, videoSurfaceViewList.toArray(new
                                VideoSurfaceView[0]), stStreamType, searchDiskType, true);
            }
            Log.d(TAG, "开始切换播放 耗时多久 =" + (System.currentTimeMillis() - time));
            return 0;
        })).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceForPreview))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {//播放视频
                    Log.d(TAG, "开始切换播放 PLAYBACK_VOICE_ON =" + Constant.PLAYBACK_VOICE_ON);
                    Log.d(TAG, "开始切换播放 PLAYBACK_PAUSE =" + Constant.PLAYBACK_PAUSE);
                    Log.d(TAG, "开始切换播放 PLAYBACK_STOP =" + Constant.PLAYBACK_STOP);
                    // Back on the main thread, the global voice and pause flags are applied to the
                    // newly opened stream.
                    if (Constant.PLAYBACK_VOICE_ON) {
                        startVoice(mCurrentChannel);
                    } else {
                        stopVoice();
                    }
                    pausePlay(Constant.PLAYBACK_PAUSE);
                }, e -> {
                    if (e != null) {
                        Log.d(TAG, "开始切换播放 报错了 " + e.getMessage());
                    }
                    ExceptionHandler.INSTANCE.handle(e);
                });

    }

    private void cancelDisposableSingle() {
        if (null != mDisposableSingle && !mDisposableSingle.isDisposed())
            mDisposableSingle.dispose();
    }

    /**
     * Pages are built once from the mask and reused.
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
            // The list is rebuilt on each adapter creation so it matches mBitChannel. Each
            // fragment starts with the global voice, pause and stop flags and reports double taps
            // to this activity.
            mPlaybackPreviewList.clear();
            for (int i = 0; i < 32; i++) {
                if ((mBitChannel >> i & 1) == 1) {
                    FragmentPlaybackPreview fragmentPlaybackPreview =
                            FragmentPlaybackPreview.newInstance(i, mStartTime, mEndTime,
                                    Constant.PLAYBACK_VOICE_ON, Constant.PLAYBACK_PAUSE, Constant
                                            .PLAYBACK_STOP);
                    fragmentPlaybackPreview.setOnVideoFrameDoubleTapListener(PlaybackPreviewActivity
                            .this);
                    mPlaybackPreviewList.add(fragmentPlaybackPreview);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the page instead of creating a new one.
            return mPlaybackPreviewList.get(position);
        }

        @Override
        public int getCount() {
            return mPlaybackPreviewList.size();
        }
    }
}
