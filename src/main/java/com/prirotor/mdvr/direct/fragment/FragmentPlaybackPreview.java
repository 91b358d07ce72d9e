/*
 * Drives the playback screen for a single recorded channel: a video surface, a time seek bar and
 * buttons for play/pause, stop, fast forward, slow play, frame step and sound. The start and end
 * times are parsed into seconds of the day, and the seek bar maps 0 to SEEKBAR_PROGRESS__MAX onto
 * 0 to mEndSeconds. Button handlers update the global playback flags in Constant and the local
 * icons. Heavy work goes to PlaybackPreviewActivity on a single background executor, and results
 * come back on the main thread. A one-second Timer hides the controls after a few idle ticks, and
 * each user interaction resets its counter through clearCount.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.utils.ScreenUtil;
import com.symetia.sdk2.biz.PlayBackImpl;
import com.prirotor.mdvr.direct.PlaybackPreviewActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.VideoTimeRangeManager;
import com.prirotor.mdvr.direct.view.XSeekBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentPlaybackPreview extends Fragment implements View.OnClickListener, VideoSurfaceView.OnVideoFrameDoubleTapListener, VideoSurfaceView.OnVideoFrameFocusListener{
    /**
     * When true, onCreateView logs the parsed start and end dates.
     */
    private static boolean DEBUG = true;
    private static final String TAG = "FragmentPlaybackPreview";

    /**
     * Tick length in milliseconds for the auto-hide TimerTask scheduled in resetTimer.
     */
    private final int period = 1000; // 1s
    private final int delay = 0;
    public boolean isEncryption;
    /**
     * Seconds of the day under the seek bar thumb, derived from progress in onProgressChanged and
     * handed to seekDone when the drag ends.
     */
    private volatile int mSeekSeconds;
    /**
     * Last playback position in seconds of the day as reported through setPlayProgress;
     * fastForward and slowPlay build their request time from it.
     */
    private volatile int mCurrentSeconds;
    /**
     * Idle tick counter read and incremented by the Timer thread and reset to 1 by clearCount on
     * the UI thread, so the field is volatile.
     */
    private volatile  long count = 1;
    /**
     * Tick count at which the controls hide. Since the task first runs immediately with count 1,
     * hiding happens on the fifth tick, about four seconds after the last reset.
     */
    private int interval = 5;
    private Timer mTimer;
    private TimerTask mTimeTask;
    /**
     * Always set together with isControlVisible, so resetTimer only ever sees both true (hide) or
     * both false (show).
     */
    private volatile boolean isSeekBarVisible;
    private volatile boolean isControlVisible;
    private Animation mControlInAnimation;
    private Animation mControlOutAnimation;
    private Animation mSeekBarInAnimation;
    private Animation mSeekBarOutAnimation;
    private VideoSurfaceView mPlaybackVideobackVideview;
    private XSeekBar mSeekBar;
    private LinearLayout mPlaybackVideobackSeekbarLayout;
    private ImageView mPlaybackVideoBackReplaceImageview;
    private TextView mPlaybackVideoPlayTimeTextView;
    private TextView mPlaybackVideoTotalTimeTextView;
    private TextView mPlaybackVideoPlayTextView;
    private TextView mPlaybackVideoStopTextView;
    private TextView mPlaybackVideoFastReverseTextView;
    private TextView mPlaybackVideoFastForwardTextView;
    private TextView mPlaybackSlwoPlayTextView;
    private TextView mPlaybackFrameTextView;
    private TextView mPlaybackVideoSoundTextView;
    private RelativeLayout mPlaybackVideoPlayLayout;
    private RelativeLayout mPlaybackVideoStopLayout;
    private RelativeLayout mPlaybackVideoSoundLayout;
    private RelativeLayout mPlaybackVideobackContainer;
    private LinearLayout mPlaybackVideobackControlLayout;
    private View mLoadingView;
    private PlaybackPreviewActivity mPlaybackPreviewActivity;
    private TextView mPalybackVideoSpeedText;
    /**
     * Shared playback engine. seekDone queries it for the paused state to decide whether to
     * simulate a play/pause click.
     */
    private IPlayBack mPlayBackImpl = PlayBackImpl.getInstance();
    /**
     * Parses the yyyyMMddHHmmss start and end argument strings. mDateFormat supplies the yyyyMMdd
     * prefix of every seek, fast and slow request time.
     */
    private final SimpleDateFormat mDateTimestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
    private final SimpleDateFormat mTimestampFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Seconds of the day of the end time. It is the divisor of every seconds-to-progress
     * conversion, so the bar spans midnight to the end time, not start to end.
     */
    private int mEndSeconds;
    private int mStartSeconds;
    private String mZeroStartTime;
    private String mEndTime;
    private volatile boolean isTouchSeekBar = false;
    private int mCurrentChannel = -1;
    private VideoSurfaceView.OnVideoFrameDoubleTapListener mOnVideoFrameDoubleTapListener;
    /**
     * Local button state. PAUSE_STATE means the play icon is shown and PLAY_STATE means the pause
     * icon is shown. It is toggled by the play button and changed by frame, fastForward, slowPlay
     * and updatePlayStatus.
     */
    private final int PAUSE_STATE = 0;
    private final int PLAY_STATE = 1;
    private volatile int mCurrentPlayState = PLAY_STATE;
    private volatile boolean direction = true;//进度条 快速滑动 向前滑动为 true
    private volatile boolean isPlaybackEnd = false;
    /**
     * Full scale of the seek bar. For example, with mEndSeconds 7200, a position of 3600 seconds
     * maps to progress 5000.
     */
    private final int SEEKBAR_PROGRESS__MAX = 10000;
    /**
     * Created when the fragment is constructed and used by stop() to queue icon and speed updates
     * onto that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * True from the moment a seek is submitted until its result or error arrives. While it is set,
     * setPlayProgress ignores engine positions, so the bar does not jump back.
     */
    private volatile boolean isWaitingSeekResult = false;
    /**
     * Set when frame() puts the button into paused display. While it is set, fastForward and
     * slowPlay leave the play icon alone. The play button clears it.
     */
    private boolean isFrame = false;

    /**
     * Only the channel, startTime and endTime reach the fragment. The channel is stored directly
     * and in the arguments, so it survives recreation by the framework.
     */
    public static FragmentPlaybackPreview newInstance(int currentChannel, String startTime, String endTime, boolean playing, boolean stopPlay, boolean open) {
        FragmentPlaybackPreview fragment = new FragmentPlaybackPreview();
        fragment.setChannel(currentChannel);
        Bundle args = new Bundle();
        args.putInt("currentChannel", currentChannel);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the value already set by newInstance when the key is absent.
            mCurrentChannel = getArguments().getInt("currentChannel", mCurrentChannel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored values come first, but the endTime from the arguments overwrites mEndTime below
        // whenever arguments exist.
        if(savedInstanceState != null){
            mCurrentChannel = savedInstanceState.getInt("currentChannel");
            mEndTime = savedInstanceState.getString("endTime");
            mCurrentPlayState = savedInstanceState.getInt("playState");
        }

        // 起始时间,结束时间 (yyyyMMddHHmmss)
        try {
            if (getArguments() != null) {
                String startTime = getArguments().getString("startTime");
                String endTime = getArguments().getString("endTime");
                mEndTime = endTime;
                // Only the time of day matters later. For example, a start time ending in 010203
                // gives 1*3600 + 2*60 + 3 = 3723 seconds.
                mStartDate = mDateTimestampFormat.parse(startTime);
                mEndDate = mDateTimestampFormat.parse(endTime);
            }

            int secondsOfStartTime = mStartDate.getHours() * 60 * 60 + mStartDate.getMinutes() * 60 + mStartDate.getSeconds();
            mStartSeconds = secondsOfStartTime;
            // Seek and current positions both start at the start time, so a drag that is released
            // without moving seeks to the start.
            mSeekSeconds = secondsOfStartTime;
            mCurrentSeconds = secondsOfStartTime;

            int secondsOfEndTime = mEndDate.getHours() * 60 * 60 + mEndDate.getMinutes() * 60 + mEndDate.getSeconds();
            mEndSeconds = secondsOfEndTime;

            if(DEBUG){
                Log.d(TAG, "startDate=" + mStartDate + ",endDate=" + mEndDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        View view = inflater.inflate(R.layout.device_playback_video, container, false);
        mPlaybackVideobackVideview = (VideoSurfaceView) view.findViewById(R.id.playback_video_back_videview);
        mPlaybackVideobackVideview.setOnClickListener(this);
        mPlaybackVideobackVideview.setChannel(mCurrentChannel);
        mPlaybackVideobackVideview.setVideoFrameFocusListener(this);
        mPlaybackVideobackVideview.setVideoFrameDoubleTapListener(this);

        mPlaybackVideobackSeekbarLayout = (LinearLayout) view.findViewById(R.id.playback_video_back_seekbar_layout);
        mSeekBar = (XSeekBar) view.findViewById(R.id.playback_video_seekbar);
        // Starting progress is the start time as a fraction of mEndSeconds. For example, start
        // 3600 and end 7200 give 5000.
        mSeekBar.setProgress((int) (mStartSeconds * 1f * SEEKBAR_PROGRESS__MAX /mEndSeconds));
        mSeekBar.setMax(SEEKBAR_PROGRESS__MAX);

        mPlaybackVideoBackReplaceImageview = (ImageView) view.findViewById(R.id.playback_video_back_replace_imageview);
        // isEncryption has to be set before the view is created for the overlay to appear here.
        // showNotDecryView returns early until the image view exists.
        if (isEncryption) {
            showNotDecryView();
        }
        mSeekBar.setOnSeekBarChangeListener(new XSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(XSeekBar seekBar, int progress, boolean fromUser) {
                // Converts back to seconds of the day. Progress 5000 with mEndSeconds 7200 gives
                // 3600. Programmatic progress changes also update mSeekSeconds but do not touch
                // the label or the idle counter.
                mSeekSeconds = (int)(progress * 1f * mEndSeconds / SEEKBAR_PROGRESS__MAX);
                if(fromUser){
                    setTimestampAndProgress(mSeekSeconds, progress);
                    clearCount();
                }
            }

            @Override
            public void onStartTrackingTouch(XSeekBar seekBar) {
                // Blocks setPlayProgress from moving the thumb while the user is dragging.
                // seekDone clears the flag.
                isTouchSeekBar = true;
                clearCount();
            }

            @Override
            public void onStopTrackingTouch(XSeekBar seekBar) {
                // Passes the current position as well, so seekDone can tell whether the drag went
                // forward.
                seekDone(mSeekSeconds, mCurrentSeconds);
            }
        });
        // Hands this channel's recorded time ranges to the seek bar. Its getMaxSeconds is later
        // used by seekDone to clamp the target.
        mSeekBar.setTimeRange((List) VideoTimeRangeManager.newInstance().get().get(mCurrentChannel));

        view.findViewById(R.id.playback_video_back_imageview).setOnClickListener(this); // back

        mPlaybackVideobackControlLayout = (LinearLayout) view.findViewById(R.id.playback_video_back_control_layout);
        view.findViewById(R.id.playback_video_play_time_layout).setOnClickListener(this);
        mPlaybackVideoPlayTimeTextView = (TextView) view.findViewById(R.id.playback_video_play_time_textview);
        mPlaybackVideoPlayTimeTextView.setText(mTimestampFormat.format(mStartDate));

        mPlaybackVideoTotalTimeTextView = (TextView) view.findViewById(R.id.playback_video_total_time_textview);
        mPlaybackVideoTotalTimeTextView.setText(mTimestampFormat.format(mEndDate));

        mPlaybackVideoStopLayout = (RelativeLayout) view.findViewById(R.id.playback_video_stop_relativelayout);
        mPlaybackVideoStopLayout.setOnClickListener(this);
        mPlaybackVideoStopTextView = (TextView) view.findViewById(R.id.playback_video_stop_textview);

        view.findViewById(R.id.playback_video_fast_reverse_relativelayout).setOnClickListener(this); // 快退 暂时用不到
        mPlaybackVideoFastReverseTextView = (TextView) view.findViewById(R.id.playback_video_fast_reverse_textview);

        mPlaybackVideoPlayLayout = (RelativeLayout) view.findViewById(R.id.playback_video_play_relativelayout);
        mPlaybackVideoPlayLayout.setOnClickListener(this);
        mPlaybackVideoPlayTextView = (TextView) view.findViewById(R.id.playback_video_play_textview);
        view.findViewById(R.id.playback_video_fast_forward_relativelayout).setOnClickListener(this); // 快进
        mPlaybackVideoFastForwardTextView = (TextView) view.findViewById(R.id.playback_video_fast_forward_textview);

        view.findViewById(R.id.playback_video_slow_play_relativelayout).setOnClickListener(this); //慢放
        mPlaybackSlwoPlayTextView = (TextView) view.findViewById(R.id.playback_video_slow_play_textview);

        view.findViewById(R.id.playback_video_frame_relativelayout).setOnClickListener(this); //逐帧
        mPlaybackFrameTextView = (TextView) view.findViewById(R.id.playback_video_frame_textview);

        mPlaybackVideoSoundLayout = (RelativeLayout) view.findViewById(R.id.playback_video_sound_relativelayout);
        mPlaybackVideoSoundLayout.setOnClickListener(this);
        mPlaybackVideoSoundTextView = (TextView) view.findViewById(R.id.playback_video_sound_textview);

        mPalybackVideoSpeedText = (TextView) view.findViewById(R.id.play_preview_channel_speed);

        // Initial icons come from the global flags shared by all channels. PLAYBACK_STOP wins over
        // PLAYBACK_PAUSE, and a stopped channel always shows the play icon.
        if (Constant.PLAYBACK_PAUSE) {
            mCurrentPlayState = PAUSE_STATE;//0是暂停,1是播放
        } else {
            mCurrentPlayState = PLAY_STATE;
        }
        if (Constant.PLAYBACK_STOP) {
            mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
            mPlaybackVideoPlayTextView.setText(R.string.play);
        } else {
            if (!Constant.PLAYBACK_PAUSE) {
                mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
                mPlaybackVideoPlayTextView.setText(R.string.pause);
            } else {
                mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
                mPlaybackVideoPlayTextView.setText(R.string.play);
            }
        }
        if (!Constant.PLAYBACK_VOICE_ON) {
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
        } else {
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
        }
        mLoadingView = view.findViewById(R.id.playback_preview_progressBar);
        // Animations must be loaded before resetTimer, which starts and cancels them.
        initAnimation();
        // The visibility flags start false, so this first resetTimer takes the show branch and
        // starts the auto-hide countdown.
        clearCount();
        resetTimer();
        // Subscribes to loading events for this channel; the subscription ends in onDestroy.
        registerEventBus();
        return view;
    }

    public void back() {
        // Without an attached PlaybackPreviewActivity there is nowhere to return to, so the call
        // does nothing.
        if (mPlaybackPreviewActivity == null) {
            return;
        }
        mPlaybackPreviewActivity.back(mCurrentChannel);
    }

    /**
     * Re-applies the global pause, stop and voice flags to this fragment's icons after another
     * channel changed them. It needs the views from onCreateView, since none are null-checked
     * here.
     */
    public void syncIconsOfChannels() {
        if (Constant.PLAYBACK_PAUSE) {
            mCurrentPlayState = PAUSE_STATE;
        } else {
            mCurrentPlayState = PLAY_STATE;
        }
        if (Constant.PLAYBACK_STOP) {
            mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
            mPlaybackVideoPlayTextView.setText(R.string.play);
        } else {
            if (!Constant.PLAYBACK_PAUSE) {
                mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
                mPlaybackVideoPlayTextView.setText(R.string.pause);
            } else {
                mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
                mPlaybackVideoPlayTextView.setText(R.string.play);
            }
        }
        if (!Constant.PLAYBACK_VOICE_ON) {
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
        } else {
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mPlaybackPreviewActivity null, and every activity-dependent action
        // is then skipped.
        if (context instanceof  PlaybackPreviewActivity) {
            this.mPlaybackPreviewActivity = (PlaybackPreviewActivity) context;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = outState;
        // With a null outState the values go into a local bundle that is never returned, so
        // nothing is saved.
        if(outState == null){
            bundle = new Bundle();
        }
        bundle.putInt("currentChannel", mCurrentChannel);
        bundle.putString("endTime", mEndTime);
        bundle.putInt("playState", mCurrentPlayState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playback_video_back_imageview:
                back();
                break;
            case R.id.playback_video_back_videview:
                // Tapping the video toggles the control overlay, and the count reset gives a fresh
                // idle countdown when it is shown.
                clearCount();
                resetTimer();
                break;
            case R.id.playback_video_fast_reverse_relativelayout: //fast <<
                fastReverse();
                break;
            case R.id.playback_video_play_relativelayout: // play / pause, or restart after stop
                isFrame = false;
                // A stopped playback restarts from the zero time instead of toggling pause. The
                // flags are then reset to playing, not stopped, with the current voice setting.
                if (Constant.PLAYBACK_STOP) {
                    clearCount();
                    if (mPlaybackPreviewActivity != null) {
                        mPlaybackPreviewActivity.initCurrentTimeToZeroTime();
                        mPlaybackPreviewActivity.switchChannelPlay(Constant.PLAYBACK_STOP);
                        mPlaybackPreviewActivity.setChannelStopStatus(mCurrentChannel, false);

                    }
                    updatePlayStatus(Constant.PLAYBACK_VOICE_ON, false, false);
                    break;
                } else { // play pause
                    if (mPlaybackPreviewActivity != null) {
                        // The engine is told the inverse of the global pause flag. The icon switch
                        // below follows the local mCurrentPlayState.
                        mPlaybackPreviewActivity.pausePlay(!Constant.PLAYBACK_PAUSE);
                    }

                    if (mCurrentPlayState == PAUSE_STATE) {
                        mCurrentPlayState = PLAY_STATE;
                        clearCount();
                        // Icon changes are posted because this branch is also reached through
                        // performClick from seekDone.
                        mPlaybackVideoPlayLayout.post(() -> {
                            mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
                            mPlaybackVideoPlayTextView.setText(R.string.pause);
                        });

                        if (mPlaybackPreviewActivity != null) {
                            mPlaybackPreviewActivity.setChannelPauseStatus(mCurrentChannel, false);
                        }
                        break;
                    } else if (mCurrentPlayState == PLAY_STATE) {
                        mCurrentPlayState = PAUSE_STATE;
                        clearCount();

                        if(mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null){
                            mPlaybackVideoPlayLayout.post(() -> {
                                mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
                                mPlaybackVideoPlayTextView.setText(R.string.play);
                            });
                        }
                        if (mPlaybackPreviewActivity != null) {
                            mPlaybackPreviewActivity.setChannelPauseStatus(mCurrentChannel, true);
                        }
                        break;
                    }
                }
                break;
            case R.id.playback_video_fast_forward_relativelayout: //fast >>
                fastForward();
                break;
            case R.id.playback_video_slow_play_relativelayout: // 慢放
                slowPlay();
                break;
            case R.id.playback_video_frame_relativelayout: // frame play
                frame();
                break;
            case R.id.playback_video_sound_relativelayout: //close or open voice
                sound();
                break;
            case R.id.playback_video_stop_relativelayout: // stop
                // Stopping resets the bar and the time label to zero and marks this channel as
                // stopped in the activity.
                clearCount();
                stop();
                setTimestampAndProgress(0, 0);
                if (mPlaybackPreviewActivity != null) {
                    mPlaybackPreviewActivity.setChannelStopStatus(mCurrentChannel, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void showTimeDialog() {
    }

    /**
     * Seeks to seekSeconds of the start date. The request runs on the shared single executor, and
     * the speed label and loading view are updated on the main thread. Afterwards it pauses or
     * resumes through a simulated play click, depending on whether the target reaches the end
     * time.
     */
    public void seekDone(int seekSeconds, int currentSeconds) {
        int totalSeconds = 0;
        // With no playback engine the seek is dropped and isTouchSeekBar stays true.
        if (mPlayBackImpl == null) {
            return;
        }
        direction = seekSeconds > currentSeconds;
        totalSeconds = mSeekBar.getMaxSeconds();

        // Very short recordings (under 10 seconds) always seek to 0. A target at or past the
        // maximum is pulled back 5 seconds: with 3600 max seconds, 3600 becomes 3595.
        if (totalSeconds < 10) {
            seekSeconds = 0;
        } else if (seekSeconds >= totalSeconds) {
            seekSeconds = totalSeconds - 5;
        }
        // The request time is the yyyyMMdd of the start date followed by the seconds rendered by
        // DateUtils with an empty separator.
        final String time = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(seekSeconds, "");
        isWaitingSeekResult = true;
        loadingView();
        Observable.fromCallable(() -> {
            int ret = -1;
            if (mPlaybackPreviewActivity != null) {
                ret = mPlaybackPreviewActivity.seekTime(time);
            }
            return ret;
        })
        .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ret -> {
            // Only a zero result refreshes the speed label. Any result, or an error, ends the
            // waiting state and hides the loading view.
            if (ret == 0) {
                int speed = mPlaybackPreviewActivity.getPlaySpeed();
                setSpeed(mCurrentChannel, speed);
            }
            isWaitingSeekResult = false;
            unLoadingView();
        }, t -> {
            isWaitingSeekResult = false;
            unLoadingView();
        });

        // These lines run right after the request is queued, without waiting for its result.
        isTouchSeekBar = false;
        clearCount();

        // Compared against the clamped target. The click goes through onClick's play branch, which
        // restarts instead of toggling when PLAYBACK_STOP is set.
        if(seekSeconds >= mEndSeconds){
            if(!mPlayBackImpl.isPauseVideo()) {
                mPlaybackVideoPlayLayout.performClick(); //播放结束之后点击进度条不会自动播放
            }
            isPlaybackEnd = true;
        }else{
            if(mPlayBackImpl.isPauseVideo()) {
                mPlaybackVideoPlayLayout.performClick(); //点击进度条自动播放
            }
            isPlaybackEnd = false;
        }
    }
    /**
     * Loads four slide animations. Each one changes layout visibility only in onAnimationEnd, so
     * an outgoing panel stays visible until its animation finishes.
     */
    public void initAnimation() {
        mSeekBarInAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.in_to_up);
        mSeekBarInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackVideobackSeekbarLayout.setVisibility(View.VISIBLE);
            }
        });
        mSeekBarOutAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.out_to_up);
        mSeekBarOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackVideobackSeekbarLayout.setVisibility(View.GONE);
            }
        });
        mControlInAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.in_from_down);
        mControlInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackVideobackControlLayout.setVisibility(View.VISIBLE);
            }
        });

        mControlOutAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.out_from_down);
        mControlOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mPlaybackVideobackControlLayout.setVisibility(View.GONE);
            }
        });
    }

    public void showNotDecryView() {
        // Chooses the Chinese variant of the overlay only for the zh language code and uses the
        // default image for every other locale.
        String currentLanguage = Locale.getDefault().getLanguage();
        if (mPlaybackVideoBackReplaceImageview == null) {
            return;
        }
        mPlaybackVideoBackReplaceImageview.setVisibility(View.VISIBLE);
        if (currentLanguage.equals("zh")) {
            mPlaybackVideoBackReplaceImageview.setImageDrawable(getResources()
                    .getDrawable(R.drawable.not_decryption_zh));
        } else {
            mPlaybackVideoBackReplaceImageview.setImageDrawable(getResources()
                    .getDrawable(R.drawable.not_decryption));
        }
    }

    public void dismissNotDecryView() {
        // Must be called only after onCreateView, because the image view is not null-checked.
        mPlaybackVideoBackReplaceImageview.setVisibility(View.GONE);
    }

    public void clearCount() {
        // Called on every user interaction, so the auto-hide countdown starts over from the first
        // tick.
        count = 1;
    }

    /**
     * Toggles the controls. If both panels are visible, it cancels the countdown and animates them
     * out. If both are hidden, it animates them in and starts a new countdown. Activity onGesture
     * receives 1 on hide and 2 on show.
     */
    public void resetTimer() {
        if (isSeekBarVisible && isControlVisible) { //hide
            isControlVisible = isSeekBarVisible = false;
            // The countdown is stopped first, so the timer task cannot start a second hide
            // animation.
            freeTimer();
            mSeekBarInAnimation.cancel();
            mControlInAnimation.cancel();
            // Posted because the hide can be reached from Timer and background callers as well as
            // clicks.
            mPlaybackVideobackSeekbarLayout.post(() -> {
                mPlaybackVideobackSeekbarLayout.startAnimation(mSeekBarOutAnimation);
            });

            mPlaybackVideobackControlLayout.post(() -> {
                mPlaybackVideobackControlLayout.startAnimation(mControlOutAnimation);
            });

            if (mPlaybackPreviewActivity != null) {
                mPlaybackPreviewActivity.onGesture(1);
            }

        } else if (!isSeekBarVisible && !isControlVisible) { //Show
            isControlVisible = isSeekBarVisible = true;
            // Pending hide animations are cancelled so that their end listeners do not set the
            // panels back to GONE after they are shown.
            mSeekBarOutAnimation.cancel();
            mControlOutAnimation.cancel();
            mPlaybackVideobackSeekbarLayout.startAnimation(mSeekBarInAnimation);
            mPlaybackVideobackControlLayout.startAnimation(mControlInAnimation);
            if (mPlaybackPreviewActivity != null) {
                mPlaybackPreviewActivity.onGesture(2);
            }

            // Drops any earlier timer, so at most one countdown runs at a time.
            freeTimer();
            //5s dismiss control layout when not operation
            mTimer = new Timer();
            mTimeTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. Starting from count 1, ticks at 0, 1, 2 and 3
                    // seconds raise it to 5, and the tick at 4 seconds hides the panels through
                    // posted animations.
                    if (count >= interval) {
                        isControlVisible = isSeekBarVisible = false;

                        mPlaybackVideobackSeekbarLayout.post(() -> {
                            mPlaybackVideobackSeekbarLayout.startAnimation(mSeekBarOutAnimation);
                        });

                        mPlaybackVideobackControlLayout.post(() -> {
                            mPlaybackVideobackControlLayout.startAnimation(mControlOutAnimation);
                        });

                        if (mPlaybackPreviewActivity != null) {
                            mPlaybackPreviewActivity.onGesture(1);
                        }
                        // The task cancels itself after hiding. The Timer object stays until the
                        // next freeTimer.
                        this.cancel();
                        mTimeTask = null;
                    }
                    count++;
                }
            };
            mTimer.schedule(mTimeTask, 0, period);
        }
    }

    private void freeTimer() {
        // Both references are nulled, so repeated calls do nothing more.
        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void fastReverse() {
        clearCount();
        // Fast reverse only shows a short toast and resets the idle counter.
        Toast.makeText(getActivity().getApplicationContext(), "不支持", Toast.LENGTH_SHORT).show();
    }

    public void fastForward() {
        clearCount();
        if (mPlaybackPreviewActivity == null) {
            return;
        }
        // Ignored while playback is stopped or when no activity is attached.
        if (Constant.PLAYBACK_STOP) {
            return;
        }
        loadingView();
        Observable.fromCallable(() -> {
            String time = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(mCurrentSeconds, "");
            // Requests fast forward from the current position on the background executor. On
            // completion the engine pause state is re-applied from the global flag and the speed
            // label is refreshed.
            mPlaybackPreviewActivity.fastForward(time);
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    int speed = mPlaybackPreviewActivity.getPlaySpeed();
                    mPlaybackPreviewActivity.pausePlay(Constant.PLAYBACK_PAUSE);
                    setSpeed(mCurrentChannel, speed);
                    unLoadingView();
                }, t -> {
                    unLoadingView();
                });
        // The icon switches to playing immediately, before the request completes, unless frame
        // stepping put the button into paused display.
        if (mCurrentPlayState == PAUSE_STATE && !isFrame) {
            mCurrentPlayState = PLAY_STATE;
            mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
            mPlaybackVideoPlayTextView.setText(R.string.pause);
        }
    }

    public void slowPlay() {
        clearCount();
        if (mPlaybackPreviewActivity != null) {
            // The stop check exists only inside the attached branch. Without an activity, the icon
            // update below still runs.
            if (Constant.PLAYBACK_STOP) {
                return;
            }
            loadingView();
            // Like fastForward: the request time comes from mCurrentSeconds, and the speed label
            // is refreshed once the executor finishes.
            Observable.fromCallable(() -> {
                String time = mDateFormat.format(mStartDate) + DateUtils.getSecond2Timestamp(mCurrentSeconds, "");
                mPlaybackPreviewActivity.slowPlay(time);
                return 0;
            }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                        int speed = mPlaybackPreviewActivity.getPlaySpeed();
                        mPlaybackPreviewActivity.pausePlay(Constant.PLAYBACK_PAUSE);
                        setSpeed(mCurrentChannel, speed);
                        unLoadingView();
                    }, t -> {
                        unLoadingView();
                    });
        }
        if (mCurrentPlayState == PAUSE_STATE && !isFrame) {
            mCurrentPlayState = PLAY_STATE;
            mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
            mPlaybackVideoPlayTextView.setText(R.string.pause);
        }
    }

    public boolean isFrame() {
        return isFrame;
    }

    public void frame() {
        clearCount();
        if (mPlaybackPreviewActivity != null) {
            if (Constant.PLAYBACK_STOP) {
                return;
            }

            boolean isPause = Constant.PLAYBACK_PAUSE;
            // Steps one frame through the activity. Only a playing button is switched to paused
            // display and marked as frame mode.
            mPlaybackPreviewActivity.framePlay();
        }
        if (mCurrentPlayState == PLAY_STATE) {
            mCurrentPlayState = PAUSE_STATE;
            isFrame = true;
            mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
            mPlaybackVideoPlayTextView.setText(R.string.play);
        }
    }

    private void sound() {
        // Toggles the global voice flag, which all channels share. Audio starts for this channel
        // or stops, and the per-channel voice state is recorded afterwards.
        if (Constant.PLAYBACK_VOICE_ON) {
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
            Constant.PLAYBACK_VOICE_ON = false;
            if (mPlaybackPreviewActivity != null) {
                mPlaybackPreviewActivity.stopVoice();
            }
        } else {
            mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
            mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
            Constant.PLAYBACK_VOICE_ON = true;
            if (mPlaybackPreviewActivity != null) {
                mPlaybackPreviewActivity.startVoice(mCurrentChannel);
            }
        }
        if (mPlaybackPreviewActivity != null) {
            mPlaybackPreviewActivity.setChannelVoiceStatus(mCurrentChannel, Constant.PLAYBACK_VOICE_ON);
        }
    }

    public void stop() {
        // The global stop flag is set before anything else, so setPlayProgress and the fast, slow
        // and frame actions are ignored from this point.
        Constant.PLAYBACK_STOP = true;

        // Icon and speed updates go through mHandler, so stop() can be called from off the UI
        // thread.
        mHandler.post(() -> {
            if (mPlaybackVideobackVideview != null) {
                if (mPlaybackPreviewActivity != null) {
                    int sp = mPlaybackPreviewActivity.getPlaySpeed();
                    setSpeed(mCurrentChannel, sp);
                }
            }

            if (mPlaybackVideoPlayLayout != null) {
                mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
            }
            if (mPlaybackVideoPlayTextView != null) {
                mPlaybackVideoPlayTextView.setText(R.string.play);
            }
        });
        if (mPlaybackPreviewActivity != null) {
            // Stops every channel in the activity, not only this fragment's channel.
            mPlaybackPreviewActivity.stopAllChannel();
        }
    }

    public void loadingView() {
        // Needs the view from onCreateView, because mLoadingView is not null-checked.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void unLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    public int getChannel() {
        return mCurrentChannel;
    }

    public void setChannel(int channel) {
        mCurrentChannel = channel;
    }

    public void setOnVideoFrameDoubleTapListener(VideoSurfaceView.OnVideoFrameDoubleTapListener onVideoFrameDoubleTapListener) {
        // Double taps on the video surface are forwarded to this listener through
        // onVideoFrameDoubleTapListener below.
        this.mOnVideoFrameDoubleTapListener = onVideoFrameDoubleTapListener;
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        if (mOnVideoFrameDoubleTapListener != null) {
            // Does nothing when no listener has been set.
            mOnVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(channel);
        }
    }
    public VideoSurfaceView getVideoSurfaceView(){
        return mPlaybackVideobackVideview;
    }
    /**
     * Both updates are posted, so this can be called from any thread. The label shows the seconds
     * as a colon-separated timestamp from DateUtils.
     */
    public void setTimestampAndProgress(int second, int progress){
        if(mSeekBar != null) {
            mSeekBar.post(()->{
                mSeekBar.setProgress(progress);
            });
        }
        if(mPlaybackVideoPlayTimeTextView != null){
            mPlaybackVideoPlayTimeTextView.post(()->{
                mPlaybackVideoPlayTimeTextView.setText(DateUtils.getSecond2Timestamp(second, ":"));
            });
        }
    }

    /**
     * isPaused is stored into PLAYBACK_PAUSE. true shows the play icon (paused)
     * and false shows the pause icon (playing). The activity must be attached, since it is used
     * without a null check.
     */
    public void updatePlayStatus(boolean isVoice, boolean isPaused, boolean isStop){
        //total global status: Constant.PLAYBACK_STOP,PLAYBACK_VOICE_ON, PLAYBACK_PAUSE
        Constant.PLAYBACK_STOP = isStop;
        // Written to the global flags shared by all channels before this channel's records and
        // icons are updated.
        Constant.PLAYBACK_VOICE_ON = isVoice;
        Constant.PLAYBACK_PAUSE = isPaused;
        int sp = mPlaybackPreviewActivity.getPlaySpeed();
        setSpeed(mCurrentChannel, sp);
        // The button state is always reset to PLAY_STATE here, whatever isPaused is.
        mCurrentPlayState = PLAY_STATE;
       //status --> channel data
        mPlaybackPreviewActivity.setChannelPauseStatus(mCurrentChannel, isPaused);
        mPlaybackPreviewActivity.setChannelStopStatus(mCurrentChannel, isStop);
        mPlaybackPreviewActivity.setChannelVoiceStatus(mCurrentChannel, isVoice);

        // Stop takes priority: a stopped channel shows the play icon whatever isPaused is.
        if (isStop) {
            if(mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null){
                mPlaybackVideoPlayLayout.post(() -> {
                    mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
                    mPlaybackVideoPlayTextView.setText(R.string.play);
                });
            }
        } else {
            if (!isPaused) {
                if(mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null){
                    mPlaybackVideoPlayLayout.post(() -> {
                        mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_pause_icon_selector);
                        mPlaybackVideoPlayTextView.setText(R.string.pause);
                    });
                }
            } else {
                if(mPlaybackVideoPlayLayout != null && mPlaybackVideoPlayTextView != null){
                    mPlaybackVideoPlayLayout.post(()->{
                        mPlaybackVideoPlayLayout.setBackgroundResource(R.drawable.playback_video_play_icon_selector);
                        mPlaybackVideoPlayTextView.setText(R.string.play);
                    });
                }
            }
        }
        // Voice off also stops audio through the activity. Voice on only changes the icon and does
        // not start audio here.
        if (!isVoice) {
            if(mPlaybackVideoSoundLayout != null && mPlaybackVideoSoundTextView != null) {
                mPlaybackVideoSoundLayout.post(()->{
                    mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_stopsound_icon_selector);
                    mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_off);
                });
            }
            mPlaybackPreviewActivity.stopVoice();
        } else {
            if(mPlaybackVideoSoundLayout != null && mPlaybackVideoSoundTextView != null) {
                mPlaybackVideoSoundLayout.post(() -> {
                    mPlaybackVideoSoundLayout.setBackgroundResource(R.drawable.playback_video_playsound_icon_selector);
                    mPlaybackVideoSoundTextView.setText(R.string.preview_left_voice_on);
                });
            }
        }
    }

    /**
     * Applies an engine-reported position in seconds of the day. Updates are dropped while
     * stopped, while the user drags, at or after mEndSeconds, and while a seek is pending. For
     * example, position 3600 with mEndSeconds 7200 gives progress 5000.
     */
    public void setPlayProgress(int position){
        if(!Constant.PLAYBACK_STOP && (!isTouchSeekBar)) {
            if(position >= mEndSeconds){
                return;
            }
            if(isWaitingSeekResult){
                return;
            }
            mCurrentSeconds = position;
            setTimestampAndProgress(position,(int)(position * SEEKBAR_PROGRESS__MAX * 1.0f / mEndSeconds));
        }
    }

    public void setSpeed(int channel, int speed) {
        // Channels are shown one-based. Channel 0 at speed 2 gives "CH1", a newline, then "2X".
        String speedStr = "CH" + (channel+1) + "\n" + speed + "X";
        if(mPalybackVideoSpeedText != null) {
            mPalybackVideoSpeedText.post(()-> mPalybackVideoSpeedText.setText(speedStr));
        }
    }

    /// VideoSurfaceView.OnVideoFrameFocusListener
    @Override
    public void onVideoFrameFocusListener(int index) {
        // Focusing a video frame counts as interaction and toggles the controls like a tap.
        clearCount();
        resetTimer();
    }

    protected void registerEventBus(){
        // Unregistering first means a repeated onCreateView does not register the same subscriber
        // twice, which EventBus rejects.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
    }

    protected void unRegisterEventBus(){
        if (!EventBus.getDefault().isRegistered(this)) {
           return;
        }
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onDestroy() {
        // Cleanup happens in onDestroy, not when the view is destroyed. The timer is freed, and
        // the activity reference is cleared so later calls skip activity work.
        unRegisterEventBus();
        super.onDestroy();
        freeTimer();
        isFrame = false;
        mPlaybackPreviewActivity = null;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainSingleBackPlayLoadingEvent(MessageEvent.SingleBackPlayLoadingEvent event) {
        // Events arriving after the fragment is detached are ignored.
        if(!isAdded()){
            return;
        }
        // The channel index arrives as a string and is compared with the channel number as text,
        // so channel 2 matches "2". A match resets the speed label to 1X.
        if(event.channelIndex.equals(mCurrentChannel+"")){
            if(mLoadingView != null){
                setSpeed(mCurrentChannel, 1);
                if(event.showLoading){
                    loadingView();
                }else{
                    unLoadingView();
                }
            }
        }
    }

    /**
     * Lets callers check whether a seek started by seekDone is still waiting for its result.
     */
    public boolean isWaitingSeekResult(){
        return isWaitingSeekResult;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(getClass().getSimpleName(),"onHiddenChanged: "+hidden);
        // Re-applies the custom screen density on every hide or show, using the long screen edge
        // from ScreenUtil.
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
    }
 }
