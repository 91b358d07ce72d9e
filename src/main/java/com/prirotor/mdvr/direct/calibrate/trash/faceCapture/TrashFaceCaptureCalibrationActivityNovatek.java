/*
 * Runs a calibration screen where the user places points on a still image to mark one area for a
 * channel. After getHuanweiConfig returns, entry 2 of the channel's function list is turned into
 * view points with parseToPoints and drawn once layout has measured the view. Redraw and undo edit
 * the points in DotsCalibrationImageView and switch the paint to the edit color. Upload accepts
 * only zero or four points and converts them back with parse2Entity using the same two widths. It
 * keeps the loaded enable flag and saves to index 2. A successful save turns the paint to the
 * saved color, so the color shows whether the drawn points match what was stored.
 */
package com.prirotor.mdvr.direct.calibrate.trash.faceCapture;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.calibrate.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.calibrate.trash.TrashRcsCalibrationViewModel;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.util.List;

public class TrashFaceCaptureCalibrationActivityNovatek extends BaseActivity {

    DotsCalibrationImageView mImageView;
    Guideline mGuideline;
    View mLayoutLoading;
    ConstraintLayout mConstraintLayout;

    int currentChannel = -1;
    TrashRcsCalibrationViewModel mViewModel;
    /**
     * After loading, this holds the channel's stored entry. Its enable flag is copied into each
     * upload, and redraw zeroes its corner fields.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    /**
     * ColorSaved is set only after a successful save, and ColorEdit after redraw or undo.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_trash_face_capture_novatek;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String path = getIntent().getStringExtra("filePath");
        mImageView.setImageResource(path);

        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
        });
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, haunweiInfoList -> {
            KLog.e("ai", ".initViews() " + haunweiInfoList.toString());
            dismissProgress();

            // Requires the list to hold currentChannel and at least three functions, or get throws
            // IndexOutOfBoundsException. Index 2 matches the index used on upload.
            mHuanweiFunctionArea = haunweiInfoList.get(currentChannel).getMFunctionList().get(2);
            HuanweiFunctionArea area = mHuanweiFunctionArea;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mConstraintLayout);
            // A ratio such as "1280:720" resizes the view to the image's aspect, so the measured
            // width read later reflects the picture's on-screen size.
            constraintSet.setDimensionRatio(R.id.image,
                    mImageView.getImageWidth() + ":" + mImageView.getImageHeight());
            constraintSet.applyTo(mConstraintLayout);
            // Deferred to after the layout pass so getMeasuredWidth returns the resized width
            // rather than a stale value or 0.
            getWindow().getDecorView().post(()->{
                // parseToPoints gets the image width and the view's measured width. Upload passes
                // parse2Entity the same pair, so points convert both ways with matching widths.
                List<PointF> points = mViewModel.parseToPoints(area, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                mImageView.setPoints(points);
            });

        });
        showProgress();
        mViewModel.livedata_saveFinished.observe(this, code -> {
            dismissProgress();
            if (code == 0) {
                // Marks the drawn points as saved; a failed save leaves the edit color.
                mImageView.setPaintColor(ColorSaved);
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        mViewModel.getHuanweiConfig();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_redraw:   //重新画
                // Redraw removes all points, resets the paint to the edit color and clears the
                // held area's corners.
                mImageView.clearAll();
                //重置paint颜色
                mImageView.setPaintColor(ColorEdit);
                //重置保存的结果
                mHuanweiFunctionArea.setLeftUpX(0);
                // These zeroed corners are not sent by this branch. Upload builds a new area from
                // the points and takes only the enable flag from this object.
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_recall:   //撤销
                // Undo removes the last step, and the paint goes back to the edit color because
                // the drawing no longer matches the saved state.
                mImageView.previousStep();
                //重置paint颜色
                mImageView.setPaintColor(ColorEdit);
                break;
            case com.prirotor.mdvr.direct.R.id.btn_upload:   //上传
                // Progress starts before validation, so each early return below must dismiss it.
                showProgress();
                List<PointF> pointFS = mImageView.getPoints();
                // Exactly four or zero points pass. For example, three points show the error toast
                // and send nothing, while zero points go on to parse2Entity.
                if (pointFS.size() != 4 && pointFS.size() != 0) {
                    Toast.makeText(getApplicationContext(),
                            " " + getResources().getString(com.prirotor.mdvr.direct.R.string.ai_calibration_saved_error),
                            Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    return;
                }
                HuanweiFunctionArea functionArea = mViewModel.parse2Entity(pointFS, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                // parse2Entity can also reject the points by returning null, which gets the same
                // error handling.
                if (functionArea == null) {
                    Toast.makeText(getApplicationContext(),
                            " " + getResources().getString(com.prirotor.mdvr.direct.R.string.ai_calibration_saved_error),
                            Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    return;
                }
                // parse2Entity receives only points and widths, so the enable flag comes from the
                // loaded entry to keep the stored setting.
                functionArea.setEnable(mHuanweiFunctionArea.getEnable());
                // Saves to the same channel and function index (2) that the config observer
                // loaded.
                mViewModel.saveHuanweiConfig(currentChannel, 2, functionArea, 0);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

}
