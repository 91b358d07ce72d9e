/*
 * Shows one counter channel and keeps its frames and settings in the activity-scoped
 * P2InputParamViewModel, which DialogFragmentP3Param also uses. onCreate gives that view model
 * fresh LiveData and observes it, and doBusiness then asks for the settings. Their arrival sets
 * the stored frames, selects the calibration mode and starts the two-second count timer. Choosing
 * the other mode saves only the calibration type. In frame mode a snapshot is fetched over HTTP, a
 * touch opens FragmentP3EditImageDialog, and save() writes the frames with type 1. EventBus events
 * report saved settings and open the video once the channel's surface exists.
 */
package com.prirotor.mdvr.direct.p3common;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p2common.P2DataEntity;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2InputParamViewModel;
import com.prirotor.mdvr.direct.p2common.P2PreviewBizImpl;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.LogManager;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Preview of a P3 counter logged in on its own: live video, a snapshot from the counter on which
 * the counting area and the detection frame are drawn and saved (calibration type 1), or its
 * install settings entered in DialogFragmentP3Param (type 0), and the channel's counts, read every
 * two seconds and cleared on request.
 */
public class FragmentP3Preview extends CounterPreviewFragment {

    /**
     * Used in log lines and as the fragment tag of the frame editor.
     */
    private static final String TAG = FragmentP3Preview.class.getSimpleName();

    VideoSurfaceView mSurfaceView;
    P3EditImageView mP3CaptureImageView;
    IconView mP3IconView;
    Button mCaptureBtn;
    Button mSaveBtn;
    Spinner mCalibrationSpinner;
    ImageButton mBtnSpinner;
    ImageButton mBtnModeSpinner;
    Spinner mModeSpinner;
    CheckBox checkbox_calibration_line;
    CheckBox checkbox_detection_rectangle;
    Button mBtnInputParam;
    TextView mP3PreviewTipText;
    TextView mOnBoradNum;
    TextView mOffBoradNum;
    TextView mP3ChannelText;
    TextView mDoorStatusText;
    TextView mP3DoorPositionText;
    WebView mWebView;

    /**
     * Scoped to the activity, so mP2Bean here is the same object that DialogFragmentP3Param edits
     * and saves.
     */
    private P2InputParamViewModel mViewModel;
    private DialogFragmentP3Param dialogFragmentP3Param;
    /**
     * The frames last read from the settings or returned by the editor; save() writes these.
     */
    private RectangleEntity mCountEntity, mDetectEntity;
    /**
     * The default drawable until a capture succeeds, so the editor always gets a bitmap to draw
     * on.
     */
    private Bitmap mImgBitmap;
    /**
     * isCapture turns true after the first good snapshot and gates touches and isNeedSure. isSave
     * is true only between save() and its result, so only a frame save shows the save toasts.
     */
    private boolean isCapture = false, isSave = false;
    /**
     * While true, the next onItemSelected only records that the spinner reported its first
     * selection: that report must not write anything to the counter.
     */
    private boolean isCallFromSpinnerInitSelected = true;

    /**
     * With an empty ip the fragment gets no arguments, so mIp stays null and mChannel stays 0.
     */
    public static FragmentP3Preview newInstance(String ip, int port, String username, String pwd, int channel) {
        return withLogin(new FragmentP3Preview(), ip, port, username, pwd, channel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_default_image);
        // Observers are registered here with this fragment as owner, before doBusiness requests
        // anything.
        initViewModel();
    }

    @Override
    public int bindLayout() {
        return R.layout.p3_fragment_preview;
    }

    @Override
    public void initViews(View... view) {
        mSurfaceView.setChannel(mChannel);
        // Shown 1-based: channel 0 displays as "1".
        mP3ChannelText.setText(String.valueOf(mChannel + 1));
        mP3CaptureImageView.isShowLine = true;
        mP3CaptureImageView.isHasSqure = false;
        // Before a snapshot is taken a touch only shows a hint; after it, in frame mode, a touch
        // opens the editor on the snapshot.
        mP3CaptureImageView.setOnTouchListener((v, event) -> {
            if (!isCapture) {
                ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_capture_promot));
                return true;
            }
            // Only ACTION_UP in frame mode opens the editor, so one tap opens it once.
            if (event.getAction() == MotionEvent.ACTION_UP && mCalibrationSpinner.getSelectedItemPosition() == 1) {
                showEditDialog();
            }
            return true;
        });
        // Stays disabled until the editor reports a completed drawing.
        mSaveBtn.setEnabled(false);
        // The cross-line setting is kept per channel; the detection-rectangle setting on the next
        // line is not.
        checkbox_calibration_line.setChecked(getCrossLineStatus());
        mP3IconView.setCrossLineStatus(getCrossLineStatus());
        checkbox_detection_rectangle.setChecked(SharedPreferencesUtil.getInstance(getActivity()).getDetectionRectangleStatus());
        mP3CaptureImageView.setIsShowSqureStatus();
        String[] items = new String[]{getString(R.string.p2_calibration_mode_item1), getString(R.string.p2_calibration_mode_item2)};
        mCalibrationSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, items));
        mCalibrationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The mode layout is applied on every selection, the first one included; only the
                // save below is skipped for it.
                showMode(position);
                if (isCallFromSpinnerInitSelected) {
                    isCallFromSpinnerInitSelected = false;
                    return;
                }
                // Skips the save when no settings are loaded or the type already matches. When the
                // param observer selects the bean's own type, this return keeps that selection
                // from writing it back.
                if (mViewModel.mP2Bean == null || mViewModel.mP2Bean.getCalibrationType() == position) {
                    return;
                }
                showProgressDialog();
                mViewModel.mP2Bean.setCalibrationType(position);
                // Only the calibration type changes; the result arrives through SetParaSuccess or
                // the failed LiveData.
                mViewModel.saveImgData(mIp, mViewModel.mP2Bean, 0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // The param observer dismisses this dialog, whether or not the bean is null.
        showProgressDialog();
        mViewModel.getP2Param(mIp);
    }

    /**
     * Position 0 enters the install settings; position 1 draws the frames on a snapshot.
     */
    private void showMode(int position) {
        // Any position other than 1 shows settings mode.
        boolean draw = position == 1;
        mBtnInputParam.setVisibility(draw ? View.GONE : View.VISIBLE);
        mP3CaptureImageView.setVisibility(draw ? View.VISIBLE : View.GONE);
        mCaptureBtn.setVisibility(draw ? View.VISIBLE : View.GONE);
        mSaveBtn.setVisibility(draw ? View.VISIBLE : View.GONE);
        mP3CaptureImageView.isHasSqure = draw;
        mP3IconView.setShowCenterText(!draw);
        mP3PreviewTipText.setText(getString(draw ? R.string.p3_checkframe_tip : R.string.p3_paramcalibration_tip));
        // Frames read through toView are in the counter's own 1920 x 1080 picture.
        mP3CaptureImageView.setDrawData(mCountEntity, mDetectEntity, draw,
                PICTURE_WIDTH, PICTURE_HEIGHT);
    }

    private void initViewModel() {
        mViewModel = ViewModelProviders.of(getActivity()).get(P2InputParamViewModel.class);
        // Each assignment replaces the shared LiveData, so observers attached to earlier instances
        // no longer get values. This must happen before the observe calls below.
        mViewModel.livedata_p2ParamGetted = new MutableLiveData<>();
        mViewModel.livedata_loadNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_clearNumOnBoard = new MutableLiveData<>();
        mViewModel.livedata_p2ParamGetted.observe(this, bean -> {
            dismissProgressDialog();
            // While DialogFragmentP3Param is open, its onStart reloads the settings, and that
            // reply belongs to it, so the preview does not reset its frames.
            if ((dialogFragmentP3Param != null && dialogFragmentP3Param.isAdded()) || bean == null) {
                return;
            }
            // Any type other than 1 counts as 0; for example, 2 gives settings mode.
            int type = bean.getCalibrationType() == 1 ? 1 : 0;
            setSData(toView(bean.getFlux(), bean.getFluy(), bean.getFrdx(), bean.getFrdy()),
                    toView(bean.getDlux(), bean.getDluy(), bean.getDrdx(), bean.getDrdy()));
            // A changed selection reaches showMode through onItemSelected; an unchanged one does
            // not fire it, so showMode is called directly.
            if (mCalibrationSpinner.getSelectedItemPosition() != type) {
                mCalibrationSpinner.setSelection(type);
            } else {
                showMode(type);
            }
            mP3CaptureImageView.setSave(true);
            // Runs on every settings reply; startGetPassengerCount cancels any earlier timer
            // first, so only one timer polls.
            startGetPassengerCount();
        });
        mViewModel.livedata_saveP2dataFailed = new MutableLiveData<>();
        mViewModel.livedata_saveP2dataFailed.observe(this, error -> {
            dismissProgressDialog();
            // Spinner-triggered saves leave isSave false, so they do not re-enable the button.
            if (isSave) {
                mSaveBtn.setEnabled(true);
            }
            isSave = false;
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_save_failed));
        });
        // The counts of the channel as the counter sends them: data.onNum, offNum and doorState
        // (1 open).
        mViewModel.livedata_loadNumOnBoard.observe(this, result -> {
            // An empty result leaves the last shown counts in place.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject data = new JSONObject(result).getJSONObject("data");
                // optInt gives 0 for a missing key, so an absent count shows as 0.
                mOnBoradNum.setText(String.valueOf(data.optInt("onNum")));
                mOffBoradNum.setText(String.valueOf(data.optInt("offNum")));
                mDoorStatusText.setText(data.optInt("doorState") == 1 ? getString(R.string.door_status_open)
                        : getString(R.string.door_status_close));
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        });
        mViewModel.livedata_clearNumOnBoard.observe(this, result -> {
            dismissProgressDialog();
            try {
                // The shown counts reset only on errorcode 200; a bad or null reply goes to the
                // handler and the counts stay.
                if (new JSONObject(result).optInt("errorcode") == 200) {
                    mOnBoradNum.setText("0");
                    mOffBoradNum.setText("0");
                }
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        });
    }

    private boolean getCrossLineStatus() {
        // A channel missing from the map gives null, which reads as off.
        Boolean isOn = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel().get(mChannel);
        return isOn != null && isOn;
    }

    private void setSData(RectangleEntity countEntity, RectangleEntity detectEntity) {
        mCountEntity = countEntity;
        mDetectEntity = detectEntity;
    }

    private void showEditDialog() {
        FragmentP3EditImageDialog dialog = FragmentP3EditImageDialog.newInstance(mImgBitmap,
                mP3CaptureImageView.getCountRectangle(), mP3CaptureImageView.getDetectRectangle(),
                mP3CaptureImageView.getLinePaddingTop(), mP3CaptureImageView.isHasSqure(),
                mP3CaptureImageView.getViewWidth(), mP3CaptureImageView.getViewHeight(),
                1, true, mP3CaptureImageView.isCenter());
        // The editor reports live whether its drawing can be accepted.
        dialog.setOnEditListener(isEnableOK -> mSaveBtn.setEnabled(isEnableOK));
        // The frames come back in the editor's view size, which replaces the stored size; the
        // button follows drawCompleted.
        dialog.setOnDismissListener((count, detect, lineY, drawCompleted, viewWidth, viewHeight, dir) -> {
            mP3CaptureImageView.setDrawData(count, detect, true, viewWidth, viewHeight);
            mP3CaptureImageView.setShowText(!drawCompleted, getString(R.string.p3_draw_detect_frame));
            mP3CaptureImageView.postInvalidate();
            mSaveBtn.setEnabled(drawCompleted);
            setSData(count, detect);
        });
        if (!dialog.isAdded()) {
            dialog.show(getChildFragmentManager(), TAG);
        }
    }

    public void capture(View view) {
        showProgressDialog();
        Observable.fromCallable(() -> {
            // The random number makes every request URL differ, so each capture asks the counter
            // anew.
            Bitmap bitmap = loadImage("http://" + mIp + ":" + BaseBiz.getP2WebPort()
                    + "/devapi/v1/basic/snappicture?chn=" + mChannel + "&_=" + Math.random());
            if (bitmap == null) {
                // A null bitmap becomes an error whose message the error callback shows as a
                // toast.
                throw new NullPointerException(getString(R.string.p2_preview_capture_get_img_faile));
            }
            return bitmap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bitmap -> {
            dismissProgressDialog();
            // The fragment may have been removed while the picture loaded.
            if (!isAdded()) {
                return;
            }
            isCapture = true;
            mImgBitmap = bitmap;
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
            mP3CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mP3CaptureImageView.setImageBitmap(bitmap);
            mP3CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
            mP3CaptureImageView.invalidate();
        }, throwable -> {
            dismissProgressDialog();
            if (isAdded()) {
                Toast.makeText(getActivity().getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private Bitmap loadImage(String urlPath) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlPath).openConnection();
            connection.setConnectTimeout(10000);
            // The stream is closed after decoding; any failure is logged and gives null.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            LogManager.d(TAG, "loadImage " + e.getMessage());
            return null;
        }
    }

    /**
     * Saves the drawn frames in the counter's pixels, with calibration type 1.
     */
    public void save(View view) {
        // A save needs loaded settings and both frames; otherwise it does nothing.
        if (mViewModel.mP2Bean == null || mCountEntity == null || mDetectEntity == null) {
            return;
        }
        // Stays disabled until the result; the failed observer re-enables it.
        mSaveBtn.setEnabled(false);
        isSave = true;
        P2DataEntity bean = mViewModel.mP2Bean;
        // Coordinates are rounded to whole numbers as text; for example, 100.6 is stored as "101".
        setFrames(bean, mCountEntity, mDetectEntity);
        bean.setCalibrationType(1);
        showProgressDialog();
        mViewModel.saveImgData(mIp, bean, 0);
    }

    public void clear(View view) {
        showProgressDialog();
        // The dialog is dismissed by the clear observer.
        mViewModel.clearNumOnBoard(mIp, mChannel);
    }

    /**
     * The checkbox has already toggled when this runs; its new state is shown and kept per
     * channel.
     */
    public void calibrationLine(View view) {
        // The click has already toggled the checkbox, so isChecked is the new state.
        boolean isOn = checkbox_calibration_line.isChecked();
        mP3IconView.setCrossLineStatus(isOn);
        Map<Integer, Boolean> crossMap = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel();
        crossMap.put(mChannel, isOn);
        SharedPreferencesUtil.getInstance(getActivity()).putCrossLineMapOfChannel(crossMap);
    }

    public void detectionRectangle(View view) {
        // Kept as one global setting, not per channel.
        SharedPreferencesUtil.getInstance(getActivity()).setDetectionRectangleStatus(checkbox_detection_rectangle.isChecked());
        mP3CaptureImageView.setIsShowSqureStatus();
    }

    public void selectCalibrationSpinner(View v) {
        mCalibrationSpinner.performClick();
    }

    public void inputParam(View v) {
        // A new dialog every time. The field is kept so the param observer can tell whether it is
        // still added.
        dialogFragmentP3Param = new DialogFragmentP3Param();
        Bundle args = new Bundle();
        args.putString(P2Global.P2_IP, mIp);
        dialogFragmentP3Param.setArguments(args);
        dialogFragmentP3Param.show(getChildFragmentManager(), "dialog");
    }

    public void selectModeSpinner(View v) {
        mModeSpinner.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP2InputParamSaved(MessageEvent.P2DialogInputParamSaved p2DialogInputParamSaved) {
        // After the settings are saved, the centre text over the video is hidden.
        mP3IconView.setShowCenterText(false);
        mP3IconView.postInvalidate();
        ToastUtils.getInstance().showToast(getActivity(), getString(R.string.setting_serverparam_prompt_success));
    }

    /**
     * A save of the settings ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setParaSuccess(MessageEvent.SetParaSuccess setParaSuccess) {
        dismissProgressDialog();
        // Only a save started by save() shows the success toast and clears the flag.
        if (isSave) {
            isSave = false;
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_save_success));
        }
        mP3CaptureImageView.invalidate();
    }

    /**
     * The counter's video opens once its surface exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        // Surface events of other channels are ignored.
        if (channelMsgEvent.getChannel() != mChannel) {
            return;
        }
        // Opened on a new thread; the result is unused and errors go to the handler.
        Observable.fromCallable(() -> P2PreviewBizImpl.getInstance().openVideo(mChannel, STEnumType.STStreamType.MAIN,
                mSurfaceView, 0, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    protected void loadNumOnBoard() {
        // Runs on the Timer's thread every two seconds while the timer is running.
        mViewModel.loadNumOnBoard(mIp, mChannel);
    }

    public void closeVideo() {
        P2PreviewBizImpl.getInstance().closeVideo(mChannel);
    }

    /**
     * Leaving asks first while a snapshot has frames drawn that are not saved.
     */
    public boolean isNeedSure() {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return false;
        }
        // An enabled save button means a completed drawing not yet saved, since save() disables
        // it.
        return isCapture && mCalibrationSpinner.getSelectedItemPosition() == 1 && mSaveBtn.isEnabled();
    }
}
