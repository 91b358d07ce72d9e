/*
 * Runs a live-video calibration screen for one channel and door. The user captures a still frame
 * and draws a count rectangle and a detection rectangle on it. The screen converts those
 * rectangles between view pixels and device units and saves them, with the calibration mode,
 * through an activity-scoped view model. Device data arrives three ways: LiveData observers
 * registered in onCreate, EventBus events for the video surface and the parameter dialog, and a
 * device-message callback that feeds pushed counter updates into the polling LiveData.
 * mCountEntity and mDetectEntity hold the current rectangles for drawing, loading and saving. The
 * isCapture and isSave flags gate touch editing, the capture result and the leave check.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.constants.PreferenceConstant;
import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.DensityUtil;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p3common.FragmentP3EditImageDialog;
import com.prirotor.mdvr.direct.p3common.P3EditImageView;
import com.prirotor.mdvr.direct.p3common.RectangleEntity;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.XDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as a device-message callback in onCreate and unregisters in onDestroy. The
 * callback only posts to LiveData, so any view update still waits for the fragment's lifecycle to
 * be active.
 */
public class FragmentP3AhdPreview extends BaseFragment implements STNetDeviceCallback {

    private static final String TAG = FragmentP3AhdPreview.class.getSimpleName();
    private static final int UPDATE_DELAYED_TIME = 2 * 1000;
    @BindView(R.id.svPreviewS3)
    VideoSurfaceView mSurfaceView;
    @BindView(R.id.edit_view)
    P3EditImageView mP3CaptureImageView;
    @BindView(R.id.iconView)
    IconView mP3IconView;
    @BindView(R.id.btn_capture)
    Button mCaptureBtn;
    @BindView(R.id.btn_save)
    Button mSaveBtn;
    @BindView(R.id.spinner_calibration_mode)
    Spinner mCalibrationSpinner;
    @BindView(R.id.btnSpinner)
    ImageButton mBtnSpinner;
    @BindView(R.id.btnModeSpinner)
    ImageButton mBtnModeSpinner;
    @BindView(R.id.mode_num_spinner)
    Spinner mModeSpinner;
    @BindView(R.id.checkbox_calibration_line)
    CheckBox checkbox_calibration_line;
    @BindView(R.id.checkbox_detection_rectangle)
    CheckBox checkbox_detection_rectangle;
    @BindView(R.id.btn_input_param)
    Button mBtnInputParam;
    @BindView(R.id.tv_p3_prompt_preview)
    TextView mP3PreviewTipText;
    @BindView(R.id.onboard_num_msg)
    TextView mOnBoradNum;
    @BindView(R.id.offboard_num_msg)
    TextView mOffBoradNum;
    @BindView(R.id.tv_p3_channel)
    TextView mP3ChannelText;
    @BindView(R.id.door_status_msg)
    TextView mDoorStatusText;
    @BindView(R.id.btnX)
    TextView mP3DoorPositionText;
    View mLayoutCount;
    @BindView(R.id.algorithm_invalid)
    TextView mTextAlgorithmInvalid;
    private DialogFragmentP3AhdParam dialogFragmentP3Param;
    private P3AhdInputParamViewModel mViewModel;
    private Unbinder unbinder;
    /**
     * Read once when the fragment is constructed. It selects the video stream, the snapshot source
     * and the cross-line preference key. The label shows it plus one, so channel 0 displays as 1.
     */
    private int mChannel = P3AhdConstant.channel;
    private String mUserName, pwd;
    private String mP3Ip;
    private Timer mLoadImgTimer;
    private TimerTask mTimerTask;
    private Bitmap mImgBitmap;
    private P3AhdDataEntity mP3DataEntity;  // 临时保存从设备获取到的P3环境设置数据
    private IPreview mPreviewBiz;
    /**
     * Current rectangles in view pixels. setSData replaces them from loading, capture and the edit
     * dialog. doSaveP3Data does nothing while either is null.
     */
    private RectangleEntity mCountEntity, mDetectEntity;
    /**
     * Direction value that is passed to the edit dialog and replaced by the one the dialog returns
     * on dismiss. It starts at 1.
     */
    private int mDir = 1;
    /**
     * isCapture becomes true on the first capture and stays true; it unlocks touch editing and the
     * leave check. isSave marks that the current rectangles were submitted, and capture clears it.
     */
    private boolean isCapture = false, isSave = false;
    private boolean isDoorOpened = false;
    private boolean isLoadFinish = true;
    private Timer timer = new Timer();
    private XDialog mXDialog;
    /**
     * Starts true so the spinner's first selection callback is swallowed rather than saving a
     * mode. Either that callback or the arrival of the device parameters clears it.
     */
    boolean isCallFromSpinnerInitSelected = true;
    WebView mWebView;

    public static FragmentP3AhdPreview newInstance(int channel) {
        return new FragmentP3AhdPreview();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default image so the edit dialog has a bitmap even before any capture; a successful
        // capture replaces it.
        mImgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_default_image);
        mXDialog = new XDialog(getActivity());
        // Observers and callbacks are set up here, before the views are bound. initViewModel also
        // sends the first parameter and counter requests, so their results can arrive as soon as
        // the fragment is started.
        registerEventBus();//注册事件总线
        initViewModel();
        RMNetSDK.registerDevMsgCallback(this);
    }

    Disposable captureDisposable;

    @Override
    public void initViews(View... view) {
        super.initViews(view);
        // Skips all view setup when the host activity is gone or the fragment is not attached,
        // leaving the spinners without adapters or listeners.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!isAdded() || isDetached()) {
            return;
        }
        mSurfaceView.setChannel(mChannel);
        mP3ChannelText.setText((String.valueOf(mChannel + 1)));
        // Nothing is drawn until the saved data and the calibration mode are known; the parameter
        // observer and the spinner listener turn drawing on.
        mP3CaptureImageView.isShowLine = false;
        mP3CaptureImageView.isHasSqure = false;
        // Every touch is consumed, so the image view never handles gestures itself. Before the
        // first capture, a touch only shows a prompt.
        mP3CaptureImageView.setOnTouchListener((v, event) -> {
            if (!isCapture) {
                ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_capture_promot));
                return true;
            }
            // Any touch after a capture clears the stored draw-text flag, even when no dialog
            // opens.
            SharedPreferencesUtil.getInstance(getActivity()).setDrawText(false);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The editor opens only in drawing mode (spinner position 1) and on finger
                // release, so one tap opens one dialog.
                if (mCalibrationSpinner.getSelectedItemPosition() == 1) {
                    if (mImgBitmap != null) {
                        FragmentP3EditImageDialog dialog = FragmentP3EditImageDialog.newInstance(mImgBitmap,
                                mP3CaptureImageView.getCountRectangle(),
                                mP3CaptureImageView.getDetectRectangle(),
                                mP3CaptureImageView.getLinePaddingTop(),
                                mP3CaptureImageView.isHasSqure(),
                                mP3CaptureImageView.getViewWidth(),
                                mP3CaptureImageView.getViewHeight(),
                                mDir, false, mP3CaptureImageView.isCenter());
                        // While the user edits, the Save button tracks whether the dialog says the
                        // drawing is complete. The stored center flag is reset on each such
                        // report.
                        dialog.setOnEditListener(isEnableOK -> {
                            mSaveBtn.setEnabled(isEnableOK);
                            SharedPreferencesUtil.getInstance(getActivity()).setCenter(false);
                        });
                        // On dismiss, the edited rectangles, view size and direction are copied
                        // back to the image view and into mCountEntity, mDetectEntity and mDir, so
                        // a later save uses the edited values.
                        dialog.setOnDismissListener((count, detect, paddingTop, isHasSqure, viewWidth, viewHeight, dir) -> {
                            mP3CaptureImageView.setCenter(false);
                            mP3CaptureImageView.setSave(false);
                            mP3CaptureImageView.setShowText(false, "");
                            mP3CaptureImageView.setDrawData(count, detect, isHasSqure, viewWidth, viewHeight);
                            mP3CaptureImageView.postInvalidate();
                            // Save is allowed only when a rectangle exists. Otherwise the "draw
                            // detect frame" hint is shown again.
                            mSaveBtn.setEnabled(isHasSqure);
                            if (!isHasSqure) {
                                mP3CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
                                mP3CaptureImageView.postInvalidate();
                            }
                            Log.d(TAG, "isHasSqure is " + isHasSqure);
                            setSData(count, detect);
                            mDir = dir;
                        });
                        // Prevents showing the same dialog twice if touch events come in quickly.
                        if (!dialog.isAdded() && !dialog.isResumed()) {
                            dialog.show(getChildFragmentManager(), TAG);
                        }
                    }
                }
            }
            return true;
        });
        // Save stays disabled until the edit dialog reports a completed drawing.
        mSaveBtn.setEnabled(false);
        checkbox_calibration_line.setChecked(getCrossLineStatus());
        mP3IconView.setCrossLineStatus(getCrossLineStatus());
        mP3CaptureImageView.setIsShowSqureStatus();
        unbinder = ButterKnife.bind(this, view[0]);
        // Position 0 is the parameter-input mode and position 1 the rectangle-drawing mode. Every
        // position check in this class relies on this order.
        String[] items = new String[]{getString(R.string.p2_calibration_mode_item1), getString(R.string.p2_calibration_mode_item2)};
        mCalibrationSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_textview, items));
        mCalibrationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                LogManager.d(" apc data got, calibration type set");
                // Drops the spinner's automatic first callback so that no save is sent before the
                // device data has loaded.
                if (isCallFromSpinnerInitSelected) {
                    isCallFromSpinnerInitSelected = false;
                    return;
                }
                // Parameter-input mode hides the capture image, the Capture and Save buttons and
                // the rectangles, and shows the input button and the icon view's center text.
                if (position == 0) {
                    mBtnInputParam.setVisibility(View.VISIBLE);
                    mP3CaptureImageView.setFocusable(false);
                    mP3CaptureImageView.isHasSqure = false;
                    mP3CaptureImageView.isShowLine = false;
                    mP3CaptureImageView.postInvalidate();
                    mP3IconView.setShowCenterText(true);
                    mP3IconView.postInvalidate();
                    mP3CaptureImageView.setVisibility(View.GONE);
                    mCaptureBtn.setVisibility(View.GONE);
                    mSaveBtn.setVisibility(View.GONE);
                    mP3PreviewTipText.setText(getString(R.string.p3_paramcalibration_tip));
                } else {
                    mBtnInputParam.setVisibility(View.GONE);
                    mP3CaptureImageView.setFocusable(true);
                    KLog.e("ai", "FragmentP3Preview.onItemSelected() " + SharedPreferencesUtil.getInstance(getActivity()).isDrawText());
                    mP3CaptureImageView.isHasSqure = true;
                    mP3CaptureImageView.isShowLine = false;
                    mP3CaptureImageView.postInvalidate();
                    mP3IconView.setShowCenterText(false);
                    mP3IconView.postInvalidate();
                    mP3CaptureImageView.setVisibility(View.VISIBLE);
                    mCaptureBtn.setVisibility(View.VISIBLE);
                    mSaveBtn.setVisibility(View.VISIBLE);
                    mP3PreviewTipText.setText(getString(R.string.p3_checkframe_tip));
                    // Two posted hops delay setDrawData until the main thread has handled the
                    // visibility changes above. The lambda reads mCountEntity and mDetectEntity
                    // when it runs, not when it was posted.
                    getActivity().getWindow().getDecorView().post(() ->
                            new Handler().post(() ->
                                    mP3CaptureImageView.setDrawData(mCountEntity, mDetectEntity,
                                            mCalibrationSpinner.getSelectedItemPosition() == 1,
                                            DensityUtil.dip2px(getActivity(), 320),
                                            DensityUtil.dip2px(getActivity(), 180))
                            ));

                }
                // A mode change is saved only after the device parameters are loaded. The save
                // success or failure observer closes the progress dialog.
                if (mViewModel.mP3dataEntity == null) {
                    return;
                }
                showProgressDialog();
                mViewModel.mP3dataEntity.setCalibrationType(position);
                mViewModel.saveP3ImgData(mViewModel.mP3dataEntity, P3AhdConstant.channel);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The highlighted range depends on the stored language code. The fixed offsets must fit
        // that language's text, because setSpan throws if the end is past the string length.
        SpannableString mString = new SpannableString(getString(R.string.p3ahd_algorithm_tip));
        int language = Integer.valueOf(PreferenceConstant.getLanguage());
        if (language == 0 || language == 15)
            mString.setSpan(new ForegroundColorSpan(Color.RED), 7, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        else
            mString.setSpan(new ForegroundColorSpan(Color.RED), 0, 21, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTextAlgorithmInvalid.setText(mString);
    }

    private void initViewModel() {
        KLog.e("ai", "FragmentP3Preview.initViewModel() ");
        // Scoped to the activity, so every fragment that asks the same activity gets this instance
        // and its mP3dataEntity.
        mViewModel = ViewModelProviders.of(getActivity()).get(P3AhdInputParamViewModel.class);
        // Replacing these LiveData objects before observing means a new fragment starts without a
        // stored value, so it does not get a result meant for an earlier request.
        // livedata_p3ParamGetted is not replaced, so any value it already holds is delivered once
        // this fragment starts.
        mViewModel.livedata_saveP3dataFailed = new MutableLiveData<>();
        mViewModel.livedata_loadNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_clearNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_saveP3dataFailed.observe(this, s -> {
            KLog.e("ai", "FragmentP3Preview.initViewModel()  livedata_saveP2dataFailed");
            dismissProgressDialog();
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.setting_serverparam_prompt_fail));
        });
        mViewModel.livedata_p3ParamGetted.observe(this, p3Bean -> {
            dismissProgressDialog();
            // Loaded parameters are ignored while the input-parameter dialog is showing, so they
            // do not overwrite what the user is editing.
            if ((dialogFragmentP3Param != null && dialogFragmentP3Param.isAdded()) || null == p3Bean) {
                LogManager.d("livedata_p3ParamGetted", "null == p3Bean");
                return;
            }
            LogManager.d("livedata_p3ParamGetted", p3Bean.toString());
            mP3DataEntity = p3Bean;
            int savedCalibrationType = mP3DataEntity.getCalibrationType();
            // Any calibration type other than 0 or 1 is treated as 0, which keeps the spinner
            // selection in range.
            if (savedCalibrationType != 0 && savedCalibrationType != 1) {
                savedCalibrationType = 0;
            }
            LogManager.d("livedata_p3ParamGetted  apc data got");
            // The flag is cleared first so the selection from device data runs the full mode
            // switch in the spinner listener, including its save when mP3dataEntity is set.
            isCallFromSpinnerInitSelected = false;
            mCalibrationSpinner.setSelection(savedCalibrationType);
            mP3DoorPositionText.setText(String.format(Locale.ENGLISH, getString(R.string.p3_door_position), String.valueOf(P3AhdConstant.doorIndex + 1)));
            // If any of the eight corner values is missing or "unknown", both rectangles start
            // empty and, in drawing mode, the user is asked to draw.
            if (mP3DataEntity.getDlux() == null ||
                    "unknown".equals(mP3DataEntity.getDlux()) ||
                    mP3DataEntity.getDluy() == null ||
                    "unknown".equals(mP3DataEntity.getDluy()) ||
                    mP3DataEntity.getDrdx() == null ||
                    "unknown".equals(mP3DataEntity.getDrdx()) ||
                    mP3DataEntity.getDrdy() == null ||
                    "unknown".equals(mP3DataEntity.getDrdy()) ||
                    mP3DataEntity.getFlux() == null ||
                    "unknown".equals(mP3DataEntity.getFlux()) ||
                    mP3DataEntity.getFluy() == null ||
                    "unknown".equals(mP3DataEntity.getFluy()) ||
                    mP3DataEntity.getFrdx() == null ||
                    "unknown".equals(mP3DataEntity.getFrdx()) ||
                    mP3DataEntity.getFrdy() == null ||
                    "unknown".equals(mP3DataEntity.getFrdy())) {
                RectangleEntity countEntity = new RectangleEntity();
                RectangleEntity detectEntity = new RectangleEntity();
                mP3CaptureImageView.setDrawData(countEntity, detectEntity, false, DensityUtil.dip2px(getActivity(), 320),
                        DensityUtil.dip2px(getActivity(), 180));
                setSData(countEntity, detectEntity);
                if (mCalibrationSpinner.getSelectedItemPosition() == 1) {
                    mP3CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
                }
                mP3CaptureImageView.postInvalidate();
                return;
            }
            // Device units are divided by ORIGINAL_RATIO to get dp, then turned into pixels below.
            // doSaveP3Data does the reverse, px2dip and then multiplying by the ratio, so a point
            // keeps its value across a save and reload.
            float dlux = Integer.parseInt(mP3DataEntity.getDlux()) / P2Global.ORIGINAL_RATIO;
            float dluy = Integer.parseInt(mP3DataEntity.getDluy()) / P2Global.ORIGINAL_RATIO;
            float drdx = Integer.parseInt(mP3DataEntity.getDrdx()) / P2Global.ORIGINAL_RATIO;
            float drdy = Integer.parseInt(mP3DataEntity.getDrdy()) / P2Global.ORIGINAL_RATIO;
            float flux = Integer.parseInt(mP3DataEntity.getFlux()) / P2Global.ORIGINAL_RATIO;
            float fluy = Integer.parseInt(mP3DataEntity.getFluy()) / P2Global.ORIGINAL_RATIO;
            float frdx = Integer.parseInt(mP3DataEntity.getFrdx()) / P2Global.ORIGINAL_RATIO;
            float frdy = Integer.parseInt(mP3DataEntity.getFrdy()) / P2Global.ORIGINAL_RATIO;
            // The F values form the count rectangle and the D values the detection rectangle. Each
            // uses an upper-left and a lower-right point.
            RectangleEntity.Point countStartPoint = new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), flux), DensityUtil.dip2px(getActivity(), fluy));
            RectangleEntity.Point countEndPoint = new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), frdx), DensityUtil.dip2px(getActivity(), frdy));
            RectangleEntity countEntity = new RectangleEntity(countStartPoint, countEndPoint);
            RectangleEntity.Point detectStartPoint = new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), dlux), DensityUtil.dip2px(getActivity(), dluy));
            RectangleEntity.Point detectEndPoint = new RectangleEntity.Point(DensityUtil.dip2px(getActivity(), drdx), DensityUtil.dip2px(getActivity(), drdy));
            RectangleEntity detectEntity = new RectangleEntity(detectStartPoint, detectEndPoint);
            getActivity().getWindow().getDecorView().post(() ->
                    new Handler().post(() ->
                            mP3CaptureImageView.setDrawData(countEntity, detectEntity,
                                    mCalibrationSpinner.getSelectedItemPosition() == 1,
                                    DensityUtil.dip2px(getActivity(), 320),
                                    DensityUtil.dip2px(getActivity(), 180))));
            setSData(countEntity, detectEntity);
            // Marks the loaded rectangles as already saved, which matters to the image view's
            // later drawing and completion checks.
            mP3CaptureImageView.setSave(true);
        });
        // Handles counter JSON from both loadNumOnBoard and pushed device messages. An empty
        // result is ignored.
        mViewModel.livedata_loadNumOnBoard.observe(this, result -> {
            LogManager.d("loadNumOnBoard", "result = " + result);
            isLoadFinish = true;
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                // ALGOEN 1 shows the counter layout. Any other value shows the "algorithm invalid"
                // text. Without the key, visibility is left as it is.
                if (json.has("ALGOEN")) {
                    int status = json.getInt("ALGOEN");
                    if (status == 1) {
                        mLayoutCount.setVisibility(View.VISIBLE);
                        mTextAlgorithmInvalid.setVisibility(View.GONE);
                    } else {
                        mLayoutCount.setVisibility(View.GONE);
                        mTextAlgorithmInvalid.setVisibility(View.VISIBLE);
                    }
                }
                if (!json.has("P2")) {
                    return;
                }
                JSONObject jsonObject = json.getJSONObject("P2");
                // Only counts for this screen's door index are shown. Missing PNI or PNO display
                // as "0", and missing DS means closed.
                if (jsonObject.has("DP") &&
                        jsonObject.getInt("DP") == P3AhdConstant.doorIndex) {
                    String on = jsonObject.has("PNI") ? String.valueOf(jsonObject.getInt("PNI")) : "0";
                    String off = jsonObject.has("PNO") ? String.valueOf(jsonObject.getInt("PNO")) : "0";
                    int status = jsonObject.has("DS") ? jsonObject.getInt("DS") : 0;
                    mOnBoradNum.setText(on);
                    mOffBoradNum.setText(off);
                    isDoorOpened = status == 1;
                    mDoorStatusText.setText(isDoorOpened ? getString(R.string.door_status_open) :
                            getString(R.string.door_status_close));
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        });
        // Only status 0 resets the displayed counts. A null status would fail on unboxing, and the
        // catch handles that.
        mViewModel.livedata_clearNumOnBoard.observe(this, status -> {
            dismissProgressDialog();
            try {
                if (status == 0) {
                    mOnBoradNum.setText("0");
                    mOffBoradNum.setText("0");
                }
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        });
        mViewModel.livedata_saveP3dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_saveP3dataSuccess.observe(this, integer -> {
            dismissProgressDialog();
            mP3CaptureImageView.invalidate();
        });
        mViewModel.livedata_setmodelstatus = new MutableLiveData<>();
        mViewModel.livedata_setmodelstatus.observe(this, integer -> {
            LogManager.d("livedata_setmodelstatus", "result == " + integer);
            dismissProgressDialog();
        });
        // The progress dialog shown here is closed by the parameter observer once the first
        // parameters arrive.
        showProgressDialog();
        mViewModel.getP3Param(mChannel);
        mViewModel.loadNumOnBoard(P3AhdConstant.doorIndex);
    }

    /**
     * Returns false when no map is stored or the channel has no entry, so a new channel starts
     * with the cross line off.
     */
    private boolean getCrossLineStatus() {
        Map<Integer, Boolean> crossMap = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel();

        if (crossMap == null) {
            return false;
        }

        Boolean isOn = crossMap.get(mChannel);

        if (isOn == null) {
            return false;
        }
        return isOn;
    }

    /**
     * Stores the references without copying them, so later changes to these objects also change
     * the saved state.
     */
    private void setSData(RectangleEntity countEntity, RectangleEntity detectEntity) {
        mCountEntity = countEntity;
        mDetectEntity = detectEntity;
    }

    /**
     * Takes a snapshot on an IO thread and handles the result on the main thread. Setting isSave
     * to false here sends the result down the display branch of mBitmapConsumer.
     */
    @OnClick(R.id.btn_capture)
    public void capture(View view) {
        mP3CaptureImageView.setSave(true);
        isCapture = true;
        isSave = false;
        SharedPreferencesUtil.getInstance(getActivity()).setSave(true);
        showProgressDialog();
        captureDisposable = getImageToShowObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBitmapConsumer, mThrowableConsumer);
    }

    /**
     * Locks Save until the next edit reports a completed drawing, so one drawing is sent once.
     */
    @OnClick(R.id.btn_save)
    public void save(View view) {
        SharedPreferencesUtil.getInstance(getActivity()).setDrawText(false);
        mSaveBtn.setEnabled(false);
        isSave = true;
        mP3CaptureImageView.setSave(true);
        actionSave();
    }

    /**
     * Result comes through livedata_clearNumOnBoard, which closes the progress dialog and zeroes
     * the counts on status 0.
     */
    @OnClick(R.id.btn_clear_p3)
    public void clear(View view) {
        showProgressDialog();
        mViewModel.clearNumOnBorad(P3AhdConstant.doorIndex);
    }

    @OnClick(R.id.checkbox_calibration_line)
    public void calibrationLine(View view) {
        // A click has already toggled the checkbox. The double negation restores that same state,
        // so the net effect is to store and show the current checked state for this channel.
        boolean isOn = checkbox_calibration_line.isChecked();
        isOn = !isOn;
        checkbox_calibration_line.setChecked(!isOn);

        mP3IconView.setCrossLineStatus(!isOn);

        Map<Integer, Boolean> crossMap = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel();

        crossMap.put(mChannel, !isOn);
        SharedPreferencesUtil.getInstance(getActivity()).putCrossLineMapOfChannel(crossMap);
    }

    @OnClick(R.id.checkbox_detection_rectangle)
    public void detectionRectangle(View view) {
        // Stores the box's current checked state, refreshes the rectangle display, and saves
        // straight away without a progress dialog.
        boolean isOn = checkbox_detection_rectangle.isChecked();
        isOn = !isOn;
        SharedPreferencesUtil.getInstance(getActivity()).setDetectionRectangleStatus(!isOn);
        mP3CaptureImageView.setIsShowSqureStatus();
        doSaveP3Data();
    }

    @OnClick(R.id.btnSpinner)
    public void selectCalibrationSpinner(View v) {
        // Both image buttons just open the dropdown of their spinner.
        mCalibrationSpinner.performClick();
    }

    @OnClick(R.id.btn_input_param)
    public void inputParam(View v) {
        // While this dialog is attached, incoming device parameters are ignored by the parameter
        // observer.
        dialogFragmentP3Param = new DialogFragmentP3AhdParam();
        dialogFragmentP3Param.show(getChildFragmentManager(), "dialog");
    }

    @OnClick(R.id.btnModeSpinner)
    public void selectModeSpinner(View v) {
        mModeSpinner.performClick();
    }

    /**
     * Shows progress before saving. If doSaveP3Data returns early, no save observer fires to close
     * it.
     */
    private void actionSave() {
        showProgressDialog();
        doSaveP3Data();
    }

    /**
     * A new frame starts with empty rectangles and the draw prompt. It does nothing if the views
     * are already unbound.
     */
    private void showCapturedBitmap(Bitmap bitmap) {
        if (mP3CaptureImageView == null || mCalibrationSpinner == null) {
            return;
        }
        mP3CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP3CaptureImageView.setImageBitmap(bitmap);
        setSData(new RectangleEntity(), new RectangleEntity());
        mP3CaptureImageView.setDrawData(mCountEntity, mDetectEntity, mCalibrationSpinner.getSelectedItemPosition() == 1, DensityUtil.dip2px(getActivity(), 320), DensityUtil.dip2px(getActivity(), 180));
        mP3CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
    }

    /**
     * Captures a frame for the channel and decodes it. An empty path or an undecodable file raises
     * an exception whose localized message mThrowableConsumer shows as a toast.
     */
    private Observable<Bitmap> getImageToShowObservable() {
        return Observable.fromCallable(() -> {
            String filePath = CaptureUtils.getInstance().doCaptureOne(Constant.IMAGE_DIR + File.separator, mChannel);
            if (TextUtils.isEmpty(filePath)) {
                KLog.e("ai", "doCaptureOne:  result empty");
                throw new NullPointerException(getString(R.string.p2_preview_capture_get_img_faile));
            }
            // 获取图片
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                throw new NullPointerException(getString(R.string.p2_preview_capture_get_img_faile));
            }
            LogManager.d("getImageToShowObservable", "end loadimg");
            return bitmap;
        }).subscribeOn(Schedulers.io());
    }

    Disposable savedDisposable;

    @Override
    public void onPause() {
        super.onPause();
        if (mPreviewBiz == null) {
            return;
        }
        Observable.fromCallable(() -> mPreviewBiz.pauseStream(mChannel, true))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    public void onStop() {
        // Closes the video on a new thread and cancels any pending capture or save subscription,
        // so their results cannot reach views that are going away.
        super.onStop();
        Observable.fromCallable(() -> mPreviewBiz.closeVideo(mChannel))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
        if (captureDisposable != null && !captureDisposable.isDisposed()) {
            captureDisposable.dispose();
        }
        if (savedDisposable != null && !savedDisposable.isDisposed()) {
            savedDisposable.dispose();
        }
    }

    public void closeVideo() {
        // Synchronous close on the caller's thread, unlike the lifecycle methods, which close off
        // the main thread.
        if (mPreviewBiz == null) {
            return;
        }
        mPreviewBiz.closeVideo(mChannel);
    }

    @Override
    public void onResume() {
        // The preview object is fetched lazily from the login result. Without a login result,
        // resume, pause and surface handling have no stream to act on.
        super.onResume();
        if (mPreviewBiz == null) {
            LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
            if (loginResult != null) {
                mPreviewBiz = PreviewImpl.getInstance(loginResult.getChannel());
            }
        }
        if (mPreviewBiz != null) {
            Observable.fromCallable(() -> mPreviewBiz.pauseStream(mChannel, false))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ret -> {
                    }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open progress dialog and stops both event sources that could update this
        // fragment.
        super.onDestroy();
        dismissProgressDialog();
        unRegisterEventBus();
        RMNetSDK.unregisterDevMsgCallback(this);
    }

    private void showProgressDialog() {
        // Shows the dialog only if it is not already visible, so nested requests do not stack
        // dialogs.
        if (getActivity() != null && !mXDialog.isShowing()) {
            mXDialog.showDialog();
        }
    }

    private void dismissProgressDialog() {
        if (getActivity() != null && mXDialog != null && mXDialog.isShowing()) {
            mXDialog.dismissDialog();
        }

    }

    /**
     * Consumer for rx java
     */
    Consumer<Bitmap> mBitmapConsumer = bitmap -> {
        KLog.e("ai", "FragmentP3Preview.抓拍图片获取成功() ");
        dismissProgressDialog();
        // A capture toast appears on every result after the first capture. The bitmap is kept and
        // shown only when no save is pending, which is the case unless Save was pressed before the
        // capture finished.
        if (isCapture) {
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
        }
        if (isSave) {
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.setting_serverparam_prompt_success));
            boolean isOn = mP3CaptureImageView.isHasSqure;
            isSave = false;
        } else {
            mImgBitmap = bitmap;
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            showCapturedBitmap(bitmap);
        }
    };
    Consumer<Throwable> mThrowableConsumer = throwable -> {
        // Shows the exception's message, such as the capture failure text, only while the fragment
        // is still attached.
        dismissProgressDialog();
        String msg = throwable.getMessage();
        if (getActivity() != null && isAdded() && !isDetached() && getActivity() != null)
            Toast.makeText(getActivity().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    };

    @Override
    public int bindLayout() {
        return R.layout.p3ahd_fragment_preview;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    /**
     * 设置界面surfaceview状态改变时触发
     *
     * @param channelMsgEvent this event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        int channel = channelMsgEvent.getChannel();
        // Opens the main stream for the event's channel on the scheduler reserved for preview. The
        // result is only logged.
        Observable.fromCallable(() -> mPreviewBiz.openVideo(channel, STEnumType.STStreamType.MAIN, mSurfaceView, 0, false))
                .subscribeOn(Constant.mSchedulerForPreview)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openResult -> {
                    KLog.e("ai", "FragmentP3Preview.surfaceCreated() " + String.valueOf(openResult));
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    private void doSaveP3Data() {
        // Saves only when both rectangles exist and the view model holds loaded parameters.
        // Otherwise it returns quietly.
        if (mCountEntity == null || mDetectEntity == null) {
            return;
        }
        // This is the view model's own object, so the fields set below also change its copy.
        mP3DataEntity = mViewModel.mP3dataEntity;
        if (mP3DataEntity == null) {
            Log.e(TAG, "doSaveP3Data: origin p3dataEntity is null");
            return;
        }
        // Pixels go to dp and are then multiplied by ORIGINAL_RATIO to give device units, the
        // reverse of the conversion used when loading.
        mP3DataEntity.setFlux(String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getStartPoint().getX()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setFluy(String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getStartPoint().getY()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setFrdx(String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getEndPoint().getX()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setFrdy(String.valueOf(DensityUtil.px2dip(getActivity(), mCountEntity.getEndPoint().getY()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setDlux(String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getStartPoint().getX()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setDluy(String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getStartPoint().getY()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setDrdx(String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getEndPoint().getX()) * P2Global.ORIGINAL_RATIO));
        mP3DataEntity.setDrdy(String.valueOf(DensityUtil.px2dip(getActivity(), mDetectEntity.getEndPoint().getY()) * P2Global.ORIGINAL_RATIO));
        // Stores the current spinner mode and this screen's door with the rectangles, so one save
        // covers both.
        mP3DataEntity.setCalibrationType(mCalibrationSpinner.getSelectedItemPosition());
        mP3DataEntity.setDoorPosition(P3AhdConstant.doorIndex);
        mViewModel.saveP3ImgData(mP3DataEntity, P3AhdConstant.channel);
        setSData(mCountEntity, mDetectEntity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initViews. Callbacks that run after this must not touch
        // them.
        unbinder.unbind();
    }

    /**
     * 设置界面是否需要确认
     *
     * @return true 需要提示确认 false 不需要提示确认
     */
    public boolean isNeedSure() {
        // Leaving needs confirmation only in drawing mode after a capture, and only while the
        // drawing is incomplete or not yet saved.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return false;
        }
        if (mCalibrationSpinner != null && mCalibrationSpinner.getSelectedItemPosition() == 0) {
            return false;
        }
        if (isCapture) {
            return !(mP3CaptureImageView.isDrawCompleted() && isSave);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP2InputParamSaved(MessageEvent.P2DialogInputParamSaved p2DialogInputParamSaved) {
        // Clears the icon view's center text after the input dialog saves, and confirms with a
        // toast.
        mP3IconView.setCenterText("");
        mP3IconView.setShowCenterText(false);
        mP3IconView.postInvalidate();
        ToastUtils.getInstance().showToast(getActivity(), getString(R.string.setting_serverparam_prompt_success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setParaSuccess(MessageEvent.SetParaSuccess setParaSuccess) {
        // Closes progress and redraws the image when the parameters are reported as applied.
        dismissProgressDialog();
        mP3CaptureImageView.invalidate();
    }

    @Override
    public void deviceMsgCallback(final STNetDevMsgType stNetDevMsgType, final byte[] bytes, final int length, final int errorType) {
        // Decodes the whole byte array as UTF-8 JSON. Messages without a body are ignored.
        if (bytes == null) {
            return;
        }

        String json = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        LogManager.d("FragmentP3Preview.deviceMsgCallback", "json == " + json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Reacts only to upload messages whose PARAM has one of the three accepted T values
            // and carries a P2 object.
            if (jsonObject.has("KEY") && "UPLOADSROAD".equals(jsonObject.getString("KEY"))) {
                JSONObject paramJson = jsonObject.getJSONObject("PARAM");
                if (!paramJson.has("T")) {
                    return;
                }
                int type = paramJson.getInt("T");
                if (type != 18 && type != 6 && type != 15) {
                    return;
                }
                if (!paramJson.has("P2")) {
                    return;
                }
                // postValue is used because this callback may run off the main thread. The counter
                // observer parses the JSON on the main thread.
                mViewModel.livedata_loadNumOnBoard.postValue(paramJson.toString());
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

    }
}
