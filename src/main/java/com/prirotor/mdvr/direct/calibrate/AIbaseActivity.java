package com.prirotor.mdvr.direct.calibrate;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

/**
 * Base of the calibration screens: the layout, views and work steps of BaseActivity, the shared
 * calibration view model (ready before initViews and doBusiness run) and the way back to the
 * calibration home.
 */
public abstract class AIbaseActivity extends BaseActivity {

    /**
     * The calibration home, named because every calibration screen returns to it.
     */
    private static final String HOME_ACTIVITY = "com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity";

    protected SmartpadAiCalibrationViewModel mViewModel;

    protected FragmentCommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity.onCreate runs initViews and doBusiness, which use the view model.
        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * Back to the calibration home; the steps opened above it are closed.
     */
    public void toHome(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, HOME_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
