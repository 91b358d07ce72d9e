/*
 * Runs a live video preview screen: a per-channel image adjustment panel, a side panel of toggles
 * (mute, guide lines, GPS OSD, AI calibration, per-channel camera switching), alarm-driven view
 * and camera switching, and a recorder status button whose colour changes every 500 ms. Device
 * stream messages reach netstreamCallback, which parses their JSON, updates
 * GlobalDataUtils.cameraInvalidStateMap and FPS data, and posts EventBus events. Those events come
 * back on the main thread to the @Subscribe handlers, which redraw the views. Slow device calls
 * run on RxJava worker schedulers and deliver results on the main thread. The static edit-panel
 * state and the last light status outlive a single fragment instance, so a new instance restores
 * them in onResume and initViews.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.entity.GuidlineEvent;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.SwitchChannelCameraResultEntity;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.calibrate.bsd_side.BSDDebugModeEntity;
import com.prirotor.mdvr.direct.calibrate.c27.C27CalibrationViewModel;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.AlarmSwitchCameraEvent;
import com.prirotor.mdvr.direct.entity.FpsInfoEntity;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.entity.StateLight;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentLivePreview_back extends BasePreFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener,
        STNetStreamCallback {
    private final static String TAG = FragmentLivePreview_back.class.getSimpleName();
    /**
     * Holds EDIT_BTN_DEFAULT or EDIT_BTN_SAVE and is shared by every instance. onResume reopens
     * the adjustment panel when it is EDIT_BTN_SAVE, videoParamStatus refreshes only while it is
     * not EDIT_BTN_DEFAULT, and restoreInitState resets it.
     */
    private static volatile int mCurrentEditBtnState = 0;
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);
    /**
     * True while flashing status 3 is in effect. refreshPreviewBwcStatus then lets status 1 keep
     * the flash timer running, so the red ticks that startFlash posts do not cancel the flash
     * itself.
     */
    private boolean is2HZ = true;
    /**
     * Each of these values works both as the request kind passed to adjustmentImageTask and as the
     * marker stored in a VideoParam, which tells a read result apart from a write result.
     */
    private static final int GET_VIDEO_PARAM = 0x00;
    private static final int SET_VIDEO_PARAM = 0x01;
    /**
     * These values go to remotePanlButton as panel button codes, and the same numbers 0 to 2 are
     * case labels for the button colours in refreshPreviewBwcStatus.
     */
    private static final int BWC_REC = 0x00;
    private static final int BWC_STOP = 0x01;
    private static final int BWC_MARK = 0x02;
    private static final int EDIT_BTN_DEFAULT = 0x00;
    private static final int EDIT_BTN_SAVE = 0x01;
    /**
     * Last RLS value seen for light type 1 in netstreamCallback. It is static, so
     * showPreviewBwcStatus in a later instance starts from it; the initial 0 makes that method
     * poll the recording flags instead.
     */
    private static int mLightInfo;
    private Disposable remotePanlButtonDisposable;
    public View mOverlayControlLayout,mVolumeLayout;
    public FrameLayout mPreviewControllerFrameLayout;
    public Button mEditBtn;
    public ImageView mLightImageView, mColorityImageView, mContrastImageView, mSaturationImageView,mPlusImageView,mMinusImageView;
    public LinearLayout mLightLinearLayout, mColorityLinearLayout, mContrastLinearLayout, mSaturationLinearLayout;
    public SeekBar mColoritySeekBar, mContrastSeekBar, mLightSeekBar, mSaturationSeekbar;
    public RelativeLayout mPreviewLeftGuideLineRelativeLayout, mChannelOneCamSwitchLayout, mChannelTwoCamSwitchLayout;
    public View mPreviewLeftRecRelativeLayout, mPreviewLeftMarkRelativeLayout, mPreviewLeftStopRelativeLayout, mPreviewLeftCalibrateRelativeLayout, mPreviewLeftGpsOsdRelativeLayout;
    public TextView mColorityTextView, mContrastTextView, mSaturationTextView, mLightTextView, mVolumeTextView,mChannelOneCamSwitchTesxtview, mChannelTwoCamSwitchTesxtview;
    public ViewGroup mPreviewLeftVoiceRelativeLayout;
    public TextView mPreviewLeftGuideLineTextView, mPreviewLeftVoiceTextView;
    public ImageView mPreviewLeftGuideLineImageView, mPreviewLeftVoiceImageView;
    public Button mRecButton, mMarkButton, mStopButton;
    private Disposable mStartFlashDisposable;
    private Disposable mDelayDisposable;
    public View mLoadingView, mLiveDialogView;
    View aiCalibrationLayout;
    public TextView mTextFps;
    /**
     * Created lazily by the first FPS message and keyed by channel. Each new message for a channel
     * replaces the older entry, so updateFpsView shows one line per channel.
     */
    private HashMap<Integer, FpsInfoEntity.FpsData> mFpsInfoEntityHashMap;
    private IPreview mIpreview = PreviewImpl.getInstance();
    private boolean isStartRed = false;
    PowerManager.WakeLock screenOnWakelock;
    private List<IOAlarmSettingEntity> ioAlarmSettingEntityList;
    /**
     * A value of -1 means no view was saved. Every switchCamera call that is not from an alarm
     * overwrites both fields, and an alarm-end call reads them to restore the earlier layout.
     */
    private int videoFreameTypeWhenReceiveStartAlarm = -1;
    private int videoChannelWhenReceiveStartAlarm = -1;
    /**
     * Camera index (0 or 1) currently shown on device channel 1. This default and the next field's
     * default are replaced by updateChannelCameraIndex, and onClick toggles relative to them.
     */
    private int currentChannelOneCameraIndex = 1;
    private int currentChannelTwoCameraIndex = 0;
    /**
     * Set by the start of a car-reverse alarm and cleared by its end. While it is set,
     * switchCameraByAlarm ignores every other alarm.
     */
    private boolean isInReverseMode = false;
    private BSDDebugModeEntity mCurretnBsdDebugModeEntity;
    long lastHiddenTime;
    /**
     * Tap timing state for onWifiTextClick; counts taps that arrive less than 500 ms apart.
     */
    private long lastClickTime = 0;
    private int clickCount = 0;
    SmartpadAiCalibrationViewModel mViewModel;

    public static FragmentLivePreview_back newInstance() {
        return new FragmentLivePreview_back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View model scoped to this fragment. initViews, onResume, onHiddenChanged and
        // getCameraRotateConfig use it for the volume and the camera configuration.
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
    }

    @Override
    public void initViews(View... views) {
        super.initViews(views);
        mPreviewLeftVoiceRelativeLayout.setOnClickListener(this);
        // The tag carries the current mute flag as a Boolean, and onClick reads it to decide which
        // way to toggle.
        mPreviewLeftVoiceRelativeLayout.setTag(GlobalDataUtils.isSettingMute);
        mPreviewLeftGuideLineRelativeLayout.setOnClickListener(this);
        // Each panel item is shown or hidden by a VersionManager flag, and initial texts come from
        // stored settings, so the panel matches the saved state before any click.
        if (VersionManager.preview_showLeftAICalibrationButton) {
            aiCalibrationLayout.setVisibility(View.VISIBLE);
            aiCalibrationLayout.setOnClickListener(this);
        }
        if (SharedPreferencesUtil.getInstance(getActivity()).getGuidelineStatus()) {
            mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_on));
        } else {
            mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_off));
        }
        mChannelOneCamSwitchLayout.setOnClickListener(this);
        mChannelTwoCamSwitchLayout.setOnClickListener(this);
        // Camera indices and IO alarm links are loaded only when this branch runs. Without it
        // ioAlarmSettingEntityList stays null, so switchCameraByAlarm returns before switching.
        if (VersionManager.preview_showSwitchCameras && GlobalDataUtils.getInstance().isSpad()) {
            mChannelOneCamSwitchLayout.setVisibility(View.VISIBLE);
            mChannelTwoCamSwitchLayout.setVisibility(View.VISIBLE);
            queryChannelCamera();
            queryIOAlarmSetting(null);
        }
        if (VersionManager.preview_showBwcStatus) {
            mPreviewLeftRecRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftMarkRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftStopRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftCalibrateRelativeLayout.setVisibility(View.VISIBLE);
            showPreviewBwcStatus();
        }
        if (!VersionManager.preview_showGuideLines) {
            mPreviewLeftGuideLineRelativeLayout.setVisibility(View.GONE);
        }
        if (VersionManager.preview_showGPSOSD) {
            mPreviewLeftGpsOsdRelativeLayout.setVisibility(View.VISIBLE);
            mPreviewLeftGpsOsdRelativeLayout.setOnClickListener(this);
        }
        if (!GlobalDataUtils.isSettingMute) {
            mPreviewLeftVoiceImageView.setImageDrawable
                    (getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
            mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
        } else {
            mPreviewLeftVoiceImageView.setImageDrawable
                    (getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
            mPreviewLeftVoiceTextView.setText(R.string.preview_left_voice_off);
        }
        mColoritySeekBar.setOnSeekBarChangeListener(this);
        // Each of the four sliders ranges 0..63. adjustmentImage loads device values into them,
        // and startTask sends their values back.
        mColoritySeekBar.setMax(63);
        mContrastSeekBar.setOnSeekBarChangeListener(this);
        mContrastSeekBar.setMax(63);
        mSaturationSeekbar.setOnSeekBarChangeListener(this);
        mSaturationSeekbar.setMax(63);
        mLightSeekBar.setOnSeekBarChangeListener(this);
        mLightSeekBar.setMax(63);
        // The Integer tag is read back in onClick to choose between opening and hiding the panel.
        mEditBtn.setTag(EDIT_BTN_DEFAULT);
        mEditBtn.setOnClickListener(this);
        if(!VersionManager.preview_enable_volume_control){
            mVolumeLayout.setVisibility(View.GONE);
        }else {
            // The observer is bound to this fragment's lifecycle. Values arrive after
            // getVolumeParam in onResume or onHiddenChanged, and after plusClick or minusClick.
            mViewModel.mVolumeLiveData.observe(this,integer -> mVolumeTextView.setText(String.valueOf(integer)));
        }
    }

    /**
     * Converts the cached light status into a button status. A 0 starts the polling timer instead
     * of posting a status, and a value outside 0..3 leaves the button as it is.
     */
    private void showPreviewBwcStatus() {
        if (mLightInfo == 0) {
            startRefreshBwcStatus();
        } else if (mLightInfo == 1) {
            is2HZ = false;
            EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(1));
        } else if (mLightInfo == 2) {
            is2HZ = false;
            EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(2));
        } else if (mLightInfo == 3) {
            is2HZ = true;
            EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(3));
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Assigned before super so the base doBusiness sees the current camera info; with the
        // fixed-channel flag the base value is kept.
        if (!VersionManager.preview_fixedChannel2) {
            mMdvrInfos = GlobalDataUtils.getInstance().getCameraInfo();
        }
        super.doBusiness(mContext);
    }

    @Override
    public int bindLayout() {
        return R.layout.device_preview_back;
    }

    public void preViewRec(View view) {
        remotePanlButton(BWC_REC);
    }

    public void preViewMark(View view) {
        remotePanlButton(BWC_MARK);
    }

    public void preViewStop(View view) {
        remotePanlButton(BWC_STOP);
    }

    public void preViewToCalibrate(View view) {
        toAiCalibrationHome();
    }

    /**
     * Volume changes go through the view model, which updates mVolumeLiveData and so the volume
     * text.
     */
    public void minusClick(View view){mViewModel.minusVolume();}

    public void plusClick(View view){mViewModel.plusVolume();}

    /**
     * Disposes any earlier request first, so only the latest button press has its result logged.
     * The device call runs on the io scheduler.
     */
    private void remotePanlButton(int panelButton) {
        dispose(remotePanlButtonDisposable);
        remotePanlButtonDisposable = Observable.fromCallable(() -> mGeneralImpl.remotePanlButton(panelButton, MyApp.newInstance().getUserName()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> LogManager.d("integer is " + String.valueOf(integer)), e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Every 500 ms on the main thread, posts status 1 while either the normal or the alarm
     * recording flag is set, and status 2 otherwise. It runs until a light-type-1 message in
     * netstreamCallback, a later call, or onDestroy disposes it.
     */
    private void startRefreshBwcStatus() {
        dispose(mDelayDisposable);
        mDelayDisposable = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (IconView.isNormalRecord | IconView.isAlarmRecord) {
                        EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(1));
                    } else {
                        EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(2));
                    }
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Stops any running flash so only one timer exists. Each 500 ms tick posts 4 (black) then 1
     * (red) in turn, starting from the current isStartRed. For example, with isStartRed false the
     * first tick is black and the second red, so one cycle lasts 1 s. The record button is made
     * unclickable on each tick.
     */
    private void startFlash() {
        stopFlash();
        mStartFlashDisposable = Observable.interval(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(aLong -> {
            mRecButton.setClickable(false);
            if (isStartRed) {
                EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(1));
            } else {
                EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(4));
            }
            isStartRed = !isStartRed;
        }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    private void stopFlash() {
        dispose(mStartFlashDisposable);
        // Makes the record button clickable again after startFlash disabled it.
        mRecButton.setClickable(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPreviewBwcStatus(MsgEvent.RefreshPreviewBwcStatus event) {
        // Status 0 shows white, 1 red, 2 green, 3 starts flashing and 4 black; any other value is
        // ignored. Status 0 and 2 always stop a flash, while status 1 stops it only when is2HZ is
        // false.
        switch (event.getBwcStatus()) {
            case BWC_REC:
                stopFlash();
                mRecButton.setBackground(getResources().getDrawable(R.drawable.common_white_selector));
                break;
            case BWC_STOP:
                // With is2HZ true, status 1 comes from startFlash's own red tick, so stopping the
                // timer here would end the flash after one cycle.
                if (!is2HZ) {
                    stopFlash();
                }
                mRecButton.setBackground(getResources().getDrawable(R.drawable.common_red_selector));
                break;
            case BWC_MARK:
                stopFlash();
                mRecButton.setBackground(getResources().getDrawable(R.drawable.common_green_selector));
                break;
            case 3://闪烁
                startFlash();
                break;
            case 4:
                mRecButton.setBackground(getResources().getDrawable(R.drawable.layout_black_bg));
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe dispose, so the lifecycle methods can call it on requests that never started.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        // Mutes and pauses every channel before super.onPause, so no audio or decoding continues
        // while the screen is not in front.
        setMute(true);
        pauseAllChannel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the rotate-config observer on each resume, because the camera configuration
        // may have changed while the screen was away.
        getCameraRotateConfig();
        // Clears the encryption flag on every cached channel and re-posts it, so the icons start
        // unencrypted. netstreamCallback sets the flag again if a decrypt error arrives.
        for (Map.Entry<Integer, IconView.CameraInvalidState> integerCameraInvalidStateEntry : GlobalDataUtils.cameraInvalidStateMap.entrySet()) {
            IconView.CameraInvalidState invalidState = integerCameraInvalidStateEntry.getValue();
            invalidState.setEncryption(false);
            EventBus.getDefault().post(invalidState);
        }
        if (VersionManager.preview_drawC27CrossLine) {
            getC27CrossLineParam();
        }
        // Only the single-channel view has the adjustment panel. If the panel was open, the
        // sliders are zeroed before the GET, so old values from another channel are not shown
        // while loading.
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            mOverlayControlLayout.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(View.VISIBLE);
            if (mCurrentEditBtnState == EDIT_BTN_SAVE) {
                mEditBtn.setTag(EDIT_BTN_SAVE);
                mEditBtn.setText(getString(R.string.hide));
                showControlPannel();
                clearSeekBarValue();
                adjustmentImageTask(true, GET_VIDEO_PARAM, null);
            } else {
                mEditBtn.setTag(EDIT_BTN_DEFAULT);
                mEditBtn.setText(getString(R.string.edit));
                hideControlPannel();
            }
        }
        // The hide flag overrides whatever visibility the branch above chose.
        mEditBtn.setVisibility(VersionManager.preview_hideAdjustImage ? View.GONE : mEditBtn.getVisibility());
        // Restores the user's mute setting, undoing the forced mute from onPause.
        setMute(GlobalDataUtils.isSettingMute);
        if(VersionManager.preview_enableFaceMosaicIfSupport){
            GeneralImpl.getInstance().enableVideoMosaicIfSupport();
        }
        if(VersionManager.preview_enable_volume_control){
            mViewModel.getVolumeParam();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispose(mStartFlashDisposable);
        dispose(mDelayDisposable);
        dispose(remotePanlButtonDisposable);
        // Releases the wake lock only if it is still held, because the reverse-end alarm may
        // already have released it.
        if (screenOnWakelock != null && screenOnWakelock.isHeld()) {
            screenOnWakelock.release();
        }
        // Stops stream callbacks, so netstreamCallback no longer runs against a destroyed
        // fragment.
        RMNetSDK.unregisterStreamMsgCallback(this);

    }

    @Override
    public void onVideoFrameFocusListener(int selectedChannel) {
        super.onVideoFrameFocusListener(selectedChannel);
    }

    /**
     * Reads the sliders in the order chroma, light, contrast, saturation; startTask passes them in
     * that same order after the channel.
     */
    private int[] allVideoParamProgressess() {
        int[] progresses = new int[5];
        progresses[0] = mColoritySeekBar.getProgress();
        progresses[1] = mLightSeekBar.getProgress();
        progresses[2] = mContrastSeekBar.getProgress();
        progresses[3] = mSaturationSeekbar.getProgress();
        return progresses;
    }

    /**
     * Builds a full SET for mSelectedChannel that carries all four current slider values, not just
     * the one that moved, and shows no loading view. Each drag step queues one request on the
     * single scheduler.
     */
    private void startTask(SeekBar seekBar, int progress) {
        int[] progresses;
        seekBar.setProgress(progress);
        progresses = allVideoParamProgressess();
        adjustmentImageTask(false, SET_VIDEO_PARAM, new VideoParam(mSelectedChannel, progresses[0], progresses[1], progresses[2], progresses[3]));
    }

    /**
     * when fromUser == true,sendVideoParms
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Returns on programmatic setProgress calls from clearSeekBarValue and adjustmentImage, so
        // loading values into the sliders never sends them back to the device as a SET.
        if (!fromUser) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                Log.d(TAG, "onProgressChanged() 色度改变");
                mColorityTextView.setText(String.valueOf(progress));
                startTask(mColoritySeekBar, progress);
                break;
            case R.id.contrast_seekbar:
                Log.d(TAG, "onProgressChanged() 对比度改变");
                mContrastTextView.setText(String.valueOf(progress));
                startTask(mContrastSeekBar, progress);
                break;
            case R.id.light_seekbar:
                Log.d(TAG, "onProgressChanged() 亮度改变");
                mLightTextView.setText(String.valueOf(progress));
                startTask(mLightSeekBar, progress);
                break;
            case R.id.saturation_seekbar:
                Log.d(TAG, "onProgressChanged() 饱和度改变");
                mSaturationTextView.setText(String.valueOf(progress));
                startTask(mSaturationSeekbar, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStartTrackingTouch()");
        // Highlights the row being dragged; onStopTrackingTouch restores the default look for the
        // same row.
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                mColorityLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mColorityImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_colority_icon_selected));
                break;
            case R.id.contrast_seekbar:
                mContrastLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mContrastImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_contrast_icon_selected));
                break;
            case R.id.light_seekbar:
                mLightLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mLightImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_light_icon_selected));
                break;
            case R.id.saturation_seekbar:
                mSaturationLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mSaturationImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_saturation_icon_selected));
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.d(TAG, "onStopTrackingTouch()");
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                mColorityLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mColorityImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_colority_icon_default));
                break;
            case R.id.contrast_seekbar:
                mContrastLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mContrastImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_contrast_icon_default));
                break;
            case R.id.light_seekbar:
                mLightLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mLightImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_light_icon_default));
                break;
            case R.id.saturation_seekbar:
                mSaturationLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mSaturationImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_saturation_icon_default));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_controller_edit_btn:
                // The tag is always an Integer set in initViews, onResume or hideEditView. Opening
                // also stores EDIT_BTN_SAVE in the static state, so onResume and videoParamStatus
                // keep the panel loaded.
                if ((Integer) mEditBtn.getTag() == EDIT_BTN_DEFAULT) {
                    mCurrentEditBtnState = EDIT_BTN_SAVE;
                    mEditBtn.setTag(EDIT_BTN_SAVE);
                    mEditBtn.setText(getString(R.string.hide));
                    showControlPannel();
                    mPreviewControllerFrameLayout.setVisibility(View.VISIBLE);
                    clearSeekBarValue();
                    adjustmentImageTask(true, GET_VIDEO_PARAM, null);
                } else {
                    mCurrentEditBtnState = EDIT_BTN_DEFAULT;
                    mEditBtn.setTag(EDIT_BTN_DEFAULT);
                    mEditBtn.setText(getString(R.string.edit));
                    hideControlPannel();
                }
                break;
            case R.id.preview_left_ai_calibration_relativeLayout:
                toAiCalibrationHome();
                break;
            case R.id.preview_left_cam_switch12_relativeLayout:
                // Flips between cameras 0 and 1 on view channel 0, which switchCamera sends as
                // device channel 1. The on-screen index is updated later by
                // updateChannelCameraIndex, not here.
                int toChange = currentChannelOneCameraIndex == 0 ? 1 : 0;
                switchCamera(toChange, 0, true, true, false, () -> {
                },0);

                break;
            case R.id.preview_left_cam_switch34_relativeLayout:
                int toChangeChannelTwo = currentChannelTwoCameraIndex == 0 ? 1 : 0;
                switchCamera(toChangeChannelTwo, 1, true, true, false, () -> {},0);

                break;
            case R.id.preview_left_gps_osd_relativeLayout:
                setDisplayGpsOsdStatus();
                break;
            case R.id.preview_left_guide_on_relativeLayout:
                // Reads the stored guide-line flag, inverts it, saves it and broadcasts it for all
                // channels at once (single-channel flag false).
                boolean nextStatus = !SharedPreferencesUtil.getInstance(getActivity()).getGuidelineStatus();
                if (nextStatus) {
                    mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_on));
                } else {
                    mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_off));
                }
                SharedPreferencesUtil.getInstance(getActivity()).putGuidelineStatus(nextStatus);
                GuidlineEvent guidlineEvent = new GuidlineEvent();
                guidlineEvent.setForSingleChannel(false);
                guidlineEvent.setEnableGuildLines(nextStatus);
                EventBus.getDefault().post(guidlineEvent);
                break;
            case R.id.voiceOnOffLayout:
                // A false tag means sound is on, so this branch mutes. Both branches update the
                // global flag and the tag together, so the next click reads the new state.
                if (!(boolean) mPreviewLeftVoiceRelativeLayout.getTag()) {
                    GlobalDataUtils.isSettingMute = true;
                    mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
                    mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_off));
                    mPreviewLeftVoiceRelativeLayout.setTag(GlobalDataUtils.isSettingMute);
                } else {
                    GlobalDataUtils.isSettingMute = false;
                    mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
                    mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
                    mPreviewLeftVoiceRelativeLayout.setTag(GlobalDataUtils.isSettingMute);
                }
                setMute(GlobalDataUtils.isSettingMute);
                break;
        }
    }

    private void toAiCalibrationHome() {
        // Calibration cannot open while the stream is flagged as not decrypted; the flag is set
        // and cleared in netstreamCallback.
        if (MyApp.newInstance().isNotDecrypt) {
            Toast.makeText(getActivity(), getString(R.string.decrypt_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(getActivity(), AiCalibrationHomeActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            Toast.makeText(getActivity(), getString(R.string.regist_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param isFromAlarm:是否由报警引起--是，则等待解锁，恢复之前页面
     * updateView：点切换通道摄像头，需要切换current_video_page和全局selectchannel，BSD不需要
     */
    public void switchCamera(int toSwitchIndex, int chn, boolean updateView, boolean showSwitchCameraLoading, boolean isFromAlarm, CameraSwitchSuccessListener listener, int delaySecond) {
        if (!isFromAlarm) {//不是报警时，保存切换前的页面类型和通道
            videoFreameTypeWhenReceiveStartAlarm = mVideoFrameType.get();
            videoChannelWhenReceiveStartAlarm = mSelectedChannel;
        }
        if (updateView) {//不是报警且为分组的话，跳到单窗口
            // A manual switch from the grid view changes to the single view on chn. Alarm calls
            // never take this branch, even when the grid is shown.
            if (!isFromAlarm && mVideoFrameType == VideoFrameType.GROUP) {
                mVideoFrameType = VideoFrameType.SINGLE;
                mCurrentVideoPage = chn;
                mSelectedChannel = chn;
                mVideoLayout.showSingleSurface(mCurrentVideoPage);
                mIconLayout.showSingleSurface(mCurrentVideoPage);
                setEditViewStatus();
                setIndicatorViewItem(mDeviceChannelOfNums);
            } else {//跳转到相同的窗口单窗口播放
                // Redraws only when the target differs from the selected channel, so repeated
                // switches to the same channel cause no relayout.
                if (mSelectedChannel != chn) {
                    mSelectedChannel = chn;
                    mVideoLayout.showSingleSurface(chn);
                    mIconLayout.showSingleSurface(chn);
                    setEditViewStatus();
                    setIndicatorViewItem(mDeviceChannelOfNums);
                }
                if (isFromAlarm) {//报警引起时，切换回之前那个页面类型、通道
                    // Restores only when both values were saved and the current frame type differs
                    // from the saved one. The channel is set at once, and the layout change runs
                    // delaySecond seconds later on a main-thread Handler. For the grid, the page
                    // is channel / NUM_OF_CHANNELS_BY_PAGE; with four channels per page, channel 6
                    // gives page 1.
                    if (videoChannelWhenReceiveStartAlarm != -1 && videoFreameTypeWhenReceiveStartAlarm != -1) {
                        if (mVideoFrameType.get() != videoFreameTypeWhenReceiveStartAlarm) {
                            VideoFrameType tobeset = videoFreameTypeWhenReceiveStartAlarm == VideoFrameType.GROUP.get() ? VideoFrameType.GROUP : VideoFrameType.SINGLE;
                            mSelectedChannel = videoChannelWhenReceiveStartAlarm;
                            new Handler().postDelayed(() -> {
                                if (tobeset == VideoFrameType.GROUP) {
                                    mVideoFrameType = VideoFrameType.GROUP;
                                    mCurrentVideoPage = mSelectedChannel / NUM_OF_CHANNELS_BY_PAGE;
                                    switchMultieScreen(mCurrentVideoPage);
                                } else {
                                    mVideoFrameType = VideoFrameType.SINGLE;
                                    mCurrentVideoPage = mSelectedChannel;
                                    showSingleScreen(mCurrentVideoPage);
                                }
                                setEditViewStatus();
                                setIndicatorViewItem(mDeviceChannelOfNums);
                            }, delaySecond * 1000);
                        }
                    }
                }
            }
        }
        if (showSwitchCameraLoading) {//是否发送切换摄像头命令
            Observable.fromCallable(() -> {
                ChnSigInfo chnSigInfo = new ChnSigInfo();
                // The device numbers channels from 1, so view channel 0 is sent as 1; sig carries
                // the camera index.
                chnSigInfo.chn = chn + 1;
                chnSigInfo.sig = toSwitchIndex;
                return mGeneralImpl.switchChannelCamera(new ChnSigInfo[]{chnSigInfo});
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                // The listener runs only when the device returns 0. Other results and errors leave
                // it uncalled.
                if (result == 0) {
                    listener.onSwitchSuccess();
                }
            }, e -> ExceptionHandler.INSTANCE.handle(e));

        }
    }

    @Override
    public void onVideoFrameDoubleTapListener(int selectedIndex) {
        super.onVideoFrameDoubleTapListener(selectedIndex);
        // A double tap may switch between the grid and single views, so the edit button's
        // visibility is re-evaluated.
        setEditViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoParamStatus(MessageEvent.VideoParamStatus mVideoParamStatus) {
        // Ignored while the panel is closed; otherwise the sliders are zeroed and the values
        // re-read from the device.
        if (mCurrentEditBtnState == EDIT_BTN_DEFAULT) {
            return;
        }
        clearSeekBarValue();
        adjustmentImageTask(true, GET_VIDEO_PARAM, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePreviewShowLoading(MessageEvent.PreviewShowLoading mEvent) {
        mLiveDialogView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePreviewHideLoading(MessageEvent.PreviewDismissLoading mEvent) {
        mLiveDialogView.setVisibility(View.GONE);
    }

    /**
     * 设置编辑按钮状态
     */
    private void setEditViewStatus() {
        // Frame types other than SINGLE and GROUP leave the edit views as they are.
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            showEditView();
        } else if (mVideoFrameType == VideoFrameType.GROUP) {
            hideEditView();
        }
    }

    @Override
    public void netstreamCallback(STNetDevMsgType msgType, byte[] data, int length, int errorType) {
        super.netstreamCallback(msgType, data, length, errorType);
        // A decrypt error sets the app-wide flag and marks every cached channel that exists and is
        // usable as encrypted. It returns before parsing, because the payload is not channel JSON.
        if (msgType.getValue() == STNetDevMsgType.NMSG_STREAM_DECRYPE_ERROR.getValue()) {
            MyApp.newInstance().isNotDecrypt = true;
            for (Map.Entry<Integer, IconView.CameraInvalidState> entry : GlobalDataUtils.cameraInvalidStateMap.entrySet()) {
                if (!entry.getValue().isNoDevice() && !entry.getValue().isUnabale()) {
                    IconView.CameraInvalidState invalidState = entry.getValue();
                    invalidState.setEncryption(true);
                    EventBus.getDefault().post(invalidState);
                }
            }
            return;
        } else if (msgType.getValue() == STNetDevMsgType.NMSG_STREAM_DECRYPT_SUCCESS.getValue()) {//解密成功
            MyApp.newInstance().isNotDecrypt = false;
        }
        // Messages with no payload stop here, after the decrypt flags above have been updated.
        if (data == null) {
            return;
        }
        String jsonStr = new String(data, 0, data.length, Charset.forName("utf-8"));
        LogManager.d(TAG, "000 REQUESTALIVEVIDEO netstreamCallback  STNetDevMsgType: " + String.valueOf(msgType.getValue()) + "  ---  json is " + jsonStr);

        // Only these three message types are parsed. JSON with CHANNEL is treated as channel
        // status, and anything else containing FPSINFO as frame-rate data.
        if (msgType.getValue() == STNetDevMsgType.NMSG_DEV_CODE.getValue() || msgType.getValue() == STNetDevMsgType.NMSG_JSON.getValue()
                || msgType.getValue() == STNetDevMsgType.NMSG_FPS_INFO.getValue()) {//NMSG_FPS_INFO是帧率
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("CHANNEL")) {
                    int channel = jsonObject.getInt("CHANNEL");
                    int errorcode = jsonObject.getInt("ERRORCODE");
                    Log.d(TAG, "netstreamCallback: channel = " + channel + "errorcode  " + errorcode);//camera invalid
                    IconView.CameraInvalidState cameraInvalidState = null;
                    boolean isNotDecrypt = MyApp.newInstance().isNotDecrypt;
                    // Only error codes 0x1C, 0x52 and 0 build a state; the current decrypt flag is
                    // copied into it so the encryption overlay survives the update.
                    if (errorcode == 0x1C) {//无此通道
                        cameraInvalidState = new IconView.CameraInvalidState(true, false, isNotDecrypt, channel);
                    } else if (errorcode == 0x52) {//不可用状态
                        cameraInvalidState = new IconView.CameraInvalidState(false, true, isNotDecrypt, channel);
                    } else if (errorcode == 0x0) {
                        cameraInvalidState = new IconView.CameraInvalidState(false, false, isNotDecrypt, channel);
                    }
                    // Any other error code returns here, which also skips the light-status
                    // handling below for that message.
                    if (cameraInvalidState == null) {
                        return;
                    }
                    // The map keeps the latest state per channel; onResume and decrypt errors
                    // re-post from it.
                    GlobalDataUtils.cameraInvalidStateMap.put(channel, cameraInvalidState);
                    EventBus.getDefault().post(cameraInvalidState);
                    // Light status comes only in DEVINFOCHANGEUPLOAD messages with a PARAM.SVL
                    // block, and only light type 1 is acted on.
                    if (jsonObject.has("KEY") && "DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                        JSONObject param = jsonObject.getJSONObject("PARAM");
                        if (param.has("SVL")) {
                            JSONObject svl = param.getJSONObject("SVL");
                            int LT = svl.getInt("LT");
                            int rls = svl.getInt("RLS");
                            StateLight stateLight = new StateLight();
                            stateLight.setLightType(LT);
                            stateLight.setLightInfo(rls);
                            if (stateLight.getLightType() == 1) {
                                // The device now reports the status itself, so the polling timer
                                // from startRefreshBwcStatus is stopped.
                                dispose(mDelayDisposable);
                                if (stateLight.getLightInfo() == 0) {
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(0));
                                } else if (stateLight.getLightInfo() == 1) {
                                    is2HZ = false;
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(1));
                                } else if (stateLight.getLightInfo() == 2) {
                                    is2HZ = false;
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(2));
                                } else if (stateLight.getLightInfo() == 3) {
                                    is2HZ = true;
                                    EventBus.getDefault().post(new MsgEvent.RefreshPreviewBwcStatus(3));
                                }
                                // Cached even when RLS is outside 0..3, so a later
                                // showPreviewBwcStatus ignores that value in the same way.
                                mLightInfo = stateLight.getLightInfo();
                            }
                        }
                    }
                } else if (jsonStr.contains("FPSINFO")) {
                    FpsInfoEntity fpsInfoEntity = new Gson().fromJson(jsonStr, FpsInfoEntity.class);
                    if (mFpsInfoEntityHashMap == null) {
                        mFpsInfoEntityHashMap = new HashMap<>();
                    }
                    // Overwrites that channel's previous sample, then rebuilds the whole FPS text.
                    mFpsInfoEntityHashMap.put(fpsInfoEntity.fps.channel, fpsInfoEntity.fps);
                    updateFpsView();
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }

    }

    private void queryChannelCamera() {
        // Asks the device which camera each of channels 1 and 2 shows, using the same 1-based
        // channel numbers as switchCamera.
        ChnSigInfo chnSigInfo = new ChnSigInfo();
        chnSigInfo.chn = 1;
        ChnSigInfo chnSigInfo2 = new ChnSigInfo();
        chnSigInfo2.chn = 2;
        ChnSigInfo[] chnSigInfos = new ChnSigInfo[]{chnSigInfo, chnSigInfo2};
        Observable.fromCallable(() -> {
            String switchWords = mGeneralImpl.queryChannelCamera(chnSigInfos);
            JSONObject jsonObject = new JSONObject(switchWords);
            jsonObject = jsonObject.getJSONObject("RESPONSE");
            SwitchChannelCameraResultEntity resultEntity = new Gson().fromJson(jsonObject.toString(), SwitchChannelCameraResultEntity.class);
            // RxJava 2 fromCallable may not emit null, so an empty entity is passed on instead,
            // and updateChannelCameraIndex then decides whether anything changed.
            if (resultEntity == null) {
                resultEntity = new SwitchChannelCameraResultEntity();
            }
            return resultEntity;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> updateChannelCameraIndex(entity), e -> ExceptionHandler.INSTANCE.handle(e));
    }

    private void updateChannelCameraIndex(SwitchChannelCameraResultEntity entity) {
        // Only entries for channels 1 and 2 are used. With a null or empty list the indices and
        // labels stay as they were.
        if (entity != null && entity.getChannelCameraList() != null && entity.getChannelCameraList().size() > 0) {
            for (SwitchChannelCameraResultEntity.ChannelCamera item : entity.getChannelCameraList()) {
                if (item.getChannel() == 1) {
                    currentChannelOneCameraIndex = item.getCameraIndex();
                } else if (item.getChannel() == 2) {
                    currentChannelTwoCameraIndex = item.getCameraIndex();
                }
            }
            // The label text shows which camera order is active for each channel pair, based on
            // index 0 or 1.
            mChannelOneCamSwitchTesxtview.setText(getString(currentChannelOneCameraIndex == 0 ? R.string.preview_left_cam_1_2 : R.string.preview_left_cam_2_1));
            mChannelTwoCamSwitchTesxtview.setText(getString(currentChannelTwoCameraIndex == 0 ? R.string.preview_left_cam_3_4 : R.string.preview_left_cam_4_3));
        }
    }

    /**
     * Callback run after the IO alarm settings have been loaded and parsed.
     */
    interface QueryIOSettingFinishListener {
        void onQueryFinish();
    }


    private void queryIOAlarmSetting(QueryIOSettingFinishListener queryIOSettingFinishListener) {//本地保存io设置
        // Builds a request of the form
        // {"PARAMETER":{"MDVR":{"IOP":"?"}},"MODULE":"CONFIGMODEL","OPERATION":"GET"} and runs it
        // on the config executor from Constant.
        JSONObject all = new JSONObject();
        JSONObject parameter = new JSONObject();
        JSONObject mdvr = new JSONObject();
        try {
            mdvr.put("IOP", "?");
            parameter.put("MDVR", mdvr);
            all.put("PARAMETER", parameter);
            all.put("MODULE", "CONFIGMODEL");
            all.put("OPERATION", "GET");
            final byte[] buf = new byte[new Long(1024 * 4).intValue()];
            Observable.fromCallable(() -> mGeneralImpl.getMDVRConfig(all.toString()))
                    .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listResponses -> {
                                String entityString = listResponses.getResponseStr();
                                if (!TextUtils.isEmpty(entityString)) {
                                    JSONObject mdvrConfig = new JSONObject(entityString);
                                    mdvrConfig = mdvrConfig.getJSONObject("MDVR");
                                    JSONArray camp = mdvrConfig.getJSONArray("IOP");
                                    // The list keeps the order of the response's IOP array, and
                                    // switchCameraByAlarm indexes it by IO number minus 1.
                                    ioAlarmSettingEntityList = new Gson().fromJson(camp.toString(), new TypeToken<List<IOAlarmSettingEntity>>() {
                                    }.getType());//绑定数据的list
                                    // The listener runs only after a non-empty response has been
                                    // parsed.
                                    if (queryIOSettingFinishListener != null) {
                                        queryIOSettingFinishListener.onQueryFinish();
                                    }
                                } else {
                                    KLog.e("ai", "json result is null");
                                }
                            },
                            throwable -> {
                                ExceptionHandler.INSTANCE.handle(throwable);
                            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    private void switchCameraByAlarm(AlarmSwitchCameraEvent event) {
        int IOindex = event.getIOindex();
        boolean isCarReverseAlarm = event.isCarReverseAlarm();
        // A start alarm asks for camera 1 and an end alarm for camera 0. The end case is also the
        // one passed to switchCamera as coming from an alarm, so it restores the saved view.
        int whichCameraIndex = event.isStartAlarm() ? 1 : 0;
        // While in reverse mode, only the reverse-end event gets through; it leaves the mode and
        // releases the wake lock before the normal linkage below.
        if (isInReverseMode) {
            if (!event.isCarReverseAlarm() || whichCameraIndex != 0) {//在倒车模式，其余报警不响应
                return;
            }
            isInReverseMode = false;
            if (screenOnWakelock != null) {
                screenOnWakelock.release();
            }
        } else if (event.isCarReverseAlarm() && whichCameraIndex != 0) {
            // The reverse start acquires a bright-screen wake lock that also wakes the display. It
            // is held until the reverse end or onDestroy.
            isInReverseMode = true;
            //点亮屏幕并保持常亮
            PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            screenOnWakelock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "symetia::tag");
            screenOnWakelock.acquire();
        }
        // The reverse-mode changes above still take effect when the IO settings have not loaded
        // yet.
        if (ioAlarmSettingEntityList == null) {
            return;
        }
        if (IOindex > ioAlarmSettingEntityList.size()) {
            return;
        }
        // IO indices are 1-based, so IO 1 is list item 0.
        IOAlarmSettingEntity item = ioAlarmSettingEntityList.get(IOindex - 1);
        if (item.getEnable() == 0) {
            return;
        }
        if (item.getLinkSetting() == null) {
            return;
        }
        // Link type 1 is passed as updateView, so only then does the preview layout change;
        // otherwise only the camera command can be sent.
        boolean linkedAll = item.getLinkSetting().getLinkChannelType() == 1;
        if (item.getLinkSetting().getLinkedChannel().length == 0) {
            return;
        }
        // Only the first linked channel is used, converted from 1-based; a stored 0 gives -1,
        // which returns below.
        int channelToSwitchTo = item.getLinkSetting().getLinkedChannel()[0] - 1;
        // The camera switch command is sent only for a reverse alarm linked to channel index 1,
        // which is device channel 2.
        boolean shouldReverse = isCarReverseAlarm && channelToSwitchTo == 1;
        // The reverse end restores the view at once; every other event waits the configured link
        // time, which switchCamera treats as seconds.
        int wiatTimeBeforeSwitch = (event.isCarReverseAlarm() && whichCameraIndex == 0) ? 0 : item.getLinkSetting().getLinkedTime();
        if (channelToSwitchTo < 0) {
            return;
        }
        // Example: IO 2 links channel 2 with link type 1. Reverse start saves the current view,
        // shows channel index 1 alone and sends camera 1 to device channel 2. Reverse end sends
        // camera 0 and restores the saved view after 0 s.
        switchCamera(whichCameraIndex, channelToSwitchTo, linkedAll, shouldReverse, whichCameraIndex == 0, () -> {
        }, wiatTimeBeforeSwitch);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onAlarmEvent(AlarmSwitchCameraEvent event) {
        switchCameraByAlarm(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelCameraSwitchedEvent(SwitchChannelCameraResultEntity event) {
        // A switch result posted on the bus refreshes the cached indices and the labels in the
        // same way as the initial query.
        updateChannelCameraIndex(event);
    }

    /**
     * Resets the button to its edit label and closes the panel, but leaves mCurrentEditBtnState
     * unchanged, so onResume may reopen the panel in the single view.
     */
    public void hideEditView() {
        mEditBtn.setVisibility(View.GONE);
        mPreviewControllerFrameLayout.setVisibility(View.GONE);
        mEditBtn.setTag(EDIT_BTN_DEFAULT);
        mEditBtn.setText(getString(R.string.edit));
    }

    public void showEditView() {
        // The hide flag still wins when the edit views are shown again.
        mEditBtn.setVisibility(VersionManager.preview_hideAdjustImage ? View.GONE : View.VISIBLE);
        mOverlayControlLayout.setVisibility(View.VISIBLE);
    }

    public void hideControlPannel() {
        mPreviewControllerFrameLayout.setVisibility(View.GONE);
    }

    public void showControlPannel() {
        mPreviewControllerFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called on the main thread, and only after the device accepts a camera switch with result 0.
     */
    public interface CameraSwitchSuccessListener {
        void onSwitchSuccess();
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * A GET reads the selected channel's image values into the sliders, and a SET pushes videoMsg.
     * Calls run one at a time, in order, on a single worker thread.
     */
    private void adjustmentImageTask(boolean showLoadingDialog, int getOrSetFlag, final VideoParam videoMsg) {
        if (showLoadingDialog) {
            showLoadingView();
        }
        // Schedulers.single runs a GET and the SETs one after another, so a read never overlaps a
        // write in progress.
        Observable.fromCallable(() -> {
            if (getOrSetFlag == GET_VIDEO_PARAM) {
                return mIpreview.getParams(mSelectedChannel);
            } else {
                // Marking the SET result with SET_VIDEO_PARAM lets the subscriber below skip it,
                // so sliders are filled only from GET results.
                videoMsg.setMarkerStatus(SET_VIDEO_PARAM);//为了判断异步线程已执行结束
                videoMsg.setErrorCode(mIpreview.setVideoParam(videoMsg));
                return videoMsg;
            }
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // The loading view is hidden before the null and marker checks, so it never
                    // stays visible after a finished request.
                    if (showLoadingDialog) {
                        hideLoadingView();
                    }
                    if (msg == null) {
                        return;
                    }
                    // Only a result marked GET_VIDEO_PARAM fills the sliders; SET results are
                    // dropped here.
                    if (msg.getMarkerStatus() == GET_VIDEO_PARAM) {
                        adjustmentImage(msg);
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Copies device values into the sliders and labels. setProgress here reports fromUser false,
     * so onProgressChanged sends nothing back.
     */
    private void adjustmentImage(VideoParam videoParam) {
        int colority = videoParam.getChorma();
        int light = videoParam.getBright();
        int contrast = videoParam.getContrast();
        int saturation = videoParam.getSatura();
        mColoritySeekBar.setProgress(colority);
        mColorityTextView.setText(String.valueOf(colority));
        mLightSeekBar.setProgress(light);
        mLightTextView.setText(String.valueOf(light));
        mContrastSeekBar.setProgress(contrast);
        mContrastTextView.setText(String.valueOf(contrast));
        mSaturationSeekbar.setProgress(saturation);
        mSaturationTextView.setText(String.valueOf(saturation));
    }

    /**
     * Zeroes all four sliders and labels without sending a SET, for the same fromUser reason.
     */
    public void clearSeekBarValue() {
        mColoritySeekBar.setProgress(0);
        mColorityTextView.setText(String.valueOf(0));
        mLightSeekBar.setProgress(0);
        mLightTextView.setText(String.valueOf(0));
        mContrastSeekBar.setProgress(0);
        mContrastTextView.setText(String.valueOf(0));
        mSaturationSeekbar.setProgress(0);
        mSaturationTextView.setText(String.valueOf(0));
    }

    public void getCameraRotateConfig() {
        // Removes earlier observers first, because this runs on every resume and unhide and would
        // otherwise stack duplicate observers.
        mViewModel.mLiveData_getPacComplete.removeObservers(this);
        mViewModel.mLiveData_getPacComplete.observe(this, b -> {
            if (b == null) {
                return;
            }
            // A true result reloads the camera info. The rotation is applied only when the
            // fixed-channel flag is off, matching doBusiness.
            if (b) {
                mMdvrInfos = GlobalDataUtils.getInstance().getCameraInfo();
                if (!VersionManager.preview_fixedChannel2) {
                    updateUIRotateConfig(mMdvrInfos);
                }
            }
            // Resetting to null stops a later observe from replaying this handled result; the null
            // check above skips that reset value.
            mViewModel.mLiveData_getPacComplete.setValue(null);
        });
        // The request starts after the observer is in place, so its result is not missed.
        mViewModel.getPCA();
    }

    public void getC27CrossLineParam() {
        // Starts loading the C27 parameters through a fragment-scoped view model; this fragment
        // does not handle the result here.
        ViewModelProviders.of(this).get(C27CalibrationViewModel.class)
                .getAllC27Param();
    }

    private void setDisplayGpsOsdStatus() {
        // Always passes true, so this item only hides the OSD and never shows it again.
        Observable.fromCallable(() -> mGeneralImpl.hideGpsOsd(true))
                .subscribeOn(Schedulers.newThread())
                .doOnNext(integer -> {
                    VersionManager.preview_onlyUseSubStreamPreview = true;
                    switchStream(mSelectedChannel, STEnumType.STStreamType.SUB);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    LogManager.d(TAG, "setDisplayGpsOsdStatus result = " + String.valueOf(integer) + " set completed");
                    ToastUtils.getInstance().showToast(getContext(), getString(R.string.preview_set_gpsosd_success));
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    public static void restoreInitState() {
        // Resets the shared edit state, so the next instance starts with the panel closed.
        mCurrentEditBtnState = EDIT_BTN_DEFAULT;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again repeats most of onResume's refresh work and resumes the
        // visible channels. Hiding it mutes and pauses every channel like onPause and records the
        // time.
        if (!hidden) {
            setIndicatorViewSelected(mCurrentVideoPage);
            getCameraRotateConfig();
            LogManager.d(TAG, "onHiddenChanged - resumeVisiableChannelAfterPause ");
            resumeVisiableChannelAfterPause();
            if(VersionManager.preview_enableFaceMosaicIfSupport){
                KLog.e("ai","setopen resul  = "+ String.valueOf(GeneralImpl.getInstance().enableVideoMosaicIfSupport()));
            }
            if(VersionManager.preview_enable_volume_control){
                mViewModel.getVolumeParam();
            }
            if (VersionManager.preview_drawC27CrossLine) {
                getC27CrossLineParam();
            }
        } else {
            setMute(true);
            pauseAllChannel();
            lastHiddenTime = System.currentTimeMillis();
        }
    }

    private void updateFpsView() {
        if (mFpsInfoEntityHashMap == null) {
            return;
        }
        // Channels are sorted so the lines always appear in channel order, whatever the map order.
        Integer[] channels = mFpsInfoEntityHashMap.keySet().toArray(new Integer[]{});
        Arrays.sort(channels);
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer channel : channels) {
            FpsInfoEntity.FpsData fpsData = mFpsInfoEntityHashMap.get(channel);
            String fpsStr = fpsData.receiveFps;
            String decodeStr = fpsData.decodeFps;
            // Channels are shown from 1 and the rates are truncated, not rounded. For example,
            // channel 0 with receive rate "24.7" becomes "CH1    ReceiveFPS:24".
            stringBuilder.append("CH").append(channel + 1).append("    ");
            stringBuilder.append("ReceiveFPS:").append((int) Float.parseFloat(fpsStr)).append("    ");
            stringBuilder.append("DecodeFPS:").append((int) Float.parseFloat(decodeStr)).append("    ");
            stringBuilder.append("\n");
        }
        String result = stringBuilder.toString();
        // Posted with runOnUiThread, so the TextView is updated on the UI thread whichever thread
        // delivered the stream callback.
        getActivity().runOnUiThread(() -> {
            mTextFps.setText(result);
            mTextFps.setTextColor(Color.RED);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onWifiTextClick(MsgEvent.WifiTextClickEvent event) {
        // The first tap resets the count to 0, and each later tap less than 500 ms after the
        // previous one adds 1. For example, taps at 0, 300, 600, 900, 1200 and 1500 ms reach 5 on
        // the sixth tap and toggle the FPS text, then the count starts over.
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
            mTextFps.setVisibility(mTextFps.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onPageSlip(MessageEvent.SlipPage mPage) {}
}
