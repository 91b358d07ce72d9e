/*
 * Shows a video preview sized to match an image's aspect ratio, and runs a calibration request for
 * the device. A button click sends the request on an IO thread, and a zero result starts a
 * one-second OvertimeTask. The outcome arrives as an UPEVENTSTATUS JSON message through the device
 * callback, which stops the progress dialog and the timer and shows success or failure. The timer
 * and counter are shared with OvertimeTask, which reports failure after 90 ticks. cancelTime must
 * run before a new timer is created, and onDestroy unregisters the callback, disposes the request
 * and stops the timer.
 */
package com.prirotor.mdvr.direct.calibrate.z5warehouse_door;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class Z5WarehouseDoorActivity extends AiBasePreviewActivity implements STNetDeviceCallback {

    ConstraintLayout mConstraintLayout;
    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnBacK;
    Button mBtnSettings;
    Button mBtnCalibrate;
    BaseCalibrationManager mManager;
    /**
     * A new Timer is created for each calibration, because a java.util.Timer that has been
     * cancelled cannot schedule again.
     */
    private Timer timer;
    TimerTask mTimerTask = null;
    /**
     * OvertimeTask increments this on the timer thread, and cancelTime resets it to 0.
     */
    int mOvertime = 0;
    private Disposable mCalibrateDisposable;

    @Override
    public int bindLayout() {
        return R.layout.activity_adas_4_preview;
    }

    @Override
    public void initViews(View... views) {
        // Copies the bound view into the base class's field of the same name before
        // super.initViews runs, since the binding fills only this class's field.
        super.mVideoSurfaceView = this.mVideoSurfaceView;
        super.initViews(views);
        this.mBtnBacK.setVisibility(View.VISIBLE);
        this.mBtnBacK.setText(R.string.back);
        this.mBtnSettings.setText(R.string.z5_calibrate_parameter);
        mBtnCalibrate.setText(getString(R.string.z5_calibrate_title));
        // Paired with unRegisterDevMsgCallback in onDestroy, so messages stop reaching a destroyed
        // activity.
        BaseBiz.registerDevMsgCallback(this);
        String fileUrl = getIntent().getStringExtra("filePath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image's width and height are read, and no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileUrl, options);
        int width = options.outWidth;
        int height = options.outHeight;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        // The ratio is written as "W:H", so a 1280 by 720 image gives "1280:720" and the preview
        // keeps the image's shape.
        constraintSet.setDimensionRatio(com.prirotor.mdvr.smartpad.R.id.preview, width + ":" + height);
        constraintSet.applyTo(mConstraintLayout);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseBiz.unRegisterDevMsgCallback(this);
        if (mCalibrateDisposable != null) {
            mCalibrateDisposable.dispose();
        }
        // Stops the timer so OvertimeTask cannot post to a destroyed activity.
        cancelTime();
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, final int length, int errorType) {
        if (data != null && !isFinishing()) {
            String jsonString = new String(data, 0, data.length, Charset.forName("utf-8"));
            try {
                JSONObject rootObject = new JSONObject(jsonString);
                // Only messages with both PARAM and KEY, where KEY is UPEVENTSTATUS, are handled,
                // and all others are ignored. A missing ERRORCODE throws a JSONException, which is
                // caught below.
                if (rootObject.has("PARAM") && rootObject.has("KEY")) {
                    if (rootObject.has("KEY") && "UPEVENTSTATUS".equals(rootObject.getString("KEY"))) {
                        JSONObject paramObject = rootObject.getJSONObject("PARAM");
                        final int errorCode = paramObject.getInt("ERRORCODE");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                // A result has arrived, so the timeout is stopped before it can
                                // show a second, failure toast.
                                cancelTime();
                                // Only the TASK_COMPLETE code counts as success, and every other
                                // code shows the failure toast.
                                if (errorCode == ErrorCode.TASK_COMPLETE.getCode()) {
                                    Toast.makeText(Z5WarehouseDoorActivity.this, getString(R.string.obd_upgrade_not_demarcate_success), Toast.LENGTH_LONG).show();
                                } else {
                                    ToastUtils.getInstance().showCustomToast(Z5WarehouseDoorActivity.this, getString(R.string.z5_calibrate_fail), 2);
                                }
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.btn_exit) {
            finish();
        } else if (id == R.id.btn_next) {
            // This progress dialog is closed by the device callback, by dismissError, or by the
            // timeout.
            showProgress(getResources().getString(R.string.under_calibration));
            // The send runs on an IO thread and its int result is handled on the main thread.
            mCalibrateDisposable = Observable.create((ObservableEmitter<Integer> e) -> e.onNext(GeneralImpl.getInstance().sendZ5WareHouseCalibrationStatus()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Integer s) -> {
                        // A nonzero result means the request was not accepted, so failure is shown
                        // at once and no timer starts.
                        if (s != 0) {
                            dismissError();
                        } else {
                            // Cancels any earlier timer before its references are replaced, and
                            // resets the counter to 0. Otherwise the old timer would keep ticking
                            // with no reference left to stop it.
                            cancelTime();
                            timer = new Timer();
                            mTimerTask = new OvertimeTask(this);
                            // With delay 0 and period 1000 ms, the first run sets the count to 1,
                            // so the 90th run, about 89 s later, ends the wait.
                            timer.schedule(mTimerTask, 0, 1000);
                        }
                    }, (Throwable throwable) -> {
                        dismissError();
                    });
        } else if (id == com.prirotor.mdvr.smartpad.R.id.btn_previous) {
            DialogFragmentZ5WareHouse fragment = new DialogFragmentZ5WareHouse();
            fragment.show(getSupportFragmentManager(), "warehouse");
        }
    }

    /**
     * This is the shared failure path for a rejected send, a send exception and the 90-tick
     * timeout.
     */
    final void dismissError() {
        dismissProgress();
        ToastUtils.getInstance().showCustomToast(Z5WarehouseDoorActivity.this, getString(R.string.z5_calibrate_fail), 2);
    }

    /**
     * Works when no timer was ever started, because both references are null-checked. The fields
     * are not cleared, and cancelling an already cancelled task or timer again has no effect.
     */
    final void cancelTime() {
        try {
            mOvertime = 0;
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
        } catch (Exception e) {

        }
    }
}
