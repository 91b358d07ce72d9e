/*
 * Closing screen of the AI calibration flow. It resets the shared calibration state to NONE when
 * its views are set up and offers two buttons: exit goes home, and previous closes this screen.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.smartpad.R;

public class Ai_ok_Activity extends AIbaseActivity {
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // The reset runs on every build of this screen, before any button is pressed.
        Constant.CurrentAiCalibrationSate= Constant.AiCalibrationState.NONE;
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_ai_ok;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.btn_exit, R.id.btn_previous})
    public void onViewClicked(View view) {
        // Only the two bound ids are handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }
}
