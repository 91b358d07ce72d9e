/*
 * Presents a menu of BSD calibration targets for the C46 setup. Each target button stores the
 * chosen CalibrationUse, shows a progress indicator and asks the shared view model for the channel
 * bound to that use. The LiveData observer registered in doBusiness receives the channel index and
 * closes the progress indicator. It then either warns that no channel is assigned (-1) or opens
 * CommonCalibrateModePreviewActivity with extras naming the follow-on calibration screen.
 * currentCalibrationUse is the state shared between the click and the observer, and the observer
 * reads it without a null check, so a target click must come before any result.
 */
package com.prirotor.mdvr.direct.calibrate.c46;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.calibrate.c53.C53BsdCalibrationViewModel;
import com.prirotor.mdvr.direct.calibrate.c53.C53CalibrateParamActivity;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;
import com.prirotor.mdvr.direct.calibrate.four_dots.DotsCalibrationActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.ToastUtils;

public class C46BsdChooseActivity extends AIbaseActivity {
    Button mBtnExit;
    Button mBtnPrevious;
    /**
     * Set by each target click before the channel lookup starts, and read when the lookup's result
     * arrives.
     */
    CalibrationUse currentCalibrationUse;
    C53BsdCalibrationViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doBusiness(Context mContext) {
        // The view model is scoped to this activity, so the same instance survives configuration
        // changes while the observer below watches its channel LiveData.
        mViewModel = ViewModelProviders.of(this).get(C53BsdCalibrationViewModel.class);
        mViewModel.getLivedata_getChannelIndexByUse().observe(this, integer -> {
            // Null is the cleared state written at the end of this handler, so it is skipped
            // rather than treated as a result.
            if (null == integer) {
                return;
            }
            dismissProgress();

            // -1 means no channel is assigned to the requested use: the user is told to set one,
            // and nothing is launched.
            if (integer == -1) {
                ToastUtils.getInstance().showToast(this,getString(R.string.c53_set_channel_use_tip));
            } else {
                Intent intent = new Intent(this, CommonCalibrateModePreviewActivity.class);
                int currentUse = currentCalibrationUse.getValue();
                // 11: front, 17: rear passenger BSD; everything else is a top view BSD
                if(currentUse == CalibrationUse.BEFORE_CAR.getValue()){
                    // Front and rear targets both hand off to the four-dot screen and differ only
                    // in PARAM_DOTS_USE_TYPE.
                    intent.putExtra("PARAM_CLASS", DotsCalibrationActivity.class.getName());
                    intent.putExtra("PARAM_DOTS_USE_TYPE", CalibrationUse.BEFORE_CAR.getValue());
                }else if(currentUse == CalibrationUse.BACK_PASSENGER_BSD.getValue()){
                    intent.putExtra("PARAM_CLASS", DotsCalibrationActivity.class.getName());
                    intent.putExtra("PARAM_DOTS_USE_TYPE", CalibrationUse.BACK_PASSENGER_BSD.getValue());
                }else {
                    // Left and right top view targets both go to the side BSD screen with
                    // PARAM_IS_SIDE_BSD false and PARAM_IS_C46 true. The side was already stored
                    // in Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION by the click handler.
                    intent.putExtra("PARAM_CLASS", C53SideBsdCalibrationActivity.class.getName());
                    intent.putExtra("PARAM_CHANNEL", integer);
                    intent.putExtra("PARAM_IS_SIDE_BSD", false);
                    intent.putExtra("PARAM_IS_C46", true);
                }
                // Applies to every branch. PARAM_UEY carries the raw use value, for example
                // BEFORE_CAR's value when the front button was pressed.
                intent.putExtra("PARAM_CHANNEL", integer);
                intent.putExtra("PARAM_UEY", currentUse);
                startActivity(intent);
            }
            // Resetting to null makes the value one-shot. Otherwise a newly registered observer,
            // such as after the activity is recreated, would receive the old index and launch
            // again.
            mViewModel.getLivedata_getChannelIndexByUse().setValue(null);

        });

    }

    /**
     * Handles all seven buttons wired by the view binding. The two top view cases record the side
     * (0 left, 1 right) in a shared static before starting the lookup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case R.id.btn_parameter:
                toCalibrateParameter();
                break;
            case R.id.btn_left_top_bsd:
                Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
                toTopViewBsdPreview(CalibrationUse.LEFT_TOPVIEW_BSD);
                break;
            case R.id.btn_right_top_bsd:
                Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 1;
                toTopViewBsdPreview(CalibrationUse.RIGHT_TOPVIEW_BSD);
                break;
            case R.id.btn_front:
                to4Dotpreview(CalibrationUse.BEFORE_CAR);
                break;
            case R.id.btn_rear:
                to4Dotpreview(CalibrationUse.BACK_PASSENGER_BSD);
                break;
        }
    }

    /**
     * Starts the asynchronous channel lookup. The observer in doBusiness handles the result and is
     * the place that calls dismissProgress, so the progress indicator stays up until a value
     * arrives.
     */
    private void toTopViewBsdPreview(CalibrationUse  calibrationUse) {
        currentCalibrationUse = calibrationUse;
        showProgress();
        mViewModel.getUseChannel(calibrationUse);
    }

    /**
     * Follows the same sequence as toTopViewBsdPreview; only the observer's branch on the stored
     * use leads somewhere different.
     */
    private void to4Dotpreview(CalibrationUse use) {
        currentCalibrationUse = use;
        showProgress();
        mViewModel.getUseChannel(use);
    }
    
    private void toCalibrateParameter() {
        Intent intent = new Intent(this, C53CalibrateParamActivity.class);
        intent.putExtra("PARAM_ACTIVITY_TYPE", 1);
        startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_c46_bsd_choose;
    }

    @Override
    public void initViews(View... views) {}

}
