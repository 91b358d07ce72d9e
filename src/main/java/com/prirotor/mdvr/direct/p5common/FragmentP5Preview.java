/*
 * Runs the P5 counter preview through a P5InputParamViewModel scoped to the activity: doBusiness
 * starts the reads, and the answers come back through the LiveData observers registered in
 * initViewModel, which fill the views and close any progress dialog that a user action opened. The
 * mode spinner and the counter's own mode stay in step through mModelStatus. In calibration the
 * user draws frames on a fresh snapshot and saves them into the settings last read. isCapture and
 * the Save button's state together tell the hosting activity whether leaving would lose that
 * drawing. Video opens on an EventBus event once this channel's surface exists, and closeVideo is
 * how the activity closes it.
 */
package com.prirotor.mdvr.direct.p5common;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p2common.P2PreviewBizImpl;
import com.prirotor.mdvr.direct.p3common.CounterPreviewFragment;
import com.prirotor.mdvr.direct.p3common.RectangleEntity;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Preview of a P5 counter: live video, its work mode (normal or calibration), a snapshot on which
 * the counting area and the detection frame are drawn and saved, its install settings
 * (DialogFragmentP5Param), the door it watches and its counts, read every two seconds and cleared
 * on request. The counter can also keep its snapshot itself (download).
 */
public class FragmentP5Preview extends CounterPreviewFragment {

    Button mP5InputParamBtn;
    Spinner mModeSpinner;
    ImageButton mModeSpinnerBtn;
    P5EditImageView mP5CaptureImageView;
    VideoSurfaceView mP5SurfaceView;
    IconView mP5IconView;
    Button mCaptureBtn;
    Button mSaveBtn;
    Button mDownLoadBtn;
    TextView mOnBoradNum;
    TextView mOffBoradNum;
    TextView mDoorStatusText;
    CheckBox checkbox_detection_rectangle;
    CheckBox checkbox_calibration_line;
    TextView mP5PreviewTipText;
    TextView mP5DoorPositionText;
    View mP5DoorGroup;
    TWebView mWebView;

    private P5InputParamViewModel mViewModel;
    private IPreview mPreviewBiz;
    /**
     * Set when a snapshot arrives and cleared by a successful save; isNeedSure reads it together
     * with the Save button.
     */
    private boolean isCapture;
    /** The mode the counter reported, so that showing it does not write it back. */
    private int mModelStatus = -1;

    public static FragmentP5Preview newInstance(String ip, int port, String username, String pwd, int channel) {
        return withLogin(new FragmentP5Preview(), ip, port, username, pwd, channel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A direct connection to a P5 previews through PreviewImpl on the login's channel; any
        // other connection uses the P2PreviewBizImpl singleton.
        mPreviewBiz = GlobalDataUtils.getInstance().isDirectConnectedP5()
                ? PreviewImpl.getInstance(GlobalDataUtils.getInstance().getLoginResult().getChannel())
                : P2PreviewBizImpl.getInstance();
        // The observers are registered here, before initViews and doBusiness, so the first replies
        // already find them.
        initViewModel();
    }

    @Override
    public int bindLayout() {
        return R.layout.p5_fragment_preview;
    }

    @Override
    public void initViews(View... view) {
        mP5SurfaceView.setChannel(mChannel);
        mP5DoorGroup.setVisibility(View.GONE);
        mP5CaptureImageView.isShowLine = true;
        // The Save button follows the drawing: it is enabled only while the image view reports a
        // complete, savable pair of frames.
        mP5CaptureImageView.setOnEditListener(isEnableOK -> mSaveBtn.setEnabled(isEnableOK));
        mSaveBtn.setEnabled(false);
        // The map has no entry for a channel that was never toggled; Boolean.TRUE.equals reads
        // that missing entry as off instead of failing on null.
        boolean crossLine = Boolean.TRUE.equals(
                SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel().get(mChannel));
        checkbox_calibration_line.setChecked(crossLine);
        mP5IconView.setCrossLineStatus(crossLine);
        checkbox_detection_rectangle.setChecked(SharedPreferencesUtil.getInstance(getActivity()).getDetectionRectangleStatus());
        // The choice is stored first so that setIsShowSqureStatus, which runs next, picks up the
        // new value.
        checkbox_detection_rectangle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferencesUtil.getInstance(getActivity()).setDetectionRectangleStatus(isChecked);
            mP5CaptureImageView.setIsShowSqureStatus();
        });
        // Applies the stored state once at start, because the listener only fires on later
        // changes.
        mP5CaptureImageView.setIsShowSqureStatus();
        String[] modes = new String[]{getString(R.string.p5_mode_normal), getString(R.string.p5_mode_calibration)};
        mModeSpinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, modes));
        mModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showMode(position);
                // Two cases only show the mode. While mModelStatus is still -1, the counter has
                // not answered yet, and the adapter's first selection lands here. A selection
                // equal to mModelStatus came from the counter's reply. Only a user change gets
                // past this check.
                if (mModelStatus < 0 || position == mModelStatus) {
                    return;
                }
                // The new mode is recorded before the counter confirms it; livedata_setmodelstatus
                // only closes the dialog.
                mModelStatus = position;
                showProgressDialog();
                // Spinner position 0 is sent as mode 0 and position 1 as mode 2; the reply
                // observer maps 0 back to 0 and any other value to 1.
                mViewModel.setModelStatus(position == 0 ? 0 : 2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Each request answers through its own LiveData observer in initViewModel; nothing here
        // waits for a result.
        mViewModel.getModelStatus();
        mViewModel.getDoorPosition();
        mViewModel.getP5Param();
        startGetPassengerCount();
    }

    /**
     * Position 0 is the normal work of the counter; position 1 calibrates it on a snapshot.
     */
    private void showMode(int position) {
        boolean calibration = position == 1;
        mCaptureBtn.setVisibility(calibration ? View.VISIBLE : View.GONE);
        mSaveBtn.setVisibility(calibration ? View.VISIBLE : View.GONE);
        mDownLoadBtn.setVisibility(calibration ? View.VISIBLE : View.GONE);
        mP5CaptureImageView.setVisibility(calibration ? View.VISIBLE : View.GONE);
        mP5PreviewTipText.setText(getString(calibration ? R.string.p3_checkframe_tip : R.string.p3_nomal_waring_tip));
    }

    private void initViewModel() {
        // ViewModelProviders.of(getActivity()) keeps one instance per activity, so it outlives a
        // recreation of this fragment and is shared with any other fragment of the activity that
        // asks for the same class.
        mViewModel = ViewModelProviders.of(getActivity()).get(P5InputParamViewModel.class);
        mViewModel.setP5WebIp(mIp);
        mViewModel.livedata_loadNumOnBoard.observe(this, onOffNumber -> {
            // A null count leaves the last shown values in place.
            if (onOffNumber == null) {
                return;
            }
            mOnBoradNum.setText(String.valueOf(onOffNumber.getOnNum()));
            mOffBoradNum.setText(String.valueOf(onOffNumber.getOffNum()));
            // Door state 1 shows as open; every other value shows as closed.
            mDoorStatusText.setText(onOffNumber.getDoorState() == 1 ? getString(R.string.door_status_open)
                    : getString(R.string.door_status_close));
        });
        mViewModel.livedata_clearNumOnBoard.observe(this, result -> {
            dismissProgressDialog();
            // The counts are read again after a clear, whatever the clear returned.
            mViewModel.loadNumOnBoard();
        });
        mViewModel.livedata_getmodelstatus.observe(this, status -> {
            // For example, a counter reporting 2 gives 1. If the spinner is elsewhere,
            // setSelection fires onItemSelected with 1, which equals mModelStatus, so only
            // showMode runs. If the spinner already shows 1, no event fires, hence the direct
            // showMode.
            mModelStatus = status == 0 ? 0 : 1;
            if (mModeSpinner.getSelectedItemPosition() != mModelStatus) {
                mModeSpinner.setSelection(mModelStatus);
            } else {
                showMode(mModelStatus);
            }
        });
        mViewModel.livedata_setmodelstatus.observe(this, status -> dismissProgressDialog());
        mViewModel.livedata_getdoor_position.observe(this, door -> {
            // The door group stays hidden from initViews until the counter reports its position.
            mP5DoorGroup.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the number in ASCII digits whatever the phone's language.
            mP5DoorPositionText.setText(String.format(Locale.ENGLISH, getString(R.string.p3_door_position), door));
        });
        mViewModel.livedata_get_captureimage.observe(this, bitmap -> {
            dismissProgressDialog();
            // With no bitmap, the earlier snapshot and its frames stay as they were.
            if (bitmap == null) {
                ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_fail));
                return;
            }
            isCapture = true;
            ToastUtils.getInstance().showToast(getActivity(), getString(R.string.p2_preview_capture_success));
            mP5CaptureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mP5CaptureImageView.setImageBitmap(bitmap);
            // A new snapshot is calibrated anew: both frames are drawn on it.
            mP5CaptureImageView.setDrawData(new RectangleEntity(), new RectangleEntity(), true,
                    PICTURE_WIDTH, PICTURE_HEIGHT);
            // The new drawing is unsaved, and Save waits for the edit listener to report it
            // complete.
            mP5CaptureImageView.setSave(false);
            mP5CaptureImageView.setShowText(true, getString(R.string.p3_draw_detect_frame));
            mSaveBtn.setEnabled(false);
        });
        mViewModel.livedata_p5ParamGetted.observe(this, entity -> {
            if (entity == null) {
                return;
            }
            // The frame read from the getFlux to getFrdy values and the frame from the getDlux to
            // getDrdy values are passed through toView. The detection frame is drawn only when
            // getDetectionDrawEnable is 1.
            mP5CaptureImageView.setDrawData(toView(entity.getFlux(), entity.getFluy(), entity.getFrdx(), entity.getFrdy()),
                    toView(entity.getDlux(), entity.getDluy(), entity.getDrdx(), entity.getDrdy()),
                    entity.getDetectionDrawEnable() == 1,
                    PICTURE_WIDTH, PICTURE_HEIGHT);
        });
        mViewModel.livedata_download.observe(this, result -> {
            dismissProgressDialog();
            // A null or empty result counts as a failed download.
            ToastUtils.getInstance().showToast(getActivity(), TextUtils.isEmpty(result)
                    ? getString(R.string.p2_preview_save_failed) : getString(R.string.p2_preview_save_success));
        });
    }

    public void inputParam(View view) {
        new DialogFragmentP5Param().show(getChildFragmentManager(), "DialogFragmentP5Param");
    }

    public void selectModeSpinner(View view) {
        // The image button beside the spinner opens the spinner's drop-down.
        mModeSpinner.performClick();
    }

    public void capture(View view) {
        showProgressDialog();
        mViewModel.getCaptureImage();
    }

    /**
     * Saves the drawn frames in the counter's pixels with the settings last read; the frames can
     * only be saved once the settings were read.
     */
    public void save(View view) {
        P5DataEntity entity = mViewModel.mP5dataEntity;
        if (entity == null || !mP5CaptureImageView.isDrawCompleted()) {
            return;
        }
        RectangleEntity count = mP5CaptureImageView.getCountRectangle();
        RectangleEntity detect = mP5CaptureImageView.getDetectRectangle();
        // The drawn frames are written into the shared entity itself, so the saved settings keep
        // every other value as it was last read.
        setFrames(entity, count, detect);
        entity.setCalibrationType(1);
        mSaveBtn.setEnabled(false);
        mP5CaptureImageView.setSave(true);
        // LiveData hands its last value to a new observer, so a fresh instance on each save keeps
        // an earlier save's result from being shown again at once.
        mViewModel.livedata_saveP5dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_saveP5dataSuccess.observe(this, error -> {
            dismissProgressDialog();
            // Error 0 is success: clearing isCapture stops isNeedSure from asking before leaving.
            if (error == 0) {
                isCapture = false;
            } else {
                // On failure the drawing counts as unsaved again, and Save is enabled so the user
                // can retry.
                mP5CaptureImageView.setSave(false);
                mSaveBtn.setEnabled(true);
            }
            ToastUtils.getInstance().showToast(getActivity(), getString(error == 0
                    ? R.string.p2_preview_save_success : R.string.p2_preview_save_failed));
        });
        // The observer is in place before the request goes out.
        showProgressDialog();
        mViewModel.saveP5ImgData(entity);
    }

    public void downLoad(View view) {
        showProgressDialog();
        mViewModel.download();
    }

    public void clear(View view) {
        showProgressDialog();
        mViewModel.clearNumOnBorad();
    }

    /**
     * The checkbox has already toggled when this runs; its new state is shown and kept per
     * channel.
     */
    public void calibrationLine(View view) {
        boolean isOn = checkbox_calibration_line.isChecked();
        mP5IconView.setCrossLineStatus(isOn);
        Map<Integer, Boolean> crossMap = SharedPreferencesUtil.getInstance(getActivity()).getCrossLineMapOfChannel();
        crossMap.put(mChannel, isOn);
        SharedPreferencesUtil.getInstance(getActivity()).putCrossLineMapOfChannel(crossMap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP5InputParamSaved(MessageEvent.P5DialogInputParamSaved event) {
        // Reading the settings again after the dialog saves redraws the frames from the values now
        // on the counter.
        mViewModel.getP5Param();
    }

    /**
     * The counter's video opens once its surface exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surfaceCreated(MessageEvent.ChannelMsgEvent channelMsgEvent) {
        // Surfaces of other channels post the same event, so only this fragment's channel opens
        // video.
        if (channelMsgEvent.getChannel() != mChannel) {
            return;
        }
        // openVideo runs on a new thread, away from the UI thread. Its result is ignored, and a
        // thrown error goes to ExceptionHandler.
        Observable.fromCallable(() -> mPreviewBiz.openVideo(mChannel, STEnumType.STStreamType.MAIN, mP5SurfaceView, 0, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    @Override
    protected void loadNumOnBoard() {
        mViewModel.loadNumOnBoard();
    }

    public void closeVideo() {
        mPreviewBiz.closeVideo(mChannel);
    }

    /**
     * Leaving asks first while frames drawn on a snapshot are not saved.
     */
    public boolean isNeedSure() {
        // A fragment whose activity is finishing or gone has nothing to confirm.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return false;
        }
        // True only after a snapshot, while a completed drawing is still unsaved.
        return isCapture && mSaveBtn.isEnabled();
    }
}
