/*
 * Shows a live preview of one camera channel for calibration and lets the user switch that channel
 * between normal and calibration mode. The calibrate button captures a still frame on an IO
 * thread, then opens the activity named in PARAM_CLASS with the channel and image path. Intent
 * extras decide which controls are shown and which flags are passed on. openChannel observes the
 * device's reported mode so the mode radio buttons follow the device. Its view fields are filled
 * by the companion view-binding class.
 */
package com.prirotor.mdvr.direct.calibrate;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

/**
 * 通用校准预览界面
 */

public class CommonCalibrateModePreviewActivity extends AiBasePreviewActivity {

    /**
     * Written by the capture callable on the IO thread and read in the success callback, which
     * passes it to the next screen as "filePath".
     */
    private String captureFilePath;

    /**
     * Keys for extras read from the launching intent; PARAM_DOTS_USE_TYPE, PARAM_IS_SIDE_BSD and
     * PARAM_IS_C46 are also copied onto the intent that opens the next screen.
     */
    public static final String PARAM_CHANNEL = "PARAM_CHANNEL";
    public static final String PARAM_UEY = "PARAM_UEY";
    public static final String PARAM_IS_Z5 = "PARAM_IS_Z5";
    public static final String PARAM_CLASS = "PARAM_CLASS";
    public static final String PARAM_SHOW_CHANGE_MODE = "PARAM_SHOW_CHANGE_MODE";
    public static final String HIDE_NEXT_BUTTON = "HIDE_NEXT_BUTTON";
    public static final String PARAM_GET_CHANNEL_MODE = "PARAM_GET_CHANNEL_MODE";
    public static final String PARAM_IS_SIDE_BSD = "PARAM_IS_SIDE_BSD";//ai盒子盲区校准
    public static final String PARAM_DOTS_USE_TYPE = "PARAM_DOTS_USE_TYPE";
    public static final String PARAM_IS_ESSA = "PARAM_IS_ESSA";
    public static final String PARAM_IS_C46 = "PARAM_IS_C46";

    VideoSurfaceView mVideoSurfaceView;

    Guideline mGuideline;

    Button mBtnExit;

    Button mBtnPrevious;

    Button mBtnNext;

    HorizontalScrollView mScrollView;

    RadioGroup mRadioGroup;

    RadioGroup mChooseModeGroup;

    RadioButton mNormalModeBtn;
    RadioButton mCalibrationModeBtn;

    /**
     * Read from PARAM_UEY. Any value above 0 shows the mode chooser, and 29 makes calibration use
     * the Debug value (1) instead of Calibrate (2), both when sending and when reading the mode.
     */
    private int mUey;

    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }

    @Override
    public void initViews(View... views) {

        mCurrentChannel = 0;
        // These fields hide the base class fields of the same name, so the bound views are copied
        // into the base fields before super.initViews uses them.
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;

        super.initViews(views);
        mScrollView.setVisibility(View.VISIBLE);

        // The mode chooser becomes visible if either PARAM_UEY is above 0 or
        // PARAM_SHOW_CHANGE_MODE is true; neither check hides it.
        mUey = getIntent().getIntExtra(PARAM_UEY, 0);
        if (mUey > 0) {
            mChooseModeGroup.setVisibility(View.VISIBLE);
        }

        if (getIntent().getBooleanExtra(PARAM_SHOW_CHANGE_MODE, false)) {
            mChooseModeGroup.setVisibility(View.VISIBLE);
        }
        // HIDE_NEXT_BUTTON equal to 1 removes the button and its space (GONE), while PARAM_IS_ESSA
        // only makes next and exit invisible and keeps their layout space.
        if (getIntent().getIntExtra(HIDE_NEXT_BUTTON, 0) == 1) {
            mBtnNext.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra(PARAM_IS_ESSA, false)) {
            mBtnNext.setVisibility(View.INVISIBLE);
            mBtnExit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // A caller that fixes the channel also hides the channel strip, so the user cannot switch
        // away from it.
        if (getIntent().hasExtra(PARAM_CHANNEL)) {
            mCurrentChannel = getIntent().getIntExtra(PARAM_CHANNEL, 0);
            mScrollView.setVisibility(View.GONE);
            changeChannelTo(mCurrentChannel);
        }
        if (getIntent().hasExtra(PARAM_IS_Z5)) {
            // For Z5, the view model is asked for channel usage with 69, the same value the
            // calibrate click later requires for the current channel.
            mBtnNext.setText(getString(R.string.z5_calibrate_title));
            mViewModel.getUseChannel(69);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case R.id.btn_calibration:
                // The Z5 usage check blocks calibration only when a non-empty map gives the
                // current channel a value other than 69; a null or empty map lets the capture go
                // ahead.
                if (getIntent().hasExtra(PARAM_IS_Z5)) {
                    Map<Integer, Integer> map_channels_use = mViewModel.liveData_z5_useMap.getValue();
                    if (map_channels_use != null && map_channels_use.size() > 0) {
                        int modeUse = map_channels_use.get(mCurrentChannel);
                        if (modeUse != 69) {
                            Toast.makeText(getApplicationContext(), getString(R.string.cargobox_calibrate_no_use),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // Capture blocks on IO, so it runs on Schedulers.io() while the progress dialog is
                // shown, and both results come back on the main thread.
                showProgress();
                Observable.fromCallable(() -> {

                    String filePath = CaptureUtils.getInstance().doCaptureOne(Constant.ROOT_PATH +
                            File.separator, mCurrentChannel);
                    // On an empty path the toast is posted to the UI thread, and the throw sends
                    // the stream to the error callback so no next screen opens.
                    if (TextUtils.isEmpty(filePath)) {
                        KLog.e("ai", "doCaptureOne:  result empty");
                        runOnUiThread(() -> Toast.makeText(getApplicationContext(), getString(R.string
                                        .p2_preview_capture_fail),
                                Toast.LENGTH_SHORT).show());
                        throw new NullPointerException(getString(R.string.p2_preview_capture_fail));
                    }
                    captureFilePath = filePath;
                    return filePath;
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            dismissProgress();
                            // Without PARAM_CLASS a successful capture only dismisses progress.
                            // The class name is resolved by reflection, and PARAM_DOTS_USE_TYPE is
                            // forwarded as -1 when absent.
                            if (getIntent().hasExtra(PARAM_CLASS)) {
                                Class aClass = Class.forName(getIntent().getStringExtra(PARAM_CLASS));
                                Intent intent = new Intent(this, aClass);
                                intent.putExtra("channel", mCurrentChannel);
                                intent.putExtra("filePath", captureFilePath);
                                intent.putExtra(PARAM_DOTS_USE_TYPE, getIntent().getIntExtra(PARAM_DOTS_USE_TYPE, -1));
                                intent.putExtra(PARAM_IS_SIDE_BSD, getIntent().getBooleanExtra(PARAM_IS_SIDE_BSD, false));
                                intent.putExtra(PARAM_IS_C46, getIntent().getBooleanExtra(PARAM_IS_C46, false));
                                intent.setClass(this, aClass);
                                startActivity(intent);
                            }
                        }, e -> {
                            // On failure the error is handed to the shared handler and every IPC
                            // channel is asked to restore its debug mode; the result of that call
                            // is not observed.
                            dismissProgress();
                            ExceptionHandler.INSTANCE.handle(e);
                            mViewModel.restoreAllIPCdebugMode()
                                    .subscribe();
                        });
                break;
            case R.id.btn_normal_mode:
                // The radio check is set first and the mode is then sent to the device for the
                // current channel.
                setCalibrateModeInteraction(false);
                setCalibrateMode(false);
                break;
            case R.id.btn_calibration_mode:
                setCalibrateModeInteraction(true);
                setCalibrateMode(true);
                break;
        }
    }


    @Override
    public void openChannel(int channel) {
        super.openChannel(channel);
        // A reported 2 (Calibrate) checks calibration. With UEY 29 a reported 1 (Debug) also does.
        // Any other value checks normal. The request that follows makes the device report its
        // current mode into this observer.
        mViewModel.liveData_getDebugMode.observe(this, integer -> {
            if (integer == ChannelMode.Calibrate.getValue()) {
                setCalibrateModeInteraction(true);
            } else if (mUey == 29 && integer == ChannelMode.Debug.getValue()) {
                setCalibrateModeInteraction(true);
            } else {
                setCalibrateModeInteraction(false);
            }
        });
        mViewModel.getIPCDebugMode(mCurrentChannel);
    }

    /**
     * Changes only which radio button is checked; nothing is sent to the device.
     */
    private void setCalibrateModeInteraction(boolean isCalibrate) {
        if (isCalibrate) {
            mCalibrationModeBtn.setChecked(true);
        } else {
            mNormalModeBtn.setChecked(true);
        }
    }

    /**
     * Example: with mUey 29, choosing calibration sends setDebugMode(channel, 1, 29); with any
     * other mUey it sends 2; choosing normal always sends 0.
     */
    private void setCalibrateMode(boolean isCalibrate) {
        if (isCalibrate) {
            // UEY 29 calibrates in debug mode
            if (mUey == 29) {
                mViewModel.setDebugMode(mCurrentChannel, ChannelMode.Debug.getValue(), mUey);
            } else {
                mViewModel.setDebugMode(mCurrentChannel, ChannelMode.Calibrate.getValue(), mUey);
            }
        } else {
            mViewModel.setDebugMode(mCurrentChannel, ChannelMode.Normal.getValue(), mUey);
        }
    }

    /**
     * Integer mode codes exchanged with the device through the view model; getValue is compared
     * against the reported mode and passed to setDebugMode.
     */
    public enum ChannelMode {
        Normal(0),
        Debug(1),
        Calibrate(2);

        private int mValue;

        ChannelMode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
