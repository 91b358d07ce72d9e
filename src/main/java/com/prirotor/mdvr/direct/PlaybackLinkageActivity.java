/*
 * Runs multi-channel playback of recorded video in a swipeable pager, plus a speed chart built
 * from a downloaded blackbox GPS file. onCreate turns the channel bitmask into one video fragment
 * per set bit and adds a chart fragment. Surface-created events and page changes go to
 * switchChannelPlay, which stops any running remote play and reopens playback for the current
 * channel on a single-thread executor. SDK callbacks arrive in netPlaybackCallback and drive
 * progress, aspect ratio, FPS text and the decrypt overlay. In onStart a download task starts;
 * SchTimerTask polls its progress and then asks for the speed config, whose observer starts the
 * file read, and the chart is filled when a ReceiveBlackboxDataList event arrives.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.com.timeline.Timestamp;
import com.com.timeline.VideoTimestampManager;
import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.transformer.ScrollOffsetTransformer;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.seldetor.video.view.VideoViewPager;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.BlackBoxGpsItem;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netdownloadfile.STHardDiskVersionType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.SpeedAlarmConfig;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.FpsInfoEntity;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageChart;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageMap;
import com.prirotor.mdvr.direct.fragment.FragmentPlaybackLinkageVideo;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.FtUtils;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.XSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackLinkageActivity extends PlaybackParentActivity implements
        ViewPager.OnPageChangeListener, VideoSurfaceView.OnVideoFrameDoubleTapListener,
        VideoViewPager.VideoPagerGestureListener, STNetPlaybackCallback {

    private static final String TAG = "PlaybackLinkageActivity";
    private static final int DEFAULT_REQUEST_CODE = 9999;
    /**
     * Select which branch of PlayBackAsyTask runs: parse an existing blackbox file, or issue the
     * download command.
     */
    private static final int READ_BLACKBOX = 1;
    private static final int DOWNLOAD_BLACKBOX = 0;
    private static final int BLACKBOX_FILE_WAIT_TIME_MILLIS = 200;//读取blackbox文件waiting时间
    /**
     * Sleeps happen only while neither file exists, so the read task sleeps at most 600 × 200 ms,
     * about 120 s, before giving up.
     */
    private static final int BLACKBOX_FILE_WAIT_COUNT = 600;

    private static final int UPDATE_SPEED = 1;
    /**
     * Static, so the value outlives this instance until onDestroy resets it; surfaceCreated uses
     * it to send the first surface event to switchSurface instead of switchChannelPlay.
     */
    private static boolean isFromPlaybackSingleChannelPreview = false;

    private int mShowMode = 8;
    private boolean isFirstPause = false;

    // 联动列表
    private final List<FragmentPlaybackLinkageVideo> mLinkageVideoList = new ArrayList<>();
    /**
     * After the search loop in onCreate this is the fragment for mCurrentChannel, or the last
     * fragment in the list if no channel matched.
     */
    private FragmentPlaybackLinkageVideo mLinkageVideo;
    private ViewPager mViewPager;
    private FragmentPlaybackLinkageMap mFragmentPlaybackLinkageMap;
    private Timer mTimer;
    private SchTimerTask mSchTimerTask;
    private PlayBackAsyTask mPlayBackAsyTask;
    private static final boolean DEBUG = true;
    private FragmentPlaybackLinkageChart mFragmentPlaybackLinkageChart;
    /**
     * Time string passed as the start of openPlayback on every channel switch; updated by progress
     * callbacks and seekDone, so a switch resumes where the previous channel was.
     */
    protected String currentPlayTime;
    /**
     * One flag per pager position; after switchChannelPlay only the current position is true. It
     * is carried to and from the preview screen and saved state.
     */
    protected boolean[] isOpenTag;
    private String blackboxFilePath = "";

    Disposable downloadProgressDisposable;
    Disposable stopPlaybackDisposable;
    SmartpadAiCalibrationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Counts the set bits in the low 32 bits of the mask, e.g. 0b1011 gives three channels.
        // This happens before super.onCreate.
        Intent intent = getIntent();
        mBitChannel = intent.getLongExtra("channelBit", mBitChannel);
        for (int i = 0; i < 32; i++) {
            if (((mBitChannel >> i) & 1) == 1) {
                mChannelsNum++;
            }
        }

        super.onCreate(savedInstanceState);

        registerEventBus();

        blackboxFilePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "RMBlackBoxData";
        Log.i(TAG, "onCreate: path " + blackboxFilePath);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.device_playback_linkage);
        findViewById(R.id.playback_audio_channel_relativelayout).setVisibility(View.GONE);
        mLoadingView = findViewById(R.id.progress_view);

        mCurrentChannel = intent.getIntExtra("currentChannel", mCurrentChannel);

        // Any other configured stream type leaves stStreamType at the value the parent class gave
        // it.
        if (STEnumType.STStreamType.SUB.getValue() == Constant.PlaybackStreamType) {
            stStreamType = STEnumType.STStreamType.SUB;
        } else if (Constant.PlaybackStreamType == STEnumType.STStreamType.IMAGE.getValue()) {
            stStreamType = STEnumType.STStreamType.IMAGE;
        }

        mStartTime = intent.getStringExtra("startTime");
        mEndTime = intent.getStringExtra("endTime");

        isFromPlaybackSingleChannelPreview = intent.getBooleanExtra("isPreview", false);
        if (isFromPlaybackSingleChannelPreview) {
            isOpenTag = intent.getBooleanArrayExtra("isPlayArray");
        }

        // Restored state overrides the intent values; startTime is not saved, so it always comes
        // from the intent.
        if (savedInstanceState != null) {
            mBitChannel = savedInstanceState.getLong("channelBit");
            mEndTime = savedInstanceState.getString("endTime");
            mCurrentChannel = savedInstanceState.getInt("currentChannel");
            isOpenTag = savedInstanceState.getBooleanArray("isPlayArray");
        }

        // Playback starts from the beginning of the requested range unless a seek or progress
        // report later moves it.
        currentPlayTime = mStartTime;

        mFragmentPlaybackLinkageChart = FragmentPlaybackLinkageChart.newInstance(mBitChannel, mStartTime, mEndTime);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.playback_linkage_chart_container, mFragmentPlaybackLinkageChart);
        transaction.commit();

        countVisibleChannels();

        // When neither the preview screen nor saved state supplied flags, every channel starts as
        // not open.
        if (isOpenTag == null) {
            isOpenTag = new boolean[mChannelsNum];
        }

        mViewPager = findViewById(R.id.playback_linkage_pager);
        // Keeps up to mVisibleChannels pages on each side alive, so video fragments are not
        // destroyed while the user swipes between channels.
        mViewPager.setOffscreenPageLimit(mVisibleChannels);
        //设置适配器
        mViewPager.setAdapter(new MyFragmentStatePagerAdapter(getSupportFragmentManager()));

        for (int i = 0; i < mLinkageVideoList.size(); i++) {
            mLinkageVideo = mLinkageVideoList.get(i);
            if (mLinkageVideo != null) {
                if (mLinkageVideo.getChannel() == mCurrentChannel) {
                    mViewPager.setCurrentItem(i);
                    mCurrentPosition = i;
                    break;
                }
            }
        }

        mViewPager.setOnPageChangeListener(this);

        mIsEncryption = intent.getBooleanExtra("PARAM_SHOW_ENCRYPTION", false);
        // mCurrentPosition keeps its previous value if no fragment matched the requested channel.
        mLinkageVideoList.get(mCurrentPosition).isEncryption = mIsEncryption;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mViewPager.setPageTransformer(true, new ScrollOffsetTransformer());
        }

        generateTimeRange();

        RMNetSDK.registerPlaybackMsgCallback(this);

        // Hidden toggle for the FPS overlay: each tap within 500 ms of the previous one raises the
        // count, a slower tap resets it to zero, so six quick taps reach five and flip the
        // visibility.
        findViewById(R.id.text_touch).setOnClickListener(v -> {
            long diff = System.currentTimeMillis() - lastClickTime;
            KLog.e("ai", "click count= " + clickCount + ", diff = " + diff);
            if (diff < 500) {
                clickCount++;
            } else {
                clickCount = 0;
            }
            lastClickTime = System.currentTimeMillis();
            if (clickCount >= 5) {
                clickCount = 0;
                View textFps = findViewById(R.id.text_fps);
                textFps.setVisibility(textFps.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel = ViewModelProviders.of(this)
                .get(SmartpadAiCalibrationViewModel.class);
        // Removing earlier observers first keeps repeated onStart calls from registering the same
        // observer twice.
        viewModel.liveData_getSpeedConfig.removeObservers(this);
        viewModel
                .liveData_getSpeedConfig
                .observe(this, (SpeedAlarmConfig alarmConfig) -> {
                    // Only speed sources 0, 1 and 4 are passed on; any other value falls back to
                    // 0. speedSource must be set before the read task, because startReadBlackbox
                    // hands it to the parser.
                    int sf = alarmConfig.getSF();
                    if (sf == 0 || sf == 1 || sf == 4) {
                        speedSource = sf;
                    } else {
                        speedSource = 0;
                    }
                    // Cancels any download or read still in flight, so only one PlayBackAsyTask
                    // runs at a time.
                    freePlayBackAsyTask();
                    mPlayBackAsyTask = new PlayBackAsyTask(READ_BLACKBOX);
                    mPlayBackAsyTask.executeOnExecutor(BaseBiz.getMultiExe());

                });
        // protocol_deviceUIUnit_value stays -1 until the view model delivers a unit;
        // setSpeedOfPart treats -1 as unknown.
        if (VersionManager.protocol_deviceUIUnit) {
            viewModel.liveData_protocol_deviceUIUnit.removeObservers(this);
            viewModel.liveData_protocol_deviceUIUnit.observe(this, value -> {
                protocol_deviceUIUnit_value = value;
            });
            viewModel.getLiveData_protocol_deviceUIUnit();
        }

        // Runs on every onStart, so returning to the screen downloads the blackbox data again.
        loadBlackBoxGpsFrame();
    }

    /**
     * Posts a fresh download task, delayed 1500 ms when the TLS preference is set and run at once
     * otherwise.
     */
    private void loadBlackBoxGpsFrame() {
        SharedPreferences sp = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);

        boolean cryptEnabled = sp.getBoolean("TLS", false);
        int delay = 0;
        if (cryptEnabled) {//需要加密
            delay = 1500;
        }

        // The Handler is created on the main thread here, so the task is constructed and executed
        // from the main looper as AsyncTask requires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                freePlayBackAsyTask();
                mPlayBackAsyTask = new PlayBackAsyTask(DOWNLOAD_BLACKBOX);
                mPlayBackAsyTask.executeOnExecutor(BaseBiz.getMultiExe());
            }
        }, delay);
    }

    /**
     * Copies the timeline timestamps into VideoTimeRangeManager; setSpeedOfPart later reads the
     * per-channel ranges from there.
     */
    public void generateTimeRange() {
        Map<Integer, List<Timestamp>> timestampMap = VideoTimestampManager.newInstance().get();
        VideoTimeRangeManager.newInstance().set(timestampMap);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the global voice and pause flags, so returning to the screen restores the
        // user's last choices.
        if (Constant.PLAYBACK_VOICE_ON) {
            startVoice(mCurrentChannel);
        } else {
            stopVoice();
        }
        pausePlay(Constant.PLAYBACK_PAUSE);
    }

    /**
     * Teardown started by the back key. stopPlayback finishes the activity asynchronously once
     * remote play has stopped. The global flags are reset to voice on, not paused, not stopped, so
     * the next playback screen starts from defaults.
     */
    public void back() {
        mPlayBack.unRegisterPlaybackCallback(this);
        Constant.PlaybackChannelRotateMap.clear();

        FileUtils.stopReadBlackboxData();
        FileUtils.stopReadBlackboxData();
        stopPlayback();
        Constant.PLAYBACK_VOICE_ON = true;
        Constant.PLAYBACK_PAUSE = false;
        Constant.PLAYBACK_STOP = false;
    }

    @Override
    protected void onPause() {

        // isLastCloseVideo is set only after stopPlayback has closed the stream; pausing after
        // that point is skipped.
        if (!isLastCloseVideo) {
            pausePlay(true);
        }
        isFirstPause = true;

        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The four values saved here are exactly what onCreate reads back from savedInstanceState.
        if (null == outState) {
            outState = new Bundle();
        }
        outState.putLong("channelBit", mBitChannel);
        outState.putString("endTime", mEndTime);
        outState.putInt("currentChannel", mCurrentChannel);
        outState.putBooleanArray("isPlayArray", isOpenTag);
    }

    @Override
    protected void onDestroy() {
        // Releases everything onStart and onCreate set up: the event bus, the blackbox download,
        // the SDK callback, the async task, the open task, the polling timer and any pending
        // channel switch.
        super.onDestroy();
        unRegisterEventBus();
        mPlayBack.stopDownloadBlackBoxData();
        mPlayBack.unRegisterPlaybackCallback(this);
        isFirstPause = false;
        isFromPlaybackSingleChannelPreview = false;
        freePlayBackAsyTask();
        freeOpenPlaybackTask();
        freeTimerTask();
        cancelDisposableSingle();
        FileUtils.stopReadBlackboxData();
        FileUtils.stopReadBlackboxData();
        if (downloadProgressDisposable != null && !downloadProgressDisposable.isDisposed()) {
            downloadProgressDisposable.dispose();
        }
        FileUtils.stopReadBlackboxData();
        FileUtils.stopReadBlackboxData();
    }

    private boolean isBack = false;

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        // Marks the activity as leaving, so later surface events in surfaceCreated are ignored
        // while the preview screen takes over.
        isBack = true;
        // Hands the full playback state, including the current play time and open flags, to the
        // single-channel preview and closes this screen; that screen can come back here with the
        // same extras.
        Intent intent = new Intent(PlaybackLinkageActivity.this, PlaybackPreviewActivity.class);
        intent.putExtra("channelBit", mBitChannel);
        intent.putExtra("currentChannel", channel);
        intent.putExtra("startTime", mStartTime);
        intent.putExtra("endTime", mEndTime);
        intent.putExtra("isPlayArray", isOpenTag);
        intent.putExtra("currentTime", currentPlayTime);
        intent.putExtra("PARAM_SHOW_ENCRYPTION", mIsEncryption);

        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key; finish happens later, from stopPlayback, once the stream has
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据码流信息，横竖列设置显示比例--16:9 竖列--9:16
     */
    private void setSurfaceRotateByStream(int channel, boolean isVerticalScreen) {
        for (FragmentPlaybackLinkageVideo videoFragment : mLinkageVideoList) {
            if (videoFragment.getChannel() == channel) {
                VideoSurfaceView videoSurfaceView = videoFragment.getVideoSurfaceView();
                if (videoSurfaceView == null) {
                    continue;
                }
                if (isVerticalScreen) {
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
        }
    }

    /**
     * surface准备好后，设置播放速度并切换到该通道播放
     *
     * @param videoFragment
     */
    private void switchSurface(final FragmentPlaybackLinkageVideo videoFragment) {
        LogManager.d(TAG, "switchSurface");
        if (videoFragment == null) {
            return;
        }

        VideoSurfaceView videoSurfaceView = videoFragment.getVideoSurfaceView();
        if (videoSurfaceView == null) {
            return;
        }

        final int channel = videoFragment.getChannel();
        int speed = getPlaySpeed();

        isOpenTag[mCurrentPosition] = true;
        videoFragment.setSpeed(videoFragment.getChannel(), speed);

        if (Constant.PlaybackChannelRotateMap.containsKey(channel)) {
            setSurfaceRotateByStream(channel, Constant.PlaybackChannelRotateMap.get(channel));
        }

        switchVideo(channel, videoSurfaceView);
    }

    @Override
    public void netPlaybackCallback(int msgType, String data, int errorType) {
        KLog.e("ai", "PlaybackParentActivity.netPlaybackCallback() ccallback  " + msgType);

        // Decrypt status is matched against msgType, not errorType. View changes are
        // posted to the UI thread.
        if (STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR.getValue() == msgType) {
            runOnUiThread(() -> {
                mLinkageVideoList.get(mCurrentPosition).showNotDecryView();
                mIsEncryption = true;
            });
        } else if (STNetDevMsgType.NMSG_STREAM_DECRYPT_SUCCESS.getValue() == msgType) {
            runOnUiThread(() -> {
                mLinkageVideoList.get(mCurrentPosition).dismissNotDecryView();
                mIsEncryption = false;
            });
        }

        // The decrypt status is handled above; every other message needs a payload.
        if (data == null) {
            return;
        }

        // Branches are picked by substring, and VIDEOPROPERTY is checked first, so a payload that
        // contains both it and TIME takes only the orientation branch.
        if (data.contains("VIDEOPROPERTY")) {
            if (msgType != STNetDevMsgType.NMSG_JSON.getValue()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                if (jsonObject != null && jsonObject.has("KEY")) {
                    String key = jsonObject.getString("KEY");
                    if ("VIDEOPROPERTY".equals(key)) {
                        JSONObject jsonData = jsonObject.getJSONObject("PARAM");
                        int ch = jsonData.getInt("CH");
                        int width = jsonData.getInt("WIDTH");
                        final int height = jsonData.getInt("HEIGHT");
                        // For example, width 720 and height 1280 mark the stream as vertical,
                        // giving a 9:16 surface; equal sides count as horizontal. The result is
                        // stored so switchSurface can re-apply it when a surface is recreated.
                        final boolean isVerticalScreen = height > width;
                        Constant.PlaybackChannelRotateMap.put(ch, isVerticalScreen);
                        runOnUiThread(() -> setSurfaceRotateByStream(ch, isVerticalScreen));
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        } else if (data.contains("TIME")) {//获取播放进度
            setPlayProgress(data);
        } else if (data.contains("FPSINFO")) {
            // The map is created on first use and holds the latest FPS record for each channel; a
            // new report replaces the previous one for the same channel.
            FpsInfoEntity mFpsInfoEntity = new Gson().fromJson(data, FpsInfoEntity.class);
            if (mFpsInfoEntityHashMap == null) {
                mFpsInfoEntityHashMap = new HashMap<>();
            }
            mFpsInfoEntityHashMap.put(mFpsInfoEntity.fps.channel, mFpsInfoEntity.fps);
            updateFpsView();
        }
    }

    /**
     * Parses PARAM.TIME into seconds with date2Seconds and PARAM.CH as the channel. The first
     * report after a channel opens clears that channel's loading flag and posts a loading-off
     * event.
     */
    private void setPlayProgress(String data) {
        if (data.contains("TIME") && data.contains("PARAM")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String timeText = jsonObject.getJSONObject("PARAM").getString("TIME");
                final int currentTime = date2Seconds(timeText);//得到时间秒数

                int channel = jsonObject.getJSONObject("PARAM").getInt("CH");
                if (showProgressMap.containsKey(channel + "") && showProgressMap.get(channel + "")) {
                    showProgressMap.put(channel + "", false);
                    EventBus.getDefault().post(new MessageEvent.SingleBackPlayLoadingEvent(channel + "", false));
                }

                runOnUiThread(() -> {
                    // Progress always goes to the current page's fragment, whatever channel the
                    // report names.
                    FragmentPlaybackLinkageVideo linkageVideo = mLinkageVideoList.get(mCurrentPosition);
                    linkageVideo.setPlayProgress(currentTime);

                    // currentPlayTime is updated only when no seek is pending and the text is a
                    // real value, so a report that arrives while a seek is pending does not
                    // overwrite the seek target.
                    if (!linkageVideo.isWaitingSeekResult() &&
                            !TextUtils.isEmpty(timeText) && !"null".equals(timeText) && !"NULL".equals(timeText)) {
                        currentPlayTime = timeText;
                        Log.d("时间观察", "回调设置=" + currentPlayTime);
                    }

                    if (mFragmentPlaybackLinkageChart != null) {
                        mFragmentPlaybackLinkageChart.setCurrentSecond(currentTime);
                    }
                });
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * Reacts to a surface becoming ready for a channel, on the main thread. Only the current
     * channel is acted on, and nothing happens once the activity is leaving for the preview
     * screen.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent messageEvent) {//获取到系统提示的通道

        if (isBack) {
            return;
        }

        int channel = messageEvent.getChannel();

        if (isFromPlaybackSingleChannelPreview) {//从单通道回放点击进入
            // When entered from the preview screen, the first surface event opens through
            // switchSurface only if the event, mCurrentChannel and mLinkageVideo all agree on the
            // channel.
            if (channel == mCurrentChannel && mCurrentChannel == mLinkageVideo.getChannel()) {
                isFirstCallBack = false;
                switchSurface(mLinkageVideo);
            }
        } else if (channel == mCurrentChannel) {
            switchChannelPlay(channel);
        }
    }

    @Override
    public void seekDone(String time) {
        super.seekDone(time);
        // Records the seek target, so a later channel switch reopens playback from the new
        // position.
        currentPlayTime = time;
        Log.d("时间观察", "seekDone=" + currentPlayTime);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clears the global stop and pause flags, so the newly selected channel starts playing.
        Constant.PLAYBACK_STOP = false;
        Constant.PLAYBACK_PAUSE = false;

        FragmentPlaybackLinkageVideo linkageVideo = mLinkageVideoList.get(position);
        mCurrentChannel = linkageVideo.getChannel();
        linkageVideo.syncIconsOfChannels();
        // Shows the last known time on the new page before its own progress reports arrive.
        linkageVideo.setPlayProgress(date2Seconds(currentPlayTime));
        Log.d(TAG, "start video channel is " + position);

        // mCurrentPosition must be updated before switchChannelPlay, which uses it to pick the one
        // surface to open.
        isFirstCallBack = true;
        mCurrentPosition = position;
        switchChannelPlay(mCurrentChannel);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged(" + state + ")");
    }

    @Override
    public void onGesture(int gesture) {

    }

    /**
     * ViewPager适配器
     */
    private class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Rebuilds the list on every construction. Position i maps to the i-th set bit, e.g. mask
         * 0b0101 gives positions 0 and 1 for channels 0 and 2. Each fragment reports double taps
         * back to this activity.
         */
        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
            mLinkageVideoList.clear();
            for (int i = 0; i < 32; i++) {
                if (((mBitChannel >> i) & 1) == 1) {
                    FragmentPlaybackLinkageVideo fragment = FragmentPlaybackLinkageVideo.newInstance(i, mStartTime, mEndTime);
                    fragment.setOnVideoFrameDoubleTapListener(PlaybackLinkageActivity.this);
                    mLinkageVideoList.add(fragment);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mLinkageVideoList.get(position);
        }

        @Override
        public int getCount() {
            return mLinkageVideoList.size();
        }

    }

    private void stopPlayback() {
        // Drops any earlier stop request before starting a new one.
        if (stopPlaybackDisposable != null && !stopPlaybackDisposable.isDisposed()) {
            stopPlaybackDisposable.dispose();
        }
        Log.d(TAG, "---->> 关闭回放界面");
        showFragmentProgressBarDialog();
        // Closing voice and remote play runs on a new thread while a progress dialog is shown. The
        // success path on the main thread removes the downloaded blackbox file, clears the global
        // activity list and finishes the activity.
        stopPlaybackDisposable = Observable.fromCallable(() -> {
            if (mPlayBack != null) {
                mPlayBack.closeVoice();
                mPlayBack.stopRemotePlay();
            }
            return 0;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.d(TAG, "---->>关闭回放界面  dismissFragmentProgressBarDialog");
                    dismissFragmentProgressBarDialog();

                    mFragmentPlaybackLinkageChart.hideProgresBar();
                    isLastCloseVideo = true;
                    FileUtils.deleteFile(blackboxFilePath);
                    GlobalDataUtils.activityList.clear();//停止Activity的栈空间
                    freeOpenPlaybackTask();
                    finish();
                }, throwable -> {
                    Log.d(TAG, "---->>关闭回放界面  throwable");
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    // 定时查询blackbox下载进度
    private class SchTimerTask extends TimerTask {

        @Override
        public void run() {
            STResponseData responseData = (STResponseData) mPlayBack.getDoloadProgress();
            String blackboxData = responseData.getResponseStr();
            LogManager.d(TAG, blackboxData);
            BlackBoxGpsFrame.BlackBoxPro blackBoxGpsFrameJson = mGson.fromJson(blackboxData, BlackBoxGpsFrame.BlackBoxPro.class);
            if (blackBoxGpsFrameJson != null && "GETPROGRESS2".equals(blackBoxGpsFrameJson.key)) {

                BlackBoxGpsFrame.BlackBoxPro.Response response = blackBoxGpsFrameJson.response;
                int index = 0;
                // The progress arrays are read at slot 0 on the older file system and slot 2 on
                // the new one.
                if (GlobalDataUtils.getInstance().isNewFileSystem()) {//新文件系统
                    index = 2;
                }

                KLog.e("ai", "flow--BLACKBOX--download size[" + response.getSize[index] + "],total size[" + response.totalSize[index] + "]");

                // A zero total is tolerated for up to tryCount polls. After that it falls through,
                // and because the received size is then at least the total, the poll proceeds.
                if (response.totalSize[index] == 0 && tryCount > 0) {
                    tryCount--;
                    return;
                }
                if (response.totalSize[index] != 0 && response.getSize[index] == 0) {
                    return;
                }
                // Files under 5 MiB must arrive completely. Larger files proceed once 5 MiB has
                // arrived, e.g. total 12 MiB with 3 MiB received keeps waiting, and 5 MiB received
                // proceeds.
                if (response.totalSize[index] < 5 * 1024 * 1024 && response.getSize[index] != response.totalSize[index]) {//小于5M验证
                    return;
                }
                if (response.totalSize[index] > 5 * 1024 * 1024 && response.getSize[index] < 5 * 1024 * 1024) {//大于5M，则只需下载5M
                    return;
                }
                if (response.getSize[index] >= response.totalSize[index]) {

                    KLog.e("ai", "flow--BLACKBOX--download all finished");
                }

                freeTimerTask();

                freePlayBackAsyTask();
                viewModel.getSpeedAlarmTriggerSource();
            }
        }
    }

    /**
     * Number of polls allowed to report a zero total size before SchTimerTask stops waiting for
     * the download to start.
     */
    int tryCount = 10;

    /**
     * One background job whose mType picks its work: DOWNLOAD_BLACKBOX issues the download command
     * and, if it succeeds, starts progress polling; READ_BLACKBOX waits for the downloaded file
     * and parses it into GPS frames.
     */
    private class PlayBackAsyTask extends AsyncTask<Void, Void, Void> {

        private int mType;

        /**
         * Zero means the download command was accepted; onPostExecute starts polling only in that
         * case.
         */
        int downloadCommandResult = 0;//指令下发结果
        private List<BlackBoxGpsFrame> mBlackBoxGpsFrames;

        public PlayBackAsyTask(int type) {
            mType = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mType == DOWNLOAD_BLACKBOX) {
                mFragmentPlaybackLinkageChart.showProgressBar();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (mType == DOWNLOAD_BLACKBOX) {
                // Removes the previous download so the read step cannot pick up stale data.
                FileUtils.deleteFile(blackboxFilePath);
                STHardDiskVersionType diskVersion = STHardDiskVersionType.VERSION1_0;
                if (GlobalDataUtils.getInstance().isNewFileSystem()) {//新文件系统
                    diskVersion = STHardDiskVersionType.HARD2_0;
                }

                // Keeps the first eight characters of mStartTime and appends six zeros for the
                // download's start, ending at mEndTime.
                downloadCommandResult = mPlayBack.downloadBlackBoxData(
                        mStartTime.substring(0, 8).concat("000000"), mEndTime,
                        blackboxFilePath, diskVersion);

                KLog.e("BLACKBOX", "flow--BLACKBOX--download commond result  :" + downloadCommandResult);
            } else if (READ_BLACKBOX == mType) {
                File file = new File(blackboxFilePath);
                File completeFile = new File(blackboxFilePath + ".complete");
                // If the plain file exists, it is parsed and deleted and the loop checks again at
                // once, so each newly written file is read. If the file marked .complete exists,
                // it is parsed and the loop ends. Otherwise the loop sleeps and retries.
                for (int i = 0; i < BLACKBOX_FILE_WAIT_COUNT; i++) {
                    if (file.exists()) {
                        startReadBlackbox(file.getAbsolutePath());
                        file.delete();
                    } else {
                        if (completeFile.exists()) {
                            startReadBlackbox(completeFile.getAbsolutePath());
                            break;
                        }

                        try {
                            Thread.sleep(BLACKBOX_FILE_WAIT_TIME_MILLIS);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            break;
                        }
                    }
                }
                if (mBlackBoxGpsFrames != null) {
                    KLog.e("ai", "mBlackBoxGpsFrames size is " + mBlackBoxGpsFrames.size());
                }
            }
            return null;
        }

        /**
         * Picks the parser for the current file system and passes speedSource to it.
         * mBlackBoxGpsFrames keeps only the result of the most recent read.
         */
        private void startReadBlackbox(String path) {
            KLog.e("ai", "flow--BLACKBOX-- ready to read speedsource[" + speedSource + "],path[" + path + "]");
            if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
                mBlackBoxGpsFrames = FileUtils.readBlackBoxGpsFrameHalf(path, speedSource);
            } else {
                long start = System.currentTimeMillis();
                mBlackBoxGpsFrames = FileUtils.readBlackboxDataByHalfNewFileSystem(path, speedSource);
                Log.i(TAG, "startReadBlackbox: 耗时 " + (System.currentTimeMillis() - start));
            }
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // A cancelled task skips this method under AsyncTask rules, so polling starts only for
            // a download that was not superseded.
            if (mType == DOWNLOAD_BLACKBOX) {
                // If the command failed, the progress bar is hidden and no polling starts.
                if (downloadCommandResult != 0) {
                    mFragmentPlaybackLinkageChart.hideProgresBar();
                    return;
                }
                // Any earlier timer is released before the new one is scheduled, so only one
                // SchTimerTask polls at a time.
                freeTimerTask();
                mTimer = new Timer();
                mSchTimerTask = new SchTimerTask();

                mTimer.schedule(mSchTimerTask, 2000, 1000);
            } else if (READ_BLACKBOX == mType) {
                mFragmentPlaybackLinkageChart.hideProgresBar();

                if (mBlackBoxGpsFrames == null || mBlackBoxGpsFrames.size() == 0) {
                    return;
                }
                LogManager.d(TAG, "mBlackBoxGpsFrames size is " + mBlackBoxGpsFrames.size());
            }
            super.onPostExecute(aVoid);

        }
    }

    private void freeTimerTask() {
        // Both references must be set for either to be cancelled; each is nulled so a later call
        // does nothing.
        if (mSchTimerTask != null && mTimer != null) {
            mSchTimerTask.cancel();
            mSchTimerTask = null;

            mTimer.cancel();
            mTimer = null;
        }
    }

    String speedUnitString = "km/h";

    /**
     * Turns frames into parallel lists of second-of-day and speed for the chart. Without a device
     * unit, raw speeds go out with a per-second unit map. With one, every speed is converted to
     * that unit.
     */
    private void setSpeedOfPart(MessageEvent.ReceiveBlackboxDataList blackboxDataList) {
        List<BlackBoxGpsFrame> mBlackBoxGpsFrames = blackboxDataList.mBlackBoxGpsFrames;
        if (mBlackBoxGpsFrames == null || mBlackBoxGpsFrames.size() <= 0) {
            return;
        }
        List<Integer> secondList = new ArrayList<>();
        List<Float> speedList = new ArrayList<>();
        Map<Integer, Integer> speedUnitMap = new HashMap<>();

        // The label comes from the first frame's unit, unless the device unit is known: 0 means
        // km/h and any other value means mph.
        speedUnitString = mBlackBoxGpsFrames.get(0).mSpeedUnit == BlackBoxGpsItem.SpeedUnit.MPH ? "mph" : "km/h";
        if (protocol_deviceUIUnit_value != -1) {
            speedUnitString = protocol_deviceUIUnit_value == 0 ? "km/h" : "mph";
        }
        for (BlackBoxGpsFrame frame : mBlackBoxGpsFrames) {
            float speed = frame.speed;
            int second = getSeconds(frame);
            if (protocol_deviceUIUnit_value != -1) {
                // Every frame is compared with the first frame's unit. For example, 60 mph shown
                // in km/h (value 0) becomes about 96.56, and 100 km/h shown in mph (value 1)
                // becomes about 62.14.
                if (protocol_deviceUIUnit_value == mBlackBoxGpsFrames.get(0).mSpeedUnit.getValue()) {
                    speedList.add(speed);
                } else {
                    if (protocol_deviceUIUnit_value == 0) {
                        speedList.add(Float.valueOf(speed * 1.609344 + ""));
                    }
                    if (protocol_deviceUIUnit_value == 1) {
                        speedList.add(Float.valueOf(speed * 0.621371 + ""));
                    }
                }
            } else {
                speedList.add(speed);
                speedUnitMap.put(second, frame.mSpeedUnit.getValue());
            }
            secondList.add(second);
        }
        // The chart is updated only when the current fragment's channel has recorded time ranges;
        // otherwise the parsed speeds are dropped.
        List<XSeekBar.TimeRange> listTimeRange = VideoTimeRangeManager.newInstance().get().get(mLinkageVideo.getChannel());
        getSeconds(mBlackBoxGpsFrames.get(mBlackBoxGpsFrames.size() - 1));
        if (listTimeRange == null || listTimeRange.size() == 0) {

        } else {
            int endSeconds = listTimeRange.get(listTimeRange.size() - 1).endSecond;//得到结束时间

            if (protocol_deviceUIUnit_value != -1) {
                mFragmentPlaybackLinkageChart.setSeepValue(secondList, speedList, speedUnitString);
            } else {
                mFragmentPlaybackLinkageChart.setSeepValueBySpeedUnitMap(secondList, speedList, speedUnitMap);
            }
        }
    }

    /**
     * Speed source passed to the blackbox parsers; set from the speed config's SF value, and 0
     * until that arrives.
     */
    int speedSource = 0;

    /**
     * -1 means no display unit has been received yet; 0 means km/h and 1 means mph.
     */
    private int protocol_deviceUIUnit_value = -1;

    /**
     * Receives parsed blackbox frames on the main thread and draws them on the speed chart.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onspeedGet(MessageEvent.ReceiveBlackboxDataList blackboxDataList) {
        setSpeedOfPart(blackboxDataList);
    }


    /**
     * Second of the day, e.g. 13:05:20 gives 46800 + 300 + 20 = 47120.
     */
    private int getSeconds(BlackBoxGpsFrame frame) {
        return frame.hour * 3600 + frame.minute * 60 + frame.second;
    }

    /**
     * cancel(true) interrupts a running worker, which ends the read loop's sleep, and keeps
     * onPostExecute from running.
     */
    private void freePlayBackAsyTask() {
        if (mPlayBackAsyTask != null) {
            mPlayBackAsyTask.cancel(true);
            mPlayBackAsyTask = null;
        }
    }

    private final int BlackboxFileCacheSize = 5 * 1024 * 1024;//存储空间
    private boolean mIsEncryption = false;
    private Disposable mDisposableSingle;
    /**
     * Channel number as a string mapped to whether that channel is waiting for its first progress
     * report. It is written from the playback executor, the SDK callback and the main thread,
     * hence the concurrent map.
     */
    private Map<String, Boolean> showProgressMap = new ConcurrentHashMap<>();

    private Gson mGson = new Gson();
    private List<Integer> mSecondList = new ArrayList<>();
    private List<Float> mSpeedList = new ArrayList<>();
    private HashMap<Integer, FpsInfoEntity.FpsData> mFpsInfoEntityHashMap;

    /**
     * Tap timing state for the hidden FPS overlay toggle set up in onCreate.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;

    /**
     * Builds one line per channel in ascending order, with a 1-based label and the frame rates
     * truncated to int, e.g. channel 0 at "25.7" shows "CH1 ReceiveFPS:25". The text is built on
     * the calling thread and only set on the UI thread.
     */
    private void updateFpsView() {
        if (mFpsInfoEntityHashMap == null) {
            return;
        }

        Integer[] channels = mFpsInfoEntityHashMap.keySet().toArray(new Integer[0]);
        Arrays.sort(channels);
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer index : Arrays.asList(channels)) {
            FpsInfoEntity.FpsData fpsData = mFpsInfoEntityHashMap.get(index);
            String receiveFps = fpsData.receiveFps;
            String decodeFps = fpsData.decodeFps;
            stringBuilder.append("CH").append(index + 1)
                    .append("    ")
                    .append("ReceiveFPS:").append((int) Float.parseFloat(receiveFps))
                    .append("    ")
                    .append("DecodeFPS:").append((int) Float.parseFloat(decodeFps))
                    .append("    ")
                    .append("\n");
        }

        String s = stringBuilder.toString();
        runOnUiThread(() -> {
            TextView textFps = findViewById(R.id.text_fps);
            textFps.setText(s);
            textFps.setTextColor(Color.RED);
        });

    }

    /**
     * Reopens playback on the given channel. Every page whose surface exists gets the current
     * speed and loses its loading flag, but only the surface at mCurrentPosition is handed to
     * openPlayback. The open then runs on the shared single-thread executor, so successive
     * switches run one after another.
     */
    private void switchChannelPlay(int channel) {//切换了channel 的View
        List<VideoSurfaceView> openSurfaceViews = new ArrayList<>(1);

        int speed = getPlaySpeed();

        mCurrentChannel = channel;

        int fragmentIndex = 0;

        showProgressMap.clear();

        // Assumes mChannelsNum entries in mLinkageVideoList; a null entry stops the switch before
        // anything is opened.
        for (int i = 0; i < mChannelsNum; i++) {

            isOpenTag[i] = false;

            FragmentPlaybackLinkageVideo linkageVideo =
                    mLinkageVideoList.get(fragmentIndex++);
            if (linkageVideo == null) {
                return;
            }

            VideoSurfaceView videoSurfaceView = linkageVideo.getVideoSurfaceView();
            if (videoSurfaceView != null) {

                if (i == mCurrentPosition) {
                    openSurfaceViews.add(videoSurfaceView);
                }

                // 设置播放速度
                int ch = linkageVideo.getChannel();
                linkageVideo.setSpeed(ch, speed);

                showProgressMap.put(ch + "", false);

                EventBus.getDefault().post(new MessageEvent.SingleBackPlayLoadingEvent(ch + "", false));

            }
        }

        isOpenTag[mCurrentPosition] = true;

        // Drops the result of any switch still pending, so its voice and pause step on the main
        // thread cannot run after this newer switch.
        cancelDisposableSingle();

        if (isFinishing()) {
            return;
        }

        Log.d(TAG, "开始切换播放 当前通道 mCurrentChannel=" + mCurrentChannel);
        mDisposableSingle = Observable.fromCallable(() -> {
            long businessStartTime = System.currentTimeMillis();
            if (mPlayBack != null) {
                // Remote play is stopped before the new open, because one playback object serves
                // every channel.
                if (mPlayBack.isPlay()) {
                    mPlayBack.closeVoice();
                    mPlayBack.stopRemotePlay();
                }

                // Storage defaults to the SD card; only the DISK and PROTECT values of the global
                // setting choose otherwise.
                STSearchDiskType searchDiskType = STSearchDiskType.SDCARD;
                if (Constant.Playback_Storage_Type == STSearchDiskType.DISK.getValue()) {
                    searchDiskType = STSearchDiskType.DISK;
                } else if (Constant.Playback_Storage_Type == STSearchDiskType.PROTECT.getValue()) {
                    searchDiskType = STSearchDiskType.PROTECT;
                }

                // Marks the channel as loading until setPlayProgress sees its first progress
                // report.
                EventBus.getDefault().post(new MessageEvent.SingleBackPlayLoadingEvent(mCurrentChannel + "", true));
                showProgressMap.put(mCurrentChannel + "", true);

                Log.d(TAG, "开始切换播放 开始播放时间 currentPlayTime=" + currentPlayTime);
                Log.d(TAG, "开始切换播放 结束时间 mEndTime=" + mEndTime);
                mPlayBack.openPlayback(FtUtils.INSTANCE.getChannelMask(mCurrentChannel),
                        currentPlayTime, mEndTime, openSurfaceViews.toArray(new VideoSurfaceView[0]),
                        stStreamType, searchDiskType, true);

            }

            Log.d(TAG, "开始切换播放 耗时多久 =" + (System.currentTimeMillis() - businessStartTime));

            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceForPreview))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    Log.d(TAG, "开始切换播放 PLAYBACK_VOICE_ON =" + Constant.PLAYBACK_VOICE_ON);
                    Log.d(TAG, "开始切换播放 PLAYBACK_PAUSE =" + Constant.PLAYBACK_PAUSE);
                    Log.d(TAG, "开始切换播放 PLAYBACK_STOP =" + Constant.PLAYBACK_STOP);
                    // Once the stream is open, the global voice and pause flags are re-applied,
                    // matching onResume.
                    if (Constant.PLAYBACK_VOICE_ON) {
                        startVoice(mCurrentChannel);
                    } else {
                        stopVoice();
                    }
                    pausePlay(Constant.PLAYBACK_PAUSE);
                }, throwable -> {
                    if (throwable != null) {
                        Log.d(TAG, "开始切换播放 报错了 " + throwable.getMessage());
                    }
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * Disposing stops the pending result from reaching the main-thread subscriber; it does nothing
     * if the last switch has already completed.
     */
    private void cancelDisposableSingle() {
        if (mDisposableSingle != null && !mDisposableSingle.isDisposed()) {
            mDisposableSingle.dispose();
        }
    }
}
