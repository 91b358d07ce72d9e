/*
 * Shows one recorder channel during linked playback: the video surface, top and bottom control
 * bars that hide on their own, a seek bar, and play/pause and sound buttons, with real playback
 * work passed to the host PlaybackLinkageActivity. newInstance stores the channel and a start and
 * end time; onCreate turns those into dates and seconds of the day, and onCreateView builds the
 * controls, seeds the bar, starts the hide timer and registers with EventBus. Playback positions
 * come in through setPlayProgress, and a finished drag goes through seekDone, which runs the seek
 * off the main thread and holds back progress until it returns. The pause and sound states live in
 * static Constant flags that every channel fragment shares.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.PlaybackLinkageActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.XSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回放联动单个视频界面
 */

public class FragmentPlaybackLinkageVideo extends Fragment implements View.OnClickListener, VideoSurfaceView.OnVideoFrameDoubleTapListener , VideoSurfaceView.OnVideoFrameFocusListener {

    private static final boolean DEBUG = true;
    private static final String TAG = FragmentPlaybackLinkageVideo.class.getSimpleName();

    private ImageView mPlaybackLinkageBackImageView;
    private VideoSurfaceView mVideoView;
    private ImageView replaceImageView;
    private LinearLayout mPlaybackLinkageTopLayout;
    private LinearLayout mPlaybackLinkageBottomLayout;
    private ImageView mPlaybackLinkagePlayImageView; // 播放/暂停
    private ImageView mPlaybackLinkageVoiceImageView; // 音频
    private TextView mPlaybackLinkagePlayTimeTextView;
    private TextView mPlaybackLinkageTotalTimeTextView;
    private XSeekBar mPlaybackLinkageSeekBar;
    private TextView mPlaybackLinkageChannelText;

    private Animation mTopInAnimation;
    private Animation mTopOutAnimation;
    private Animation mBottomInAnimation;
    private Animation mBottomOutAnimation;

    /**
     * Idle ticks since the last interaction, counted by the timer task once per second and set
     * back to 1 by clearCount. It is volatile because the timer thread and the UI thread both
     * write it.
     */
    private volatile long count = 1;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Whether the bars should be showing, set as soon as an animation starts rather than when it
     * ends. resetTimer only acts when both are true or both are false, and every write in this
     * class sets them together.
     */
    private boolean isTopVisible, isBottomVisible;


    /**
     * Set in onAttach only when the host is a PlaybackLinkageActivity, so it stays null under any
     * other host and most callers check for that.
     */
    private PlaybackLinkageActivity mPlaybackLinkageActivity;

    private int mCurrentChannel; // 当前通道

    /**
     * The bars hide once count reaches interval; the task runs first after delay ms, then every
     * period ms.
     */
    private final int interval = 5; // 秒
    private final int period = 1000; // 毫秒
    private final int delay = 0;

    /**
     * Read only in onCreateView, so it must be set before the view is built to show the
     * not-decrypted image.
     */
    public boolean isEncryption = false;
    private Date mStartDate; // 开始日期
    private Date mEndDate;
    /**
     * Seconds since midnight of the parsed times, e.g. 08:30:15 gives 8*3600+30*60+15 = 30615; the
     * calendar day is dropped.
     */
    private int mStartSeconds; // 开始时间
    private int mEndSeconds; // 结束时间
    /**
     * Last playback second accepted by setPlayProgress, passed to seekDone as the position before
     * the drag.
     */
    private volatile int mCurrentSeconds; // 当前时间
    private String mStartTime; // 开始时间戳
    private String mEndTime; // 结束时间戳
    /**
     * While true, setPlayProgress drops every callback.
     */
    private boolean mIsStop;
    private final SimpleDateFormat mDateTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    /**
     * Playback singleton, used here only to ask whether the video is paused.
     */
    private IPlayBack mPlayBackImpl;

    private View mLoadingView;
    /**
     * True from the start of a drag until seekDone, so playback callbacks cannot move the thumb
     * under the user's finger.
     */
    private boolean isTouchSeekBar = false;
    /**
     * Records whether the last seek moved forward (seek target later than the current second).
     */
    private volatile boolean direction = true;
    /**
     * Set by seekDone when the seek lands at or past mEndSeconds, and cleared otherwise.
     */
    private volatile boolean isPlaybackEnd = false;

    public void showTimeDialog() {

    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; the
     * playback singleton is fetched here so it is ready before onCreate.
     */
    public FragmentPlaybackLinkageVideo() {
        super();
        mPlayBackImpl = PlayBackImpl.getInstance();

    }

    /**
     * Outside listener that receives the double taps this fragment gets from its VideoSurfaceView.
     */
    private VideoSurfaceView.OnVideoFrameDoubleTapListener mOnVideoFrameDoubleTapListener;


    /**
     * The channel is set both on the field and in the arguments. onCreate reads the argument copy,
     * with the field as its default, so the channel survives recreation. Both times must be in
     * yyyyMMddHHmmss form or parsing fails.
     */
    public static FragmentPlaybackLinkageVideo newInstance(int channel, String startTime, String endTime) {
        FragmentPlaybackLinkageVideo fragment = new FragmentPlaybackLinkageVideo();
        fragment.setmChannel(channel);
        Bundle args = new Bundle();
        args.putInt("currentChannel", channel);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "channel("+mCurrentChannel+") onCreate()");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentChannel = getArguments().getInt("currentChannel", mCurrentChannel);
            mStartTime = getArguments().getString("startTime");
            mEndTime = getArguments().getString("endTime");
            try {
                // If either parse fails, the fields not yet set keep their defaults (null dates,
                // zero seconds). The later null checks and seekDone's early return depend on this.
                mStartDate = mDateTimestampFormat.parse(mStartTime);
                mEndDate = mDateTimestampFormat.parse(mEndTime);
                mStartSeconds = mStartDate.getHours() * 60 * 60 + mStartDate.getMinutes() * 60 + mStartDate.getSeconds();
                mEndSeconds = mEndDate.getHours() * 60 * 60 + mEndDate.getMinutes() * 60 + mEndDate.getSeconds();
                if (DEBUG) Log.d(TAG, "startDate=" + mStartDate + ",endDate=" + mEndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Called once for each fragment creation, and only while the VersionManager flag is on.
        if (VersionManager.preview_enableFaceMosaicIfSupport) {
            GeneralImpl.getInstance().enableVideoMosaicIfSupport();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.playback_linkage_video, container, false);
        view.findViewById(R.id.playback_linkage_video_back_relativelayout).setOnClickListener(this);
        mLoadingView = view.findViewById(R.id.playback_preview_progressBar);
        mVideoView = view.findViewById(R.id.playback_linkage_video_back_videoview);
        replaceImageView = view.findViewById(R.id.playback_linkage_video_back_replace_view);
        // Puts the not-decrypted image over the video before any frames arrive.
        if(isEncryption){
            showNotDecryView();
        }
                // Taps, double taps and focus on the surface all come back to this fragment; the
                // channel tag lets the view report which channel fired.
                mVideoView.setOnClickListener(this);
                mVideoView.setChannel(mCurrentChannel);
                mVideoView.setVideoFrameDoubleTapListener(this);
                mVideoView.setVideoFrameFocusListener(this);


        mPlaybackLinkageTopLayout = (LinearLayout) view.findViewById(R.id.playback_linkage_top_layout);
        mPlaybackLinkageBottomLayout = (LinearLayout) view.findViewById(R.id.playback_linkage_bottom_layout);
        mPlaybackLinkageBackImageView = (ImageView) view.findViewById(R.id.playback_linkage_back_imageview);
        mPlaybackLinkageBackImageView.setOnClickListener(this);

        view.findViewById(R.id.playback_linkage_play_time_layout).setOnClickListener(this);
        mPlaybackLinkagePlayTimeTextView = (TextView) view.findViewById(R.id.playback_linkage_play_time_textview);
        if (mStartDate != null) {
            mPlaybackLinkagePlayTimeTextView.setText(mTimestampFormat.format(mStartDate));
        }
        mPlaybackLinkageTotalTimeTextView = (TextView) view.findViewById(R.id.playback_linkage_total_time_textview);
        if (mEndDate != null) {
            mPlaybackLinkageTotalTimeTextView.setText(mTimestampFormat.format(mEndDate));
        }

        mPlaybackLinkagePlayImageView = (ImageView) view.findViewById(R.id.playback_linkage_play_imageview);
        mPlaybackLinkagePlayImageView.setOnClickListener(this);
        // The icon comes from the shared static flag, so a fragment built after another channel
        // paused shows the paused state too.
        if (!Constant.PLAYBACK_PAUSE) {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_pause));
        } else {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_play));
        }

        mPlaybackLinkageVoiceImageView = (ImageView) view.findViewById(R.id.playback_linkage_voice_imageview);
        mPlaybackLinkageVoiceImageView.setOnClickListener(this);
        if (!Constant.PLAYBACK_VOICE_ON) {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_voice_off));
        } else {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_voice_on));
        }

        mPlaybackLinkageSeekBar = (XSeekBar) view.findViewById(R.id.playback_linkage_seekbar);
        // The bar runs from 0 up to mEndSeconds (seconds of the day), not from start to end. With
        // a start at 08:00:00 (28800) and an end at 09:00:00 (32400), the initial progress is
        // 28800*10000/32400 = 8888.
        mPlaybackLinkageSeekBar.setProgress((int) ((mStartSeconds * 1.0f * SEEKBAR_PROGRESS_MAX) / mEndSeconds));
        mPlaybackLinkageSeekBar.setMax(SEEKBAR_PROGRESS_MAX);
        mPlaybackLinkageSeekBar.setOnSeekBarChangeListener(new XSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(XSeekBar seekBar) {
                // mSeekSeconds holds the value computed by the last onProgressChanged, which is
                // the position where the finger was lifted.
                seekDone(mSeekSeconds,mCurrentSeconds);
            }

            @Override
            public void onStartTrackingTouch(XSeekBar seekBar) {
                isTouchSeekBar = true;
                clearCount();
            }

            @Override
            public void onProgressChanged(XSeekBar seekBar, int progress, boolean fromUser) {
                // Recomputed on every change, including programmatic ones, but only user drags
                // update the label. For example, progress 5000 with mEndSeconds 32400 gives 16200
                // s.
                mSeekSeconds = (int) (progress * 1.0f * mEndSeconds / SEEKBAR_PROGRESS_MAX);
                if (fromUser) {
                    setTimestampAndProgress(mSeekSeconds, progress);
                    clearCount();
                }
            }
        });
        // Gives the bar this channel's entry from the shared VideoTimeRangeManager list, looked up
        // by channel index.
        mPlaybackLinkageSeekBar.setTimeRange((List) VideoTimeRangeManager.newInstance().get().get(mCurrentChannel));
        mPlaybackLinkageChannelText = (TextView) view.findViewById(R.id.play_linkage_channel_speed);

        // initAnimation must run before resetTimer, which starts these animations. With both
        // visibility flags still false, resetTimer shows the bars and starts the hide countdown.
        initAnimation();
        clearCount();
        resetTimer(); // 重置定时器
        registerEventBus();
        return view;


    }

    /**
     * Written on the UI thread by onProgressChanged and read when the drag ends.
     */
    private volatile int mSeekSeconds;

    /**
     * Resolution of the seek bar: 10000 steps span 0..mEndSeconds.
     */
    private final int SEEKBAR_PROGRESS_MAX = 10000;
    /**
     * Exposed to the host through isWaitingSeekResult().
     */
    private boolean isWaitingSeekResult = false;

    /**
     * seek调用 判断是否向前或者向后seek，传入拖动到的秒数和当前秒数，进行seek
     *
     * @param seekSeconds 当前拖动到的秒数
     * @param currentSeconds  当前播放的秒数
     */
    public void seekDone(int seekSeconds, int currentSeconds) {
        // Returns without doing anything when the start date failed to parse, because the seek
        // string needs its day.
        if (null == mPlayBackImpl || null == mStartDate) return;
        direction = seekSeconds > currentSeconds;

        final int totalSeconds = mPlaybackLinkageSeekBar.getMaxSeconds();
        // Clamps against the bar's own length. Below 10 s it always seeks to 0; at or past the end
        // it backs off 5 s. For example, a total of 32400 with a seek of 32400 becomes 32395.
        seekSeconds = totalSeconds < 10 ? 0 : (seekSeconds >= totalSeconds ? totalSeconds - 5 : seekSeconds);
        // The day part of mStartDate followed by the seek second, formatted by DateUtils with an
        // empty separator.
        final String s = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(seekSeconds, "");
        Log.v(TAG, "seek to " + s);

        // The spinner stays up until one of the two result consumers below hides it.
        loadingView();

        // While this flag is set, setPlayProgress drops playback callbacks, so positions
        // reported before the seek cannot pull the bar back. The result consumers clear it.
        isWaitingSeekResult =true;

        // seekTime blocks, so it runs on Constant's single executor and its result is handled on
        // the main thread. With no host it yields -1.
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int ret;

                if (null != mPlaybackLinkageActivity)
                    ret = mPlaybackLinkageActivity.seekTime(s);
                else
                    ret = -1;

                return ret;
            }
        })
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // A 0 result can only come from the host, so getPlaySpeed below always has
                        // one; the speed label is refreshed after a successful seek.
                        if (0 == integer) {

                            int speed = mPlaybackLinkageActivity.getPlaySpeed();
                            setSpeed(mCurrentChannel, speed);
                        }
                        isWaitingSeekResult = false;
                        unLoadingView();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The flag is also cleared on error; otherwise progress callbacks would
                        // stay blocked for good.
                        isWaitingSeekResult = false;
                        unLoadingView();
                    }
                });

        // Runs straight after subscribing, before the seek returns; isWaitingSeekResult keeps
        // blocking progress until then.
        isTouchSeekBar = false;

        clearCount();
        // performClick goes through onClick to playVideo, which flips the shared pause flag and
        // tells the host. A seek past the end pauses, and any other seek resumes a paused video.
        if (seekSeconds >= mEndSeconds) { // 当前seek大于mEndSeconds，停止
            if (!mPlayBackImpl.isPauseVideo())
                mPlaybackLinkagePlayImageView.performClick();
            isPlaybackEnd = true;
        } else {
            if (mPlayBackImpl.isPauseVideo())
                mPlaybackLinkagePlayImageView.performClick();
            isPlaybackEnd = false;
        }

    }

    /**
     * The language code "zh" selects the Chinese image; every other locale gets the default one.
     */
    public void showNotDecryView(){
        Locale locale = Locale.getDefault();
        String lauguage = locale.getLanguage();
        replaceImageView.setVisibility(View.VISIBLE);
        if (lauguage.equals("zh")) {
            replaceImageView.setImageDrawable(getResources().getDrawable(R.drawable.not_decryption_zh));
        } else {
            replaceImageView.setImageDrawable(getResources().getDrawable(R.drawable.not_decryption));
        }
    }

    public void dismissNotDecryView(){
        replaceImageView.setVisibility(View.GONE);
    }

    /**
     * Each listener sets the bar's final visibility when its animation ends: VISIBLE after the in
     * animations and GONE after the out animations.
     */
    public void initAnimation() {

        mTopInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_to_up);
        mTopInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageTopLayout.setVisibility(View.VISIBLE);
            }
        });
        mTopOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_up);
        mTopOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageTopLayout.setVisibility(View.GONE);
            }
        });
        mBottomInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_down);
        mBottomInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageBottomLayout.setVisibility(View.VISIBLE);
            }
        });
        mBottomOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.out_from_down);
        mBottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackLinkageBottomLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Restarts the idle countdown without touching the running timer, so any interaction keeps the
     * bars up for another interval.
     */
    public void clearCount() {
        count = 1;
    }

    /**
     * Toggles the bars. From hidden, it shows them, reports gesture 2 to the host and starts a
     * once-per-second task that hides them after interval idle ticks. From shown, it hides them at
     * once and reports gesture 1.
     */
    public void resetTimer() {
        if (!isTopVisible && !isBottomVisible) {
            // 显示控制栏，并在无操作一段时间后自动隐藏
            mTopOutAnimation.cancel();
            mBottomOutAnimation.cancel();
            mPlaybackLinkageTopLayout.startAnimation(mTopInAnimation);
            mPlaybackLinkageBottomLayout.startAnimation(mBottomInAnimation);
            if (mPlaybackLinkageActivity != null) {
                mPlaybackLinkageActivity.onGesture(2);
            }

            isBottomVisible = true;
            isTopVisible = true;
            // Drops any earlier timer first, so at most one countdown runs for each fragment.
            freeTimer();
            mTimer = new Timer();
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread, so the animations are posted to the views'
                    // UI queue. The flags and onGesture(1) are handled directly on this thread.
                    if (count >= interval) {
                        isBottomVisible = false;
                        isTopVisible = false;
                        mPlaybackLinkageTopLayout.post(new Runnable() {

                            @Override
                            public void run() {
                                mPlaybackLinkageTopLayout.startAnimation(mTopOutAnimation);
                            }
                        });
                        mPlaybackLinkageBottomLayout.post(new Runnable() {

                            @Override
                            public void run() {
                                mPlaybackLinkageBottomLayout.startAnimation(mBottomOutAnimation);
                            }
                        });
                        if (mPlaybackLinkageActivity != null) {
                            mPlaybackLinkageActivity.onGesture(1);
                        }
                        // Only the task stops here; the Timer object lingers until the next
                        // freeTimer.
                        this.cancel();
                        mTimerTask = null;
                    }
                    count++;
                }
            };
            // The first tick runs at once, then one every 1000 ms. After clearCount, count reaches
            // 5 on the fifth run, about 4 s later.
            mTimer.schedule(mTimerTask, delay, period);
        } else if (isTopVisible && isBottomVisible) {
            // 隐藏控制栏
            isBottomVisible = false;
            isTopVisible = false;
            // The pending countdown is cancelled so it cannot fire a second hide on bars that are
            // already hidden.
            freeTimer();
            mTopInAnimation.cancel();
            mBottomInAnimation.cancel();
            mPlaybackLinkageTopLayout.post(new Runnable() {

                @Override
                public void run() {
                    mPlaybackLinkageTopLayout.startAnimation(mTopOutAnimation);
                }
            });
            mPlaybackLinkageBottomLayout.post(new Runnable() {

                @Override
                public void run() {
                    mPlaybackLinkageBottomLayout.startAnimation(mBottomOutAnimation);
                }
            });
            if (mPlaybackLinkageActivity != null) {
                mPlaybackLinkageActivity.onGesture(1);
            }
        }

    }

    /**
     * Cancelling the Timer also ends its background thread, so onDestroy's call leaves no thread
     * running.
     */
    private void freeTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PlaybackLinkageActivity) {
            mPlaybackLinkageActivity = (PlaybackLinkageActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the background or the video toggle the bars. The play and sound buttons only
        // restart the countdown, so the bars stay up while they are in use.
        switch (v.getId()) {
            case R.id.playback_linkage_video_back_relativelayout:
            case R.id.playback_linkage_video_back_videoview:
                clearCount();
                resetTimer();
                break;
            case R.id.playback_linkage_back_imageview:
                mPlaybackLinkageActivity.back();
                break;
            case R.id.playback_linkage_play_imageview:
                clearCount();
                playVideo();
                break;
            case R.id.playback_linkage_voice_imageview:
                clearCount();
                playVoice();
                break;
        }
    }

    /**
     * Channels are numbered from 0 here but from 1 on screen: channel 2 at speed 4 shows "CH3"
     * over "4X". The text is posted, so any thread may call this, and it returns early until the
     * view exists.
     */
    public void setSpeed(int channel, int speed) {

        if (null == mPlaybackLinkageChannelText) return;

        final String text = "CH" + (channel + 1) + "\n" + speed + "X";

        mPlaybackLinkageChannelText.post(new Runnable() {
            @Override
            public void run() {

                mPlaybackLinkageChannelText.setText(text);
            }
        });
    }

    public void setPlayProgress(int currentSeconds) {

        // Callbacks are dropped while stopped, while dragging, at or past the end, and while a
        // seek is pending; only then is the position stored.
        if (mIsStop || isTouchSeekBar) {
            KLog.e("ai","回调时间 1"+ mIsStop+" "+ isTouchSeekBar+" "+mCurrentSeconds+" "+ currentSeconds);
            return;
        }

        if (currentSeconds >= mEndSeconds)return;

        if (isWaitingSeekResult) {
            return;
        }

            mCurrentSeconds = currentSeconds;


        // Scales a second onto the bar. Even 86399*10000 fits in an int; 30000 of an end at 32400
        // gives progress 9259.
        setTimestampAndProgress(mCurrentSeconds, (int) ((mCurrentSeconds * SEEKBAR_PROGRESS_MAX) * 1.0f / mEndSeconds));

    }

    /**
     * Flips the shared pause flag, which all channel fragments share, and then passes the new
     * state to the host. The icon only changes while the fragment is attached, because
     * getResources needs an activity.
     */
    public void playVideo() {
        if (Constant.PLAYBACK_PAUSE) {
            if (getActivity() != null) {
                mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(
                        R.drawable.playback_linkage_pause));
            }
            Constant.PLAYBACK_PAUSE = false;
        } else {
            if (getActivity() != null) {
                mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(
                        R.drawable.playback_linkage_play));
            }
            Constant.PLAYBACK_PAUSE = true;
        }
        // 播放/暂停
        pausePlay(Constant.PLAYBACK_PAUSE);
    }

    public void pausePlay(boolean paused) {
        if (mPlaybackLinkageActivity == null) {
            return;
        }
        mPlaybackLinkageActivity.pausePlay(paused);
    }

    /**
     * Flips the shared sound flag even without a host. Turning sound on asks the host for this
     * fragment's channel; turning it off is not tied to any channel.
     */
    public void playVoice() {
        if (!Constant.PLAYBACK_VOICE_ON) {
            if (mPlaybackLinkageActivity != null) {
                mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(
                        R.drawable.playback_linkage_voice_on));
            }
            Constant.PLAYBACK_VOICE_ON = true;
            // 开启
            startVoice();
        } else {
            if (mPlaybackLinkageActivity != null) {
                mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(
                        R.drawable.playback_linkage_voice_off));
            }
            Constant.PLAYBACK_VOICE_ON = false;
            // 停止
            stopVoice();
        }
    }

    public void startVoice() {
        if (mPlaybackLinkageActivity != null) {
            mPlaybackLinkageActivity.startVoice(mCurrentChannel);
        }
    }

    public void stopVoice() {
        if (mPlaybackLinkageActivity != null) {
            mPlaybackLinkageActivity.stopVoice();
        }
    }

    /**
     * Redraws both icons from the shared flags, for fragments whose icons went stale when another
     * channel changed them; the views must already exist.
     */
    public void syncIconsOfChannels() {
        if (!Constant.PLAYBACK_PAUSE) {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_pause));
        } else {
            mPlaybackLinkagePlayImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_play));
        }
        if (!Constant.PLAYBACK_VOICE_ON) {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_voice_off));
        } else {
            mPlaybackLinkageVoiceImageView.setImageDrawable(getResources().getDrawable(
                    R.drawable.playback_linkage_voice_on));
        }
    }

    public int getChannel() {
        return mCurrentChannel;
    }

    public void setmChannel(int channel) {
        this.mCurrentChannel = channel;
    }

    public void setOnVideoFrameDoubleTapListener(
            VideoSurfaceView.OnVideoFrameDoubleTapListener listener) {
        mOnVideoFrameDoubleTapListener = listener;
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        if (mOnVideoFrameDoubleTapListener != null) {
            mOnVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(channel);
        }
    }

    /**
     * Both updates are posted to the views, so the timer thread or playback callbacks may call
     * this. The label uses DateUtils with ":" as the separator, and nothing happens before
     * onCreateView.
     */
    public void setTimestampAndProgress(int seconds, int progress) {
        if (mPlaybackLinkageSeekBar != null) {
            mPlaybackLinkageSeekBar.post(new Runnable() {
                @Override
                public void run() {
                    mPlaybackLinkageSeekBar.setProgress(progress);
                }
            });
        }
        if (mPlaybackLinkagePlayTimeTextView != null) {
            mPlaybackLinkagePlayTimeTextView.post(new Runnable() {
                @Override
                public void run() {
                    mPlaybackLinkagePlayTimeTextView.setText(
                            DateUtils.getSecond2Timestamp(seconds, ":")
                    );
                }
            });
        }
    }

    public VideoSurfaceView getVideoSurfaceView() {
        return mVideoView;
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {
        clearCount();
        resetTimer();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a destroyed fragment, and freeTimer stops
        // a task that would otherwise keep posting to the views.
        unRegisterEventBus();
        super.onDestroy();
        freeTimer();
    }



    /**
     * Needs onCreateView to have run; the spinner stays up until unLoadingView.
     */
    public void loadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void unLoadingView() {

        mLoadingView.setVisibility(View.GONE);
    }

      /**
       * EventBus refuses to register the same subscriber twice, so a rebuilt view first
       * unregisters the old registration.
       */
      protected void registerEventBus() {

        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

    }

    protected  void unRegisterEventBus() {

        if(! EventBus.getDefault().isRegistered(this)) return;

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSingleBackPlayLoadingEvent(MessageEvent.SingleBackPlayLoadingEvent event) {

        if(!isAdded())return;

        if(event.channelIndex.equals(""+mCurrentChannel)&& null != mLoadingView){
            if(event.showLoading)
                loadingView();
            else
                unLoadingView();

        }
    }


    public boolean isWaitingSeekResult() {
        return isWaitingSeekResult;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The custom screen density is reapplied every time the fragment is shown or hidden.
        super.onHiddenChanged(hidden);

        Log.i(getClass().getSimpleName(), "onHiddenChanged: " + hidden);
        ScreenUtil.setCustomDensityByLongEdge( getActivity(), getActivity().getApplication());
    }
}
