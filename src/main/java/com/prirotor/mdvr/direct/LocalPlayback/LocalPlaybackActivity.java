/*
 * Opens the file only when the first ChannelMsgEvent arrives through EventBus, then reads the
 * recording's start and end times to size the seek bar in seconds from the start. Position updates
 * come back through netPlaybackCallback, registered with RMNetSDK in onStart and unregistered in
 * onDestroy. Those updates move the seek bar unless the user is dragging it. Open, pause, seek and
 * stop are all submitted to Constant.mSingleExecutorServiceForPreview instead of running on the
 * main thread.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetLocalPlayback;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a recording downloaded to the phone (extra "path") once its view is ready: play / pause,
 * the position on the seek bar, and seeking by dragging it.
 */
public class LocalPlaybackActivity extends BaseActivity implements STNetPlaybackCallback {

    VideoSurfaceView mVideoView;
    ImageButton mBtnBack;
    CheckBox mPlayCheckBox;
    TextView startTimeText;
    TextView endTimeText;
    SeekBar localSeekBar;

    private final STNetLocalPlayback mLocalPlayback = new STNetLocalPlayback();
    /**
     * Also serves as a liveness flag: onDestroy nulls it, and netPlaybackCallback checks it before
     * touching views.
     */
    private Unbinder mUnbinder;
    private String mPath;
    /**
     * Makes surfaceCreated act only on the first event; a failed open is not retried by later
     * ones.
     */
    private boolean isOpened = false;
    /**
     * True while the user's finger is on the seek bar, so playback updates do not move the thumb
     * away from the drag.
     */
    private boolean isTrackingSeekBar = false;
    /**
     * The recording's start, yyyyMMddHHmmss, and its start as seconds of the day.
     */
    private String mStartTime;
    /**
     * Both stay unset, null and 0, until open succeeds. Seeking is skipped while mStartTime is
     * null.
     */
    private int mStartSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_playback);
        mUnbinder = ButterKnife.bind(this);
        mPath = getIntent().getStringExtra("path");
        mBtnBack.setOnClickListener(v -> finish());
        // Disabled until open succeeds in surfaceCreated.
        mPlayCheckBox.setEnabled(false);
        localSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here, because playback updates set the label
                // themselves in netPlaybackCallback.
                if (fromUser) {
                    // With a start of 10:00:00 (36000) and progress 90, the label shows 10:01:30.
                    startTimeText.setText(toTimestamp(mStartSecond + progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTrackingSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTrackingSeekBar = false;
                if (mStartTime == null) {
                    return;
                }
                // Joins the recording's date, the first 8 characters of mStartTime, with the new
                // time of day without colons. For a start at 10:00:00 and progress 90, the time
                // part is 100130.
                String time = mStartTime.substring(0, 8) + toTimestamp(mStartSecond + seekBar.getProgress()).replace(":", "");
                // The seek result is ignored, and any thrown error goes to ExceptionHandler.
                Observable.fromCallable(() -> mLocalPlayback.seek(time))
                        .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceForPreview))
                        .subscribe(ret -> {
                        }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
            }
        });
        registerEventBus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every start, but unregistering happens only in onDestroy.
        RMNetSDK.registerPlaybackMsgCallback(this);
    }

    /**
     * The view's surface exists: the recording can be played onto it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent event) {
        if (isOpened) {
            return;
        }
        // Set before the asynchronous open starts, so an event arriving while it runs is also
        // ignored.
        isOpened = true;
        Observable.fromCallable(() -> mLocalPlayback.open(mPath, mVideoView))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceForPreview))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    // A nonzero code is shown as a toast through ErrorCode.parseCode. The controls
                    // then stay disabled and the times unset.
                    if (ret != 0) {
                        ToastUtils.getInstance().showToast(this, getString(ErrorCode.parseCode(ret)));
                        return;
                    }
                    mStartTime = mLocalPlayback.getStartTime();
                    mStartSecond = toSeconds(mStartTime);
                    startTimeText.setText(toTimestamp(mStartSecond));
                    endTimeText.setText(toTimestamp(toSeconds(mLocalPlayback.getEndTime())));
                    // The max is the length in seconds. A start of 10:00:00 (36000) and an end of
                    // 10:30:00 (37800) give 1800, so progress equals seconds since the start.
                    localSeekBar.setMax(toSeconds(mLocalPlayback.getEndTime()) - mStartSecond);
                    mPlayCheckBox.setEnabled(true);
                    mPlayCheckBox.setChecked(true);
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * The play box checked means playing.
     */
    public void play(View view) {
        // Reads the box at call time: unchecked sends pause(true), and checked sends pause(false).
        final boolean pause = !mPlayCheckBox.isChecked();
        Observable.fromCallable(() -> mLocalPlayback.pause(pause))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceForPreview))
                .subscribe(ret -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    public void netPlaybackCallback(int msgType, String data, int errorType) {
        if (msgType == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
            // View changes go through runOnUiThread, so this callback does not touch views on its
            // own thread.
            runOnUiThread(() -> mPlayCheckBox.setChecked(false));
            return;
        }
        // Messages without TIME carry no position and are dropped without being parsed.
        if (data == null || !data.contains("TIME")) {
            return;
        }
        try {
            // Expects {"PARAM":{"TIME":"yyyyMMddHHmmss"}}. A missing key throws JSONException,
            // which is handled below.
            final int second = toSeconds(new JSONObject(data).getJSONObject("PARAM").getString("TIME"));
            runOnUiThread(() -> {
                // Skips the update while the user drags, and after onDestroy has nulled mUnbinder.
                if (!isTrackingSeekBar && mUnbinder != null) {
                    // A TIME ending in 100130 gives 36090, minus a start of 36000, which is
                    // progress 90.
                    localSeekBar.setProgress(second - mStartSecond);
                    startTimeText.setText(toTimestamp(second));
                }
            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Seconds of the day of a yyyyMMddHHmmss time; 0 when it cannot be read.
     */
    private static int toSeconds(String time) {
        // A null or shorter string gives 0, and characters past the fourteenth are ignored. For
        // example, a time ending in 093015 gives 9*3600 + 30*60 + 15 = 34215.
        if (time == null || time.length() < 14) {
            return 0;
        }
        return Integer.parseInt(time.substring(8, 10)) * 3600 + Integer.parseInt(time.substring(10, 12)) * 60
                + Integer.parseInt(time.substring(12, 14));
    }

    private static String toTimestamp(int seconds) {
        // Undoes toSeconds for values under a day, so 34215 becomes 09:30:15. Values of 86400 or
        // more show hours above 23.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no more playback messages reach this activity while it is torn
        // down.
        RMNetSDK.unregisterPlaybackMsgCallback(this);
        unRegisterEventBus();
        // stop runs on the preview executor, like the other playback calls, instead of on the main
        // thread.
        Constant.mSingleExecutorServiceForPreview.execute(mLocalPlayback::stop);
        mUnbinder.unbind();
        // Nulling it after unbinding tells UI updates already posted by netPlaybackCallback that
        // the views are gone.
        mUnbinder = null;
        super.onDestroy();
    }
}
