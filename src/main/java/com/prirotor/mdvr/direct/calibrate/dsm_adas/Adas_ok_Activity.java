/*
 * Screen shown when ADAS calibration has finished. It resets the shared calibration state to NONE
 * when its views are set up and asks whether to continue. Yes opens Dsm_1_MessageActivity, later
 * and exit both return home, and previous closes this screen.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.smartpad.R;

public class Adas_ok_Activity extends AIbaseActivity {
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(com.prirotor.mdvr.direct.R.id.btn_yes)
    Button mBtnYes;
    @BindView(com.prirotor.mdvr.direct.R.id.btn_later)
    Button mBtnLater;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // The reset runs in initViews, so it happens each time this screen is built, even if the
        // user then goes back with previous.
        Constant.CurrentAiCalibrationSate= Constant.AiCalibrationState.NONE;
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_ai_adas_12_ok;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.btn_exit, R.id.btn_previous, com.prirotor.mdvr.direct.R.id.btn_yes, com.prirotor.mdvr.direct.R.id.btn_later})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_exit:
            // Later shares the exit branch, so both buttons go home.
            case com.prirotor.mdvr.direct.R.id.btn_later:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_yes:
                // Yes starts Dsm_1_MessageActivity without extras and leaves this screen on the
                // back stack.
                intent = new Intent(this, Dsm_1_MessageActivity.class);
                startActivity(intent);
                break;
        }
    }
}
