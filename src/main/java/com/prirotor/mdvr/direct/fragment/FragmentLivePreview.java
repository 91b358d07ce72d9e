/*
 * Shows the live video preview, with a panel of four image sliders (chroma, brightness, contrast,
 * saturation), sound, snapshot, guideline and per-channel camera-switch controls. A child
 * FragmentVideoView draws the video and calls back here when the layout or page changes; those
 * callbacks set mCurrentChannel, and MyAsyncTask then reads or writes that channel's image
 * parameters off the main thread. Camera switching runs through RxJava: the camera query, and the
 * IO alarm settings it loads afterwards, feed onAlarmEvent, which decides whether an alarm
 * switches the view or the camera. Mute and panel state are kept in static fields, so they outlive
 * a single fragment instance.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.Account;
import com.seldetor.video.entity.GuidlineEvent;
import com.seldetor.video.entity.SwitchChannelCameraResultEntity;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.fragment.FragmentVideoView;
import com.seldetor.video.listener.IndicatorViewPager;
import com.seldetor.video.listener.OnVideoFrameChangedListener;
import com.seldetor.video.listener.OnVideoPageChangeListener;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.utils.SharedPreferencesUtil;
import com.seldetor.video.view.IndicatorView;
import com.socks.library.KLog;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MdvrInfo;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.AlarmSwitchCameraEvent;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;
import com.prirotor.mdvr.direct.util.GsonUtils;
import com.prirotor.mdvr.direct.versions.VersionHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the video child fragment and receives its frame, page and pager callbacks, while also
 * acting as the listener for the seek bars and for every clickable control in the layout.
 */
public class FragmentLivePreview extends BasePreFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, OnVideoFrameChangedListener, OnVideoPageChangeListener, IndicatorViewPager {

    private static final String TAG = "FragmentLivePreview";
    private static final boolean DEBUG = true;
    /**
     * mPreviewImpl reads and writes image parameters inside MyAsyncTask. mGeneralImpl handles the
     * camera switch, the camera query and the configuration request, always from an io-scheduler
     * callable.
     */
    private final IPreview mPreviewImpl = PreviewImpl.getInstance();
    private final GeneralImpl mGeneralImpl = GeneralImpl.getInstance(0);
    private static final int STATUS_BITS = 0xF;
    private Button mEditBtn;
    private FrameLayout mPreviewControllerFrameLayout;
    private SeekBar mColoritySeekBar;
    private LinearLayout mColorityLinearLayout;
    private ImageView mColorityImageView;
    private TextView mColorityTextView;
    private SeekBar mContrastSeekBar;
    private LinearLayout mContrastLinearLayout;
    private ImageView mContrastImageView;
    private TextView mContrastTextView;
    private SeekBar mSaturationSeekbar;
    private LinearLayout mSaturationLinearLayout;
    private ImageView mSaturationImageView;
    private TextView mSaturationTextView;
    private SeekBar mLightSeekBar;
    private LinearLayout mLightLinearLayout;
    private ImageView mLightImageView;
    private TextView mLightTextView;
    private MyAsyncTask myAsyncTask;
    /**
     * These codes are the first argument passed to MyAsyncTask and are also stamped on the
     * returned VideoParam as its marker status, so onPostExecute can tell a read result from a
     * write result.
     */
    private static final int SET_VIDEO_PARAM = 1;
    private static final int GET_VIDEO_PARAM = 0;
    private Account mAccount;
    private FragmentVideoView mFragmentVideoView;
    private View mLoadingView;
    /**
     * Static, so it survives across fragment instances. EDIT_BTN_HIDE_STATE means the panel is
     * open, because the button then reads "hide". The default 0 (EDIT_BTN_SHOW_STATE) means the
     * panel starts closed.
     */
    private static volatile int mCurrentEditBtnState;
    /**
     * Channel whose parameters MyAsyncTask reads and writes. It is updated from the frame-change
     * and page-change callbacks and also saved by switchCamera before an alarm.
     */
    private int mCurrentChannel;
    private Fragment mParentFragment;
    private RelativeLayout mPreviewLeftVoiceRelativeLayout;
    private ImageView mPreviewLeftVoiceImageView;
    private TextView mPreviewLeftVoiceTextView;
    /**
     * The user's chosen sound state, static so it survives recreation. onPause mutes the player
     * without changing this value, so onResume can restore it.
     */
    private static volatile boolean isMute = false;
    private View mLiveDialogView;
    private RelativeLayout mPreviewLeftPhotoRelativeLayout;
    private RelativeLayout mChannelOneCamSwitchLayout, mChannelTwoCamSwitchLayout;
    private TextView mChannelOneCamSwitchTesxtview, mChannelTwoCamSwitchTesxtview;

    private static final int EDIT_BTN_SHOW_STATE = 0;
    private static final int EDIT_BTN_HIDE_STATE = 1;
    private static int mEditBtnState = EDIT_BTN_HIDE_STATE;//默认编辑按钮处于隐藏状态
    private LoginResult loginResult;
    private RelativeLayout mPreviewLeftGuideLineRelativeLayout;
    private ImageView mPreviewLeftGuideLineImageView;
    private TextView mPreviewLeftGuideLineTextView;
    private IndicatorView mIndicatorView;


    public static FragmentLivePreview newInstance() {
        FragmentLivePreview fragmentLivePreview = new FragmentLivePreview();
        return fragmentLivePreview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the view exists because onCreateView takes the total channel count from it.
        loginResult = GlobalDataUtils.getInstance().getLoginResult();
        calculateVideoViewSize();
        // Registration lasts from onCreate until onDestroy, so alarm and camera-switch events keep
        // arriving for that whole span.
        EventBus.getDefault().register(this);
    }

    public void setParentFragment(Fragment parentFragment) {
        mParentFragment = parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_preview, container, false);
        mPreviewLeftVoiceRelativeLayout = (RelativeLayout) view.findViewById(R.id.preview_left_voice_on_relativeLayout);
        mPreviewLeftVoiceRelativeLayout.setOnClickListener(this);
        mPreviewLeftPhotoRelativeLayout = (RelativeLayout) view.findViewById(R.id.preview_left_photo_relativeLayout);
        mPreviewLeftPhotoRelativeLayout.setOnClickListener(this);
        // The tag holds the current mute Boolean, and onClick reads it to decide which way to
        // toggle.
        mPreviewLeftVoiceRelativeLayout.setTag(isMute);
        mPreviewLeftVoiceImageView = (ImageView) view.findViewById(R.id.preview_left_voice_on_imageview);
        mPreviewLeftVoiceTextView = (TextView) view.findViewById(R.id.preview_left_voice_textview);

        mPreviewLeftGuideLineRelativeLayout = (RelativeLayout) view.findViewById(R.id.preview_left_guide_on_relativeLayout);
        mPreviewLeftGuideLineImageView = (ImageView) view.findViewById(R.id.preview_left_guideline_on_imageview);
        mPreviewLeftGuideLineTextView = (TextView) view.findViewById(R.id.preview_left_guideline_textview);
        mPreviewLeftGuideLineRelativeLayout.setOnClickListener(this);
        // The guideline label reflects the stored preference, and the same preference is flipped
        // in onClick.
        boolean guideOpen = SharedPreferencesUtil.getInstance(getActivity()).getGuidelineStatus();
        if (guideOpen) {
            mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_on));
        } else {
            mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_off));
        }

        mChannelOneCamSwitchLayout = (RelativeLayout) view.findViewById(R.id.preview_left_cam_switch12_relativeLayout);
        mChannelOneCamSwitchTesxtview = (TextView) view.findViewById(R.id.preview_left_cam_switch12_textview);
        mChannelTwoCamSwitchLayout = (RelativeLayout) view.findViewById(R.id.preview_left_cam_switch34_relativeLayout);
        mChannelTwoCamSwitchTesxtview = (TextView) view.findViewById(R.id.preview_left_cam_switch34_textview);

        mChannelOneCamSwitchLayout.setOnClickListener(this);
        mChannelTwoCamSwitchLayout.setOnClickListener(this);

        // The camera query, and the IO alarm settings load chained behind it, only run when this
        // flag is set. Otherwise ioAlarmSettingEntityList stays null and onAlarmEvent ignores
        // every alarm.
        if (VersionHolder.getPreview().showSwitchCameras()) {
            mChannelOneCamSwitchLayout.setVisibility(View.VISIBLE);
            mChannelTwoCamSwitchLayout.setVisibility(View.VISIBLE);
            queryChannelCamera();
        }

        if (!isMute) {
            mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
            mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
        } else {
            mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
            mPreviewLeftVoiceTextView.setText(R.string.preview_left_voice_off);
        }
        mPreviewControllerFrameLayout = (FrameLayout) view.findViewById(R.id.preview_controller_framelayout);
        mColorityLinearLayout = (LinearLayout) view.findViewById(R.id.colority_linearlayout);
        mColoritySeekBar = (SeekBar) view.findViewById(R.id.colority_seekbar);
        mColoritySeekBar.setOnSeekBarChangeListener(this);
        // Each of the four bars spans 0 to 63, and device values are written straight into the
        // bars without scaling.
        mColoritySeekBar.setMax(63);
        mColorityTextView = (TextView) view.findViewById(R.id.colority_textview);
        mColorityImageView = (ImageView) view.findViewById(R.id.colority_imageview);

        mContrastLinearLayout = (LinearLayout) view.findViewById(R.id.contrast_linearlayout);
        mContrastSeekBar = (SeekBar) view.findViewById(R.id.contrast_seekbar);
        mContrastSeekBar.setOnSeekBarChangeListener(this);
        mContrastSeekBar.setMax(63);
        mContrastTextView = (TextView) view.findViewById(R.id.contrast_textview);
        mContrastImageView = (ImageView) view.findViewById(R.id.contrast_imageview);

        mSaturationLinearLayout = (LinearLayout) view.findViewById(R.id.saturation_linearlayout);
        mSaturationSeekbar = (SeekBar) view.findViewById(R.id.saturation_seekbar);
        mSaturationSeekbar.setOnSeekBarChangeListener(this);
        mSaturationSeekbar.setMax(63);
        mSaturationTextView = (TextView) view.findViewById(R.id.saturation_textview);
        mSaturationImageView = (ImageView) view.findViewById(R.id.saturation_imageview);

        mLightLinearLayout = (LinearLayout) view.findViewById(R.id.light_linearlayout);
        mLightSeekBar = (SeekBar) view.findViewById(R.id.light_seekbar);
        mLightSeekBar.setOnSeekBarChangeListener(this);
        mLightSeekBar.setMax(63);
        mLightTextView = (TextView) view.findViewById(R.id.light_textview);
        mLightImageView = (ImageView) view.findViewById(R.id.light_imageview);
        mEditBtn = (Button) view.findViewById(R.id.preview_controller_edit_btn);
        // The first click opens the panel.
        mEditBtn.setTag(EDIT_BTN_SHOW_STATE);
        mEditBtn.setOnClickListener(this);
        mLoadingView = view.findViewById(R.id.preview_progressBar);
        mIndicatorView = (IndicatorView) view.findViewById(R.id.id_indicator);
        if ((DEBUG)) {
            Log.d(TAG, "onCreateView()  mIndicatorView=" + mIndicatorView);
        }

        mLiveDialogView = view.findViewById(R.id.live_progressBar);
        MyApp myApp = (MyApp) getActivity().getApplication();
        int totalChannelCount = loginResult.getChannel();
        int totalChannelBits = (int) int2Bits(totalChannelCount);
        int focusChannel = GlobalDataUtils.mFocusChannel;
        // The account gets the login channel count, the value int2Bits derives from it, the global
        // focus channel and the current frame-type code from the base class field.
        mAccount = new Account("", totalChannelCount, totalChannelBits, focusChannel, totalChannelBits, mVideoFrameType.get());
        mFragmentVideoView = FragmentVideoView.newInstance(mAccount);
        MdvrInfo[] mdvrInfos = GsonUtils.getMdvrInfos(GlobalDataUtils.getInstance().getCameraInfoStr());
        mFragmentVideoView.setMdvrInfos(mdvrInfos);
        mFragmentVideoView.setMute(isMute);
        mFragmentVideoView.setOnVideoFrameChangedListener(this);
        mFragmentVideoView.setIndicatorViewPager(this);
        mFragmentVideoView.setOnVideoPageChangeListener(this);
        // commitAllowingStateLoss does not throw if the host's state has already been saved. A new
        // video fragment is added to preview_container every time the view is created.
        getChildFragmentManager().beginTransaction().add(R.id.preview_container, mFragmentVideoView).commitAllowingStateLoss();
        return view;
    }

    @Override
    public void onPause() {
        // Mutes the player only; isMute keeps the user's choice for onResume.
        setMute(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMute(isMute);
        // The edit button and panel only apply to the single-channel layout.
        if (mVideoFrameType == VideoFrameType.SINGLE) {
            mEditBtn.setVisibility(View.VISIBLE);
            // The panel was open when the fragment left, so it is reopened and the bars are zeroed
            // and refetched for the current channel.
            if (mCurrentEditBtnState == EDIT_BTN_HIDE_STATE) {
                mEditBtn.setTag(EDIT_BTN_HIDE_STATE);
                mEditBtn.setText(getString(R.string.hide));
                showControlPannel();
                clearSeekBarValue();
                // Any earlier task is cancelled so that its late result cannot overwrite the new
                // fetch.
                if (myAsyncTask != null) {
                    myAsyncTask.cancel(true);
                    myAsyncTask = null;
                }
                myAsyncTask = new MyAsyncTask(true);
                myAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), GET_VIDEO_PARAM);
            } else {
                mEditBtn.setTag(EDIT_BTN_SHOW_STATE);
                mEditBtn.setText(getString(R.string.edit));
                hideControlPannel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
        EventBus.getDefault().unregister(this);
        // Saves the video fragment's layout and first channel of the page before teardown.
        mVideoFrameType = mFragmentVideoView.getmVideoFrameType();
        mCurrentChannel = mFragmentVideoView.getFirstChannelOfPage();
        if (!isMute) {
            setMute(true);
        }

    }

    /**
     * Order matters: the slots are chroma, light, contrast and saturation, which is the order
     * doInBackground reads params[1] to params[4].
     */
    private int[] allVideoParamProgressess() {
        int[] progressess = new int[5];
        progressess[0] = mColoritySeekBar.getProgress();
        progressess[1] = mLightSeekBar.getProgress();
        progressess[2] = mContrastSeekBar.getProgress();
        progressess[3] = mSaturationSeekbar.getProgress();
        return progressess;
    }

    /**
     * Pushes the full set of four values after one bar moves. For example, with chroma 10,
     * contrast 30 and saturation 40, dragging light to 20 sends SET_VIDEO_PARAM, 10, 20, 30, 40,
     * -1 to the device.
     */
    private void startTask(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        int[] progresses = allVideoParamProgressess();
        // A cancelled AsyncTask never reaches onPostExecute, so the loading view is hidden here in
        // case the cancelled task had shown it.
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
            hideLoadingView();
        }

        LogManager.d(TAG, progresses.toString());
        myAsyncTask = new MyAsyncTask(false);
        myAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), SET_VIDEO_PARAM, progresses[0], progresses[1],
                progresses[2], progresses[3], -1);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d(TAG, "onProgressChanged(" + progress + "," + fromUser +")" );
        // Programmatic setProgress calls (clearSeekBarValue, startTask, onPostExecute) report
        // fromUser false. Returning here keeps device values loaded into the bars from being
        // written straight back.
        if (!fromUser) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                if ((DEBUG)) {
                    Log.d(TAG, "onProgressChanged() 色度改变");
                }
                mColorityTextView.setText(String.valueOf(progress));
                startTask(mColoritySeekBar, progress);
                break;
            case R.id.light_seekbar:
                if ((DEBUG)) {
                    Log.d(TAG, "onProgressChanged() 亮度改变");
                }
                mLightTextView.setText(String.valueOf(progress));
                startTask(mLightSeekBar, progress);
                break;
            case R.id.saturation_seekbar:
                if ((DEBUG)) {
                    Log.d(TAG, "onProgressChanged() 饱和度改变");
                }
                mSaturationTextView.setText(String.valueOf(progress));
                startTask(mSaturationSeekbar, progress);
                break;
            case R.id.contrast_seekbar:
                if ((DEBUG)) {
                    Log.d(TAG, "onProgressChanged() 对比度改变");
                }
                mContrastTextView.setText(String.valueOf(progress));
                startTask(mContrastSeekBar, progress);
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if ((DEBUG)) {
            Log.d(TAG, "onStartTrackingTouch()");
        }
        // Highlights the dragged control while it is touched, and onStopTrackingTouch restores the
        // default look.
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                mColorityLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mColorityImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_colority_icon_selected));
                break;
            case R.id.light_seekbar:
                mLightLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mLightImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_light_icon_selected));
                break;
            case R.id.saturation_seekbar:
                mSaturationLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mSaturationImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_saturation_icon_selected));
                break;
            case R.id.contrast_seekbar:
                mContrastLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_selected);
                mContrastImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_contrast_icon_selected));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if ((DEBUG)) {
            Log.d(TAG, "onStopTrackingTouch()");
        }
        switch (seekBar.getId()) {
            case R.id.colority_seekbar:
                mColorityLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mColorityImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_colority_icon_default));
                break;
            case R.id.light_seekbar:
                mLightLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mLightImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_light_icon_default));
                break;
            case R.id.saturation_seekbar:
                mSaturationLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mSaturationImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_saturation_icon_default));
                break;
            case R.id.contrast_seekbar:
                mContrastLinearLayout.setBackgroundResource(R.drawable.preview_controller_btn_bg_default);
                mContrastImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_controller_contrast_icon_default));
                break;
            default:
                break;
        }
    }


    /**
     * Does nothing until onCreateView has created the video fragment. It both records the flag on
     * the player and opens or closes the sound.
     */
    protected void setMute(boolean mMute) {
        if (mFragmentVideoView != null) {
            mFragmentVideoView.setMute(mMute);
            if (mMute) {
                mFragmentVideoView.closeSound();
            } else {
                mFragmentVideoView.openSound();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_controller_edit_btn:
                // The tag EDIT_BTN_SHOW_STATE means the panel is closed, so this tap opens it. The
                // open state is recorded statically, then the bars are zeroed and refetched,
                // cancelling any earlier task first.
                if ((Integer) mEditBtn.getTag() == EDIT_BTN_SHOW_STATE) {
                    mCurrentEditBtnState = EDIT_BTN_HIDE_STATE;
                    mEditBtn.setTag(EDIT_BTN_HIDE_STATE);
                    mEditBtn.setText(getString(R.string.hide));
                    showControlPannel();
                    mPreviewControllerFrameLayout.setVisibility(View.VISIBLE);
                    clearSeekBarValue();
                    if (myAsyncTask != null) {
                        myAsyncTask.cancel(true);
                        myAsyncTask = null;
                    }
                    myAsyncTask = new MyAsyncTask(true);
                    myAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), GET_VIDEO_PARAM);
                } else {
                    // Closing only hides the panel; a task already running still finishes and
                    // fills the bars.
                    mCurrentEditBtnState = EDIT_BTN_SHOW_STATE;
                    mEditBtn.setTag(EDIT_BTN_SHOW_STATE);
                    mEditBtn.setText(getString(R.string.edit));
                    hideControlPannel();
                }
                break;

            case R.id.preview_left_voice_on_relativeLayout:
                // Flips the mute state stored in the tag, updates the icon and text, and then
                // applies the new state to the player.
                if (!(Boolean) mPreviewLeftVoiceRelativeLayout.getTag()) {
                    isMute = true;
                    mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_off_selector));
                    mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_off));
                    mPreviewLeftVoiceRelativeLayout.setTag(isMute);
                } else {
                    isMute = false;
                    mPreviewLeftVoiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.preview_left_icon_voice_on_selector));
                    mPreviewLeftVoiceTextView.setText(getResources().getString(R.string.preview_left_voice_on));
                    mPreviewLeftVoiceRelativeLayout.setTag(isMute);
                }
                setMute(isMute);
                break;

            case R.id.preview_left_photo_relativeLayout:
                // The snapshot dialog is shown as a child fragment under this fragment's TAG.
                new FragmentSnapshotDialog().show(getChildFragmentManager(), TAG);
                break;
            case R.id.preview_left_cam_switch12_relativeLayout:
                // Toggles the first channel between camera 0 and 1 based on the last known index.
                // That index only changes in updateChannelCameraIndex, so the listener is empty.
                // The second button does the same for the second channel.
                switchCamera(currentChannelOneCameraIndex == 0 ? 1 : 0, 0, true, true,false, ()->{});
                break;
            case R.id.preview_left_cam_switch34_relativeLayout:
                switchCamera(currentChannelTwoCameraIndex == 0 ? 1 : 0, 1, true, true,false, ()->{});
                break;

            case R.id.preview_left_guide_on_relativeLayout:
                // Flips the stored preference, relabels the control and broadcasts the new state
                // to all subscribers as an event for every channel, not a single one.
                boolean guidelineStatus = SharedPreferencesUtil.getInstance(getActivity()).getGuidelineStatus();
                if (!guidelineStatus) {
                    guidelineStatus = true;
                    mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_on));
                } else {
                    guidelineStatus = false;
                    mPreviewLeftGuideLineTextView.setText(getResources().getString(R.string.preview_left_guide_off));
                }
                SharedPreferencesUtil.getInstance(getActivity()).putGuidelineStatus(guidelineStatus);
                GuidlineEvent guidlineEvent = new GuidlineEvent();
                guidlineEvent.setForSingleChannel(false);
                guidlineEvent.setEnableGuildLines(guidelineStatus);
                EventBus.getDefault().post(guidlineEvent);
                break;
            default:
                break;
        }
    }

    /**
     * Called on the main thread, only when the device returns 0 for a camera switch.
     */
    public interface CameraSwitchSuccessListener {
        void onSwitchSuccess();
    }

    /**
     * channelIndex is 0-based. The flags separate the view change (needSwitchVideoView), the
     * device camera change (needSwitchVideo) and the end of an alarm (isStopAlarm), which restores
     * the layout saved when the alarm began.
     */
    public void switchCamera(int cameraIndex, int channelIndex, boolean needSwitchVideoView, boolean needSwitchVideo,boolean isStopAlarm,
                             CameraSwitchSuccessListener listener) {
        // Any call that is not an alarm stop, including a manual button tap, records the current
        // channel and frame type as the layout to restore later.
        if (!isStopAlarm) {
            videoChannelWhenReceiveStartAlarm = mCurrentChannel;
            videoFreameTypeWhenReceiveStartAlarm = mVideoFrameType.get();
        }
        // An alarm start (or tap) while in the group layout changes to the single layout on the
        // linked channel.
        if (needSwitchVideoView && !isStopAlarm && mVideoFrameType == VideoFrameType.GROUP) {
            mFragmentVideoView.onVideoFrameChangedListener(channelIndex, VideoFrameType.SINGLE);
        } else if (needSwitchVideoView) {
            // Otherwise the pager only moves when the focus is on a different channel.
            if (mFragmentVideoView.getFocusChannel() != channelIndex) {
                mFragmentVideoView.setCurrentPosition(channelIndex);
            }

            if (isStopAlarm) {
                // -1 means no layout was recorded, so nothing is restored. Otherwise the saved int
                // code is mapped back to GROUP or SINGLE.
                if (videoChannelWhenReceiveStartAlarm != -1 && videoFreameTypeWhenReceiveStartAlarm != -1) {
                    VideoFrameType type =
                            videoFreameTypeWhenReceiveStartAlarm == VideoFrameType.GROUP.get() ? VideoFrameType.GROUP : VideoFrameType.SINGLE;

                    mFragmentVideoView.onVideoFrameChangedListener(videoChannelWhenReceiveStartAlarm,
                            type);
                }

            }
        }

        if (needSwitchVideo) {
            Observable.fromCallable(() -> {
                ChnSigInfo chnSigInfo = new ChnSigInfo();
                // The device counts channels from 1, so channelIndex 1 is sent as chn 2, with sig
                // set to the camera index.
                chnSigInfo.chn = channelIndex + 1;
                chnSigInfo.sig = cameraIndex;
                return mGeneralImpl.switchChannelCamera(new ChnSigInfo[]{chnSigInfo});
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // A nonzero result is ignored, and errors from the call are only printed.
                        if (result == 0) {
                            listener.onSwitchSuccess();
                        }
                    }, Throwable::printStackTrace);
        }


    }

    /**
     * Defaults used until a query or switch event reports the real camera indexes.
     */
    int currentChannelOneCameraIndex = 1;
    int currentChannelTwoCameraIndex = 0;

    /**
     * Asks the device which camera each of channels 1 and 2 is using. The parse runs on the io
     * thread, and the labels are updated on the main thread.
     */
    private void queryChannelCamera() {
        ChnSigInfo[] chnSigInfos = new ChnSigInfo[2];
        chnSigInfos[0] = new ChnSigInfo();
        chnSigInfos[0].chn = 1;
        chnSigInfos[1] = new ChnSigInfo();
        chnSigInfos[1].chn = 2;
        Observable.fromCallable(() -> {
            String result = mGeneralImpl.queryChannelCamera(chnSigInfos);
            JSONObject jsonObject1 = new JSONObject(result);
            JSONObject jsonObject = jsonObject1.getJSONObject("RESPONSE");
            Gson gson = new Gson();
            SwitchChannelCameraResultEntity switchChannelCameraResultEntity =
                    gson.fromJson(jsonObject.toString(), SwitchChannelCameraResultEntity.class);
            // RxJava 2 does not allow a callable to emit null, so a missing result is replaced by
            // an empty entity, which updateChannelCameraIndex ignores.
            return switchChannelCameraResultEntity == null ? new SwitchChannelCameraResultEntity() :
                    switchChannelCameraResultEntity;
        }).subscribeOn(Schedulers.io())
                .doOnNext(s -> {
                    queryIOAlarmSetting();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    updateChannelCameraIndex(result);
                }, Throwable::printStackTrace);
    }

    /**
     * Returns early on a null or empty list. Entries for channels other than 1 and 2 are skipped,
     * and both labels are refreshed from the stored indexes.
     */
    final void updateChannelCameraIndex(SwitchChannelCameraResultEntity switchChannelCameraResultEntity) {
        if (switchChannelCameraResultEntity == null || switchChannelCameraResultEntity.getChannelCameraList(
        ) == null
                || switchChannelCameraResultEntity.getChannelCameraList().size() <= 0) {
            return;
        }
        for (SwitchChannelCameraResultEntity.ChannelCamera channelCamera :
                switchChannelCameraResultEntity.getChannelCameraList()) {
            if (channelCamera.getChannel() == 1) {
                currentChannelOneCameraIndex = channelCamera.getCameraIndex();
            } else if (channelCamera.getChannel() == 2) {
                currentChannelTwoCameraIndex = channelCamera.getCameraIndex();
            }
        }
        // Camera index 0 selects the "1 2" or "3 4" label; any other value selects the reversed
        // label.
        mChannelOneCamSwitchTesxtview.setText(getString(currentChannelOneCameraIndex == 0 ?
                R.string.preview_left_cam_1_2 : R.string.preview_left_cam_2_1));
        mChannelTwoCamSwitchTesxtview.setText(getString(currentChannelTwoCameraIndex == 0 ?
                R.string.preview_left_cam_3_4 : R.string.preview_left_cam_4_3));
    }

    /**
     * Entries are indexed by IO input number minus one. The list stays null until
     * queryIOAlarmSetting gets a non-empty response.
     */
    List<IOAlarmSettingEntity> ioAlarmSettingEntityList;

    /**
     * Builds a GET request for the CONFIGMODEL module that asks for the MDVR "IOP" section, sends
     * it on the io thread and keeps the parsed IOP array.
     */
    private void queryIOAlarmSetting() {
        JSONObject request = null;
        JSONObject parameter = new JSONObject();
        JSONObject mdvr = new JSONObject();
        try {
            mdvr.put("IOP", "?");
            parameter.put("MDVR", mdvr);
            request = new JSONObject();
            request.put("PARAMETER", parameter);
            request.put("MODULE", "CONFIGMODEL");
            request.put("OPERATION", "GET");
            final Long recvbufferLength = Long.valueOf(4096);
            byte[] recvbuffer = new byte[recvbufferLength.intValue()];
            final JSONObject finalRequest = request;
            Observable.fromCallable(() -> mGeneralImpl.getMDVRConfig(finalRequest.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        String jsonRes = result.getResponseStr();
                        KLog.e("ai", "result " + jsonRes);
                        // An empty response leaves any previously loaded list in place.
                        if (TextUtils.isEmpty(jsonRes)) {
                            KLog.e("ai", "json result is null");
                            return;
                        }
                        KLog.e("debug", jsonRes);
                        // Parse errors thrown inside this consumer reach the error handler, which
                        // only prints them.
                        JSONObject jsonObject = new JSONObject(jsonRes);
                        JSONArray jsonArray = jsonObject.getJSONObject("MDVR")
                                .getJSONArray("IOP");
                        Gson gson = new Gson();
                        ioAlarmSettingEntityList =
                                gson.fromJson(jsonArray.toString(),
                                        new TypeToken<List<IOAlarmSettingEntity>>() {
                                        }.getType());
                    }, Throwable::printStackTrace);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both are -1 until switchCamera records the layout at an alarm start or tap. They are read
     * back when an alarm stops.
     */
    int videoFreameTypeWhenReceiveStartAlarm = -1;
    int videoChannelWhenReceiveStartAlarm = -1;

    /**
     * 先打开报警状态，再关闭报警状态，为一个周期。如果在一个周期里，第二次收到打开报警状态
     * 不用进行处理
     */
    private boolean isInReverseMode = false;

    /**
     * Turns an IO alarm into a view and/or camera change. A start selects camera 1 and a stop
     * selects camera 0, using the alarm's link settings from the loaded IO configuration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlarmEvent(AlarmSwitchCameraEvent alarmSwitchCameraEvent) {
        int ioindex = alarmSwitchCameraEvent.getIOindex();
        boolean isCarCameraAlarm = alarmSwitchCameraEvent.isCarReverseAlarm();
        boolean isStartAlarm = alarmSwitchCameraEvent.isStartAlarm();

        int cameraIndex = isStartAlarm ? 1 : 0;

        // After a reverse-alarm start, every event is ignored until a reverse-alarm stop arrives,
        // which ends the mode and is itself handled. For example: reverse start, other alarm,
        // reverse start again, reverse stop; the middle two are dropped.
        if (isInReverseMode) {
            if (!alarmSwitchCameraEvent.isCarReverseAlarm() || cameraIndex != 0) {
                return;
            }
            isInReverseMode = false;
        } else {
            if (alarmSwitchCameraEvent.isCarReverseAlarm() && cameraIndex != 0) {
                isInReverseMode = true;
            }
        }

        // No IO configuration has been loaded yet, so the alarm is dropped.
        if (ioAlarmSettingEntityList == null) {
            return;
        }
        // IO indexes are 1-based. With three entries, index 3 reads entry 2, and index 4 is
        // dropped.
        if (ioindex > ioAlarmSettingEntityList.size()) {
            return;
        }
        IOAlarmSettingEntity ioAlarmSettingEntity = ioAlarmSettingEntityList.get(ioindex - 1);
        if (ioAlarmSettingEntity.getEnable() == 0) {
            return;
        }
        IOAlarmSettingEntity.LinkSetting linkSetting = ioAlarmSettingEntity.getLinkSetting();
        if (linkSetting == null) {
            return;
        }

        // Link channel type 1 means the preview should switch to the linked channel. The camera
        // itself only changes for a reverse alarm.
        boolean needSwitchVideoView = linkSetting.getLinkChannelType() == 1;
        if (linkSetting.getLinkedChannel().length == 0) {
            return;
        }

        // The first linked channel is used, converted from 1-based to 0-based.
        int channelIndex = linkSetting.getLinkedChannel()[0] - 1;
        boolean alarmStopped = !isStartAlarm;

        // The device camera is only switched for a reverse alarm linked to channel 2 (index 1);
        // otherwise only the view may change.
        switchCamera(cameraIndex, channelIndex, needSwitchVideoView,
                isCarCameraAlarm && channelIndex == 1, alarmStopped,()->{});
    }

    /**
     * 收到通道摄像头切换结果后更新该界面的Camera UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelCameraSwitchedEvent(SwitchChannelCameraResultEntity switchChannelCameraResultEntity) {
        // A posted result with a null or empty list leaves the indexes and labels unchanged.
        updateChannelCameraIndex(switchChannelCameraResultEntity);
    }

    /**
     * Hides the button and panel and resets the tag so the next tap opens the panel.
     * mCurrentEditBtnState is left as it was.
     */
    public void hideEditView() {
        mEditBtn.setVisibility(View.GONE);
        mPreviewControllerFrameLayout.setVisibility(View.GONE);
        mEditBtnState = EDIT_BTN_HIDE_STATE;
        mEditBtn.setTag(EDIT_BTN_SHOW_STATE);
        mEditBtn.setText(getString(R.string.edit));
    }

    /**
     * Only the button is shown; the panel's visibility is left unchanged.
     */
    public void showEditView() {
        mEditBtn.setVisibility(View.VISIBLE);
        mEditBtnState = EDIT_BTN_SHOW_STATE;

    }

    public void hideControlPannel() {
        mPreviewControllerFrameLayout.setVisibility(View.GONE);
    }

    public void showControlPannel() {
        mPreviewControllerFrameLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Runs one parameter read or write for mCurrentChannel on the executor from BaseBiz. params[0]
     * picks the operation, and isLoading controls the spinner.
     */
    private class MyAsyncTask extends AsyncTask<Integer, Void, VideoParam> {
        private boolean mIsLoading;

        public MyAsyncTask(boolean isLoading) {
            mIsLoading = isLoading;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only reads are created with isLoading true, so writes made while dragging do not
            // flash the spinner.
            if (mIsLoading) {
                showLoadingView();
            }

        }

        @Override
        protected void onPostExecute(VideoParam result) {
            if ((DEBUG)) {
                Log.d(TAG, "onPostExecute(" + Arrays.asList(result) + ")");
            }
            super.onPostExecute(result);
            if (mIsLoading) {
                hideLoadingView();
            }
            // A null result means the operation code matched neither read nor write.
            if (result == null) {
                return;

            }
            // Only read results fill the bars and labels. Write results carry the device return
            // code as the error code, which is only logged.
            if (result.getMarkerStatus() == GET_VIDEO_PARAM) {
                int bright = result.getBright();
                int Contrast = result.getContrast();
                int satura = result.getSatura();
                int chorma = result.getChorma();
                mColoritySeekBar.setProgress(chorma);
                mColorityTextView.setText(String.valueOf(chorma));
                mLightSeekBar.setProgress(bright);
                mLightTextView.setText(String.valueOf(bright));
                mContrastSeekBar.setProgress(Contrast);
                mContrastTextView.setText(String.valueOf(Contrast));
                mSaturationSeekbar.setProgress(satura);
                mSaturationTextView.setText(String.valueOf(satura));
            }

        }

        @Override
        protected VideoParam doInBackground(Integer... params) {
            if ((DEBUG)) {
                Log.d(TAG, "doInBackground(" + Arrays.asList(params)+")" + " mCurrentChannel=" + mCurrentChannel) ;
            }
            int index = params[0];
            if (index == GET_VIDEO_PARAM) {
                // The read goes to mCurrentChannel as it is when the task runs, not as it was when
                // the task was created.
                VideoParam videoParam = mPreviewImpl.getParams(mCurrentChannel);
                videoParam.setMarkerStatus(GET_VIDEO_PARAM);
                return videoParam;
            } else if (index == SET_VIDEO_PARAM) {
                int chorma = params[1];
                int bright = params[2];
                int contrast = params[3];
                int satura = params[4];
                VideoParam videoParam = new VideoParam(mCurrentChannel, chorma, bright, contrast, satura);
                // The device return code is stored so onPostExecute can see it, but it is not
                // shown to the user.
                int result = mPreviewImpl.setVideoParam(videoParam);
                videoParam.setMarkerStatus(SET_VIDEO_PARAM);
                videoParam.setErrorCode(result);
                LogManager.d(TAG, "result is " + result);
                return videoParam;
            }
            return null;
        }
    }

    @Override
    public void onVideoFrameChangedListener(int page, VideoFrameType videoFrameType) {
        // Called by the video fragment when the layout changes. The page becomes the current
        // channel, and the edit button follows the layout.
        mVideoFrameType = videoFrameType;
        mCurrentChannel = page;
        // The indicator stays hidden until the video fragment hands over a pager through
        // setIndicatorViewPager.
        mIndicatorView.setVisibility(View.GONE);

        if (videoFrameType == VideoFrameType.SINGLE) {
            showEditView();
        } else if (videoFrameType == VideoFrameType.GROUP) {
            hideEditView();
        }

    }

    @Override
    public void onVideoPageChangeListener(VideoFrameType videoFrameType, int currentPosition) {
        Log.d(TAG, "onVideoPageChangeListener(" + videoFrameType + "," + currentPosition + ")");
        // The channel is always updated. A refetch happens only in the single layout while the
        // panel is open, so the bars show the newly selected channel.
        mCurrentChannel = currentPosition;
        if (videoFrameType == VideoFrameType.GROUP) {
            return;
        }
        if (mCurrentEditBtnState == EDIT_BTN_SHOW_STATE) {
            return;
        }
        clearSeekBarValue();
        if (myAsyncTask != null) {
            myAsyncTask.cancel(true);
            myAsyncTask = null;
        }
        myAsyncTask = new MyAsyncTask(true);
        myAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), GET_VIDEO_PARAM);

    }

    /**
     * Zeroes all four bars and labels without firing device writes, because onProgressChanged
     * ignores non-user changes.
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


    @Override
    public void onAttach(Activity activity) {
        if ((DEBUG)) {
            Log.d(TAG, "onAttach()");
        }
        super.onAttach(activity);
    }

    @Override
    public void onDestroyView() {
        if ((DEBUG)) {
            Log.d(TAG, "onDestroyView()");
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DEBUG) {
            Log.d(TAG, "onSaveInstanceState()");
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Resets the static state to its defaults: panel closed and sound on, so the next instance
     * does not inherit the previous session's choices.
     */
    public static void restoreInitState() {
        mCurrentEditBtnState = EDIT_BTN_SHOW_STATE;
        mEditBtnState = EDIT_BTN_HIDE_STATE;
        isMute = false;
    }

    @Override
    public void setIndicatorViewPager(ViewPager viewPager) {
        if ((DEBUG)) {
            Log.d(TAG, "setIndicatorViewPager()");
        }
        mIndicatorView.setVisibility(View.VISIBLE);
        mIndicatorView.setViewPager(viewPager);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mIndicatorView.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mIndicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        mIndicatorView.onPageSelected(position);

    }
}
