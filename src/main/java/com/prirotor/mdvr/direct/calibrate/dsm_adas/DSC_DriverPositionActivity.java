/*
 * Screen for choosing the driver side and marking a calibration position on a captured image.
 * doBusiness asks the view model for the DSC parameters. When they arrive, it checks the matching
 * radio button and copies rangeRate into both per-side rates. It then sets up the DSCDrawManager
 * and the image aspect ratio, and draws guide points once the image has been laid out. Changing
 * the radio button redraws for that side. Save writes the direction, algorithm 1 and a capped rate
 * through setDSCParam, and the result observer shows a toast and closes the screen.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.c53.side.DSCDrawManager;
import com.prirotor.mdvr.direct.calibrate.dsc.DscParamEntity;
import com.prirotor.mdvr.direct.util.PBMManager;

import java.util.ArrayList;
import java.util.List;

public class DSC_DriverPositionActivity extends AIbaseActivity {
    Button mBtnExit;
    Button mBtnSave;
    ConstraintLayout mConstraintLayout;
    CommonCalibrateImageView mImage;
    RadioButton mRadioButtonLeft;
    RadioButton mRadioButtonRight;
    RadioGroup mRadioGroup;
    TextView titleTextView;

    /**
     * Stays null until parameters arrive and showCalibrationImageview runs, which is why the save
     * path checks it.
     */
    private DSCDrawManager mCalibrateManager;
    int mCurrentChannel = -1;
    DscParamEntity mEntity;
    /**
     * -1 means no rate has been loaded yet. A loaded rate is a fraction of half the image width,
     * scaled by 10000, as drawLeftDrive and drawRightDrive read it.
     */
    int mLeftCalibrateRate = -1;
    int mRightCalibrateRate = -1;
    /**
     * 0 is left-hand drive and 1 is right-hand drive, as set from drivingDirection and the radio
     * listener.
     */
    int mDirection = 0;
    /**
     * The listener throws away the first checked-change event it gets. The first draw for the
     * loaded direction is made by the post in doBusiness instead.
     */
    boolean mRadioGroupInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // The channel defaults to 0 and is used only for the PBM 1080 check when the image manager
        // is set up.
        mCurrentChannel = getIntent().getIntExtra("channel", 0);
        mRadioGroup.setOnCheckedChangeListener((g,id)->{
            if (!mRadioGroupInit){
                mRadioGroupInit=true;
                return;
            }
            switch (id) {
                case R.id.checkBox_left:
                    mDirection = 0;
                    // A rate of -1 means the parameters never loaded, so there is no calibration
                    // to draw.
                    if (mLeftCalibrateRate != -1)
                        drawCalibrationView();
                    break;
                case R.id.checkBox_right:
                    mDirection = 1;
                    if (mRightCalibrateRate != -1)
                        drawCalibrationView();
                    break;
            }
        });
    }

    private void showCalibrationImageview() {
        // The title and exit button are hidden once the calibration image is shown.
        titleTextView.setVisibility(View.GONE);
        mBtnExit.setVisibility(View.GONE);
        String filePath = getIntent().getStringExtra("filePath");
        mCalibrateManager = new DSCDrawManager();
        mCalibrateManager.init(mImage, filePath, 0, 0, false);
        // When FMT data exists and this channel is PBM 1080, the manager is set up with a fixed
        // 1920x1080 size. Otherwise it gets 0, 0.
        if (PBMManager.getInstance().hasFMT_Data() && PBMManager.getInstance().isPBM1080(mCurrentChannel)) {
            mCalibrateManager.init(mImage, filePath, 1920, 1080, false);//TODO：特殊处理为 1080
        } else {
            mCalibrateManager.init(mImage, filePath, 0, 0, false);
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.mConstraintLayout);
        // The ratio string is width over height in float math. With 1920x1080 it is "1.7777778",
        // while integer division would give 1.
        constraintSet.setDimensionRatio(com.symetia.sdk2.R.id.image, 1.0f * mCalibrateManager.getImageWidth() / mCalibrateManager.getImageHeight() + "");
        constraintSet.applyTo(this.mConstraintLayout);
    }

    final void drawCalibrationView(){
        if (mDirection==0)
           drawLeftDrive();
        else
           drawRightDrive();
    }

    private void drawLeftDrive() {
        List<Point> points = new ArrayList<>();
        int imageWidth = mCalibrateManager.getImageWidth();
        int imageHeight = mCalibrateManager.getImageHeight();

        int centerX = imageWidth / 2;
        // centerX / 3 is integer division done before the float conversion. For a width of 1920,
        // centerX is 960 and rhombusLength is 320.
        float rhombusLength = centerX / 3;

        // The rate moves the point right of center. With a rate of 3000 and a width of 1920: 960 +
        // 0.3 * 960 = 1248. The points are (1248,0), (1920,1080), (960,0) and (1280,0).
        int resultX = centerX + (int) ((mLeftCalibrateRate * 1.0f / 10000) * centerX);
        points.add(new Point(resultX, 0));
        points.add(new Point(imageWidth, imageHeight));
        points.add(new Point(centerX, 0));
        points.add(new Point((int)(centerX+rhombusLength), 0));

        mCalibrateManager.drawPoints(points);
    }

    private void drawRightDrive(){
        List<Point> points = new ArrayList<>();
        int imageWidth = mCalibrateManager.getImageWidth();
        int imageHeight = mCalibrateManager.getImageHeight();

        int centerX = imageWidth / 2;
        float rhombusLength = centerX / 3;

        // Mirror of the left case. With a rate of 3000 and a width of 1920, resultX is 288. The
        // points are (672,1080), (0,0), (640,0) and (960,0).
        int resultX = (int) (this.mRightCalibrateRate * 1.0f / 10000 * centerX);
        points.add(new Point(centerX - resultX, imageHeight));
        points.add(new Point(0, 0));
        points.add(new Point((int)(centerX - rhombusLength),0));
        points.add(new Point(centerX, 0));

        mCalibrateManager.drawPoints(points);
    }

    @Override
    public void doBusiness(Context context) {
        // The request is made first, and its answer comes back through liveData_getDSCParam, which
        // is observed next.
        mViewModel.getDSCParam();
        mViewModel.liveData_getDSCParam.observe(this,(entity)->{
            if (entity == null)
                return;
            mEntity = entity;
            dismissProgress();
            // Any drivingDirection other than 0 is treated as right-hand drive.
            if (entity.drivingDirection==0){
                mRadioButtonLeft.setChecked(true);
                mDirection = 0;
            }else {
                mRadioButtonRight.setChecked(true);
                mDirection = 1;
            }

            // An exception here, for example from a missing dsccEntity, is only logged. Any rate
            // not yet assigned stays -1, and no image is set up.
            try {
                mLeftCalibrateRate = entity.dsccEntity.rangeRate;
                // Both sides start from the same single stored rangeRate.
                mRightCalibrateRate = entity.dsccEntity.rangeRate;
                showCalibrationImageview();
                // post defers the draw until mImage has been through layout, so the manager's
                // drawing happens after the view is sized.
                mImage.post(new Runnable() {
                    @Override
                    public void run() {
                        drawCalibrationView();
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "get mCalibrateRate failed mCalibrateRate:");
            }

            // Resetting to null makes the observer's null check skip a stale value if the observer
            // gets it again.
            mViewModel.liveData_getDSCParam.setValue(null);
        });
        mViewModel.liveData_setDSCParam.observe(this,(res)->{
            if (res == null)
                return;
            dismissProgress();
            // A result of 0 means success, and any other non-null value shows the failure toast.
            // The screen closes either way.
            if (res==0)
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            mViewModel.liveData_setDSCParam.setValue(null);
            finish();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                showProgress();
                // The saved direction comes from the right button's checked state, not from
                // mDirection.
                mEntity.drivingDirection = mRadioButtonRight.isChecked()?1:0;
                mEntity.algorithm = 1;
                if (mCalibrateManager!= null && mCalibrateManager.getRateParam()!=-1) {
                    // getRateParam is scaled by 10000 and capped at 3000 before the cast. For
                    // example, 0.25 gives 2500 and 0.4 gives 3000.
                    mEntity.dsccEntity.rangeRate = (int) ((mCalibrateManager.getRateParam() * 10000 > 3000?3000:mCalibrateManager.getRateParam() * 10000));
                    Log.d(TAG, "On click:" + mEntity.dsccEntity.rangeRate);
                    if (mDirection==0)
                        mLeftCalibrateRate = mEntity.dsccEntity.rangeRate;
                    else
                        mRightCalibrateRate = mEntity.dsccEntity.rangeRate;
                }
                // The answer comes back through the liveData_setDSCParam observer, which dismisses
                // the progress and closes the screen.
                mViewModel.setDSCParam(mEntity);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dsc_driver_position;
    }
}
