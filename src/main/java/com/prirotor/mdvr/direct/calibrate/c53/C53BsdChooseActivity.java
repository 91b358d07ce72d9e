/*
 * Lets the user pick a C53 blind-spot calibration (side left/right, top-view left/right, front or
 * rear four-dot) and launches the matching screen. A click stores the chosen direction in static
 * fields of Constant, sets the isSideBsd and isFourDots flags, shows progress and asks the view
 * model for the channel tied to that use. The view model's LiveData later delivers a channel index
 * to the observer set up in doBusiness. The observer reads those same flags and static directions
 * back and builds an intent to CommonCalibrateModePreviewActivity, with the calibration class,
 * channel and use type as extras. The parameter button skips this path and opens
 * C53CalibrateParamActivity directly.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;
import com.prirotor.mdvr.direct.calibrate.four_dots.DotsCalibrationActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.ToastUtils;

public class C53BsdChooseActivity extends AIbaseActivity {

    @BindView(com.prirotor.mdvr.smartpad.R.id.btn_exit)
    Button mBtnExit;
    @BindView(com.prirotor.mdvr.smartpad.R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_left)
    Button mBtnLeft;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    /**
     * Assigned in doBusiness; the click helpers call into it, so they rely on doBusiness having
     * already run.
     */
    C53BsdCalibrationViewModel mViewModel;
    /**
     * Set by the click helpers just before the channel request and read in the observer to choose
     * the target screen; there isFourDots is checked first and wins over isSideBsd.
     */
    boolean isSideBsd;
    boolean isFourDots;

    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_choose_c53;
    }

    @Override
    public void initViews(View... view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doBusiness(Context mContext) {
        mViewModel = ViewModelProviders.of(this).get(C53BsdCalibrationViewModel.class);
        // The activity is the lifecycle owner, so LiveData only calls this while the activity is
        // active and drops the observer when it is destroyed.
        mViewModel.getLivedata_getChannelIndexByUse().
                observe(C53BsdChooseActivity.this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // Null is the reset value written at the end of this callback, so it is
                        // ignored here.
                        if (integer == null) return;
                        dismissProgress();
                        // -1 means no channel is configured for the requested use; the user is
                        // told to assign one and nothing is launched.
                        if (integer == -1) {
                            ToastUtils.getInstance().showToast(
                                    C53BsdChooseActivity.this, getString(R.string.c53_set_channel_use_tip));
                        } else {
                            Intent intent = new Intent(C53BsdChooseActivity.this,
                                    CommonCalibrateModePreviewActivity.class);
                            // The default target is the side-BSD calibration screen; the four-dot
                            // branch below overwrites this extra.
                            intent.putExtra("PARAM_CLASS",
                                    C53SideBsdCalibrationActivity.class.getName());
                            intent.putExtra("PARAM_CHANNEL", integer);
                            intent.putExtra("PARAM_IS_SIDE_BSD", isSideBsd);

                            // Use type sent as PARAM_UEY. For example, a right side click sets
                            // C53_BSD_CURRENT_DIRECTION to 1, isSideBsd true and isFourDots false,
                            // which yields BSD_RIGHT.
                            int ueyType = 0;
                            if (isFourDots) {
                                // 0 means front and 1 means rear, as set by to4Dotpreview; any
                                // other value keeps the side-BSD class and a use type of 0.
                                if (Constant.BSD_FRONT_REAR_DIRECTION == 0) {
                                    ueyType = CalibrationUse.BEFORE_CAR.getValue();
                                    intent.putExtra("PARAM_CLASS",
                                            DotsCalibrationActivity.class.getName());
                                    intent.putExtra("PARAM_DOTS_USE_TYPE",
                                            CalibrationUse.BEFORE_CAR.getValue());
                                } else if (Constant.BSD_FRONT_REAR_DIRECTION == 1) {
                                    ueyType = CalibrationUse.BACK_PASSENGER_BSD.getValue();
                                    intent.putExtra("PARAM_CLASS",
                                            DotsCalibrationActivity.class.getName());
                                    intent.putExtra("PARAM_DOTS_USE_TYPE",
                                            CalibrationUse.BACK_PASSENGER_BSD.getValue());
                                }
                            } else {
                                if (isSideBsd) {
                                    ueyType = CalibrationUse.BSD_RIGHT.getValue();
                                    // Starts from the right-hand use and switches to left only
                                    // when the stored direction is 0, so any nonzero value counts
                                    // as right.
                                    if (Constant.C53_BSD_CURRENT_DIRECTION == 0)
                                        ueyType = CalibrationUse.BSD_LEFT.getValue();//左视角
                                } else {
                                    ueyType = CalibrationUse.RIGHT_TOPVIEW_BSD.getValue();
                                    if (Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0)
                                        ueyType = CalibrationUse.LEFT_TOPVIEW_BSD.getValue();//左顶视
                                }
                            }
                            intent.putExtra("PARAM_UEY", ueyType);
                            startActivity(intent);
                        }
                        // Clearing to null stops LiveData from giving the same channel again to an
                        // observer that reattaches, which would launch the screen a second time.
                        mViewModel.getLivedata_getChannelIndexByUse().setValue(null);
                    }
                });
    }

    @OnClick({com.prirotor.mdvr.smartpad.R.id.btn_exit, com.prirotor.mdvr.smartpad.R.id.btn_previous,
            R.id.btn_left, R.id.btn_right,
            R.id.btn_left_top_bsd, R.id.btn_right_top_bsd, R.id.btn_front, R.id.btn_rear,
            R.id.btn_parameter})
    public void onViewClicked(View view) {
        // The direction buttons write to Constant before calling the helper, because both the
        // helper and the later observer read the direction from there.
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case R.id.btn_left:
                Constant.C53_BSD_CURRENT_DIRECTION = 0;
                toBsdPreview();
                break;
            case R.id.btn_right:
                Constant.C53_BSD_CURRENT_DIRECTION = 1;
                toBsdPreview();
                break;
            case R.id.btn_left_top_bsd:
                Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
                toTopViewBsdPreview();
                break;
            case R.id.btn_right_top_bsd:
                Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 1;
                toTopViewBsdPreview();
                break;
            case R.id.btn_front:
                to4Dotpreview(true);
                break;
            case R.id.btn_rear:
                to4Dotpreview(false);
                break;
            case R.id.btn_parameter:
                toCalibrateParameter();
                break;
        }
    }

    /**
     * Progress shown here is dismissed by the observer once the channel result arrives.
     */
    private void toBsdPreview() {
        showProgress();
        isSideBsd = true;
        isFourDots = false;
        mViewModel.getUseChannel(Constant.C53_BSD_CURRENT_DIRECTION == 0 ?
                CalibrationUse.BSD_LEFT : CalibrationUse.BSD_RIGHT);
    }

    private void toTopViewBsdPreview() {
        showProgress();
        isSideBsd = false;
        isFourDots = false;
        mViewModel.getUseChannel(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0 ?
                CalibrationUse.LEFT_TOPVIEW_BSD
                : CalibrationUse.RIGHT_TOPVIEW_BSD);
    }

    /**
     * Asks for the BEFORE_CAR channel whether front or rear; the rear choice only changes the
     * extras chosen later in the observer. isSideBsd keeps its previous value, but the observer
     * ignores it when isFourDots is set.
     */
    private void to4Dotpreview(boolean isFront) {
        showProgress();
        isFourDots = true;
        Constant.BSD_FRONT_REAR_DIRECTION = isFront ? 0 : 1;
        mViewModel.getUseChannel(CalibrationUse.BEFORE_CAR);
    }

    /**
     * Opens the parameter screen directly, with no channel lookup or progress indicator.
     */
    private void toCalibrateParameter() {
        Intent intent = new Intent(this, C53CalibrateParamActivity.class);
        startActivity(intent);
    }
}
