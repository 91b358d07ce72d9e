/*
 * Runs a calibration screen that shows a still image and saves one area for a single channel.
 * initViews reads the "channel" and "filePath" extras and registers the view model observers. It
 * shows progress and then calls getHuanweiConfig, and it must register the observers first. When
 * the config arrives, entry 2 of the channel's function list goes to the image view once layout
 * has finished. The save button reads the edited area back from the image view and sends it with
 * the same index 2. Toasts report the result.
 */
package com.prirotor.mdvr.direct.calibrate.trash.faceCapture;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.calibrate.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.calibrate.trash.TrashRcsCalibrationViewModel;

public class TrashFaceCaptureCalibrationActivity extends BaseActivity {

    TrashFaceCaptureCalibrationImageView mImageFront;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnSave;
    ConstraintLayout mConstraintLayout;

    /**
     * Stays -1 until initViews reads the "channel" extra, which defaults to 0. It is the index
     * into the loaded config list and the channel sent on save.
     */
    int currentChannel = -1;
    TrashRcsCalibrationViewModel mViewModel;
    /**
     * The config observer replaces this with the channel's loaded entry. Until then the fresh
     * instance keeps the field non-null.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_trash_face_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String path = getIntent().getStringExtra("filePath");
        mImageFront.setImagePath(path);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        // Any error from the view model ends the progress started before the fetch and shows the
        // message.
        mViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
        });
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, haunweiInfoList -> {
            KLog.e("ai", ".initViews() " + haunweiInfoList.toString());
            dismissProgress();
            // Requires the list to hold currentChannel and the function list to hold at least
            // three entries, or get throws IndexOutOfBoundsException. Index 2 matches the index
            // passed to saveHuanweiConfig on save.
            mHuanweiFunctionArea = haunweiInfoList.get(currentChannel).getMFunctionList().get(2);
            // The local copy lets the posted runnable use this callback's area even if the field
            // is reassigned before it runs.
            HuanweiFunctionArea area = mHuanweiFunctionArea;
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mConstraintLayout);
            // A string such as "1280:720" makes the constraint layout size the image view to the
            // picture's aspect ratio.
            constraintSet.setDimensionRatio(R.id.image,
                    mImageFront.getImageWidth() + ":" + mImageFront.getImageHeight());
            constraintSet.applyTo(mConstraintLayout);
            // Posting defers initData until after the layout pass that applies the new ratio, so
            // getMeasuredWidth returns the resized width instead of the old width or 0.
            getWindow().getDecorView().post(()->{
                mImageFront.initData(area, mImageFront.getMeasuredWidth() );
            });
        });
        // Either the config observer or the error observer dismisses this.
        showProgress();
        mViewModel.livedata_saveFinished.observe(this, code -> {
            dismissProgress();
            // Only code 0 counts as success; any other value shows the failure message.
            if (code == 0) {
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        // Called after all observers are registered, so no result is delivered before a listener
        // exists.
        mViewModel.getHuanweiConfig();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                HuanweiFunctionArea haunwei = mImageFront.getTrashRcsArea();
                // A null area means there is nothing to save, so no progress is shown and no
                // request is sent.
                if (haunwei == null) {
                    return;
                }
                showProgress();
                // Writes back to the same channel and function index (2) that the config observer
                // loaded.
                mViewModel.saveHuanweiConfig(currentChannel, 2, haunwei, 0);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

}
