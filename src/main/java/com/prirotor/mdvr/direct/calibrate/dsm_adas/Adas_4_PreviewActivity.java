/*
 * Preview screen of the ADAS calibration: exit goes home and previous closes it. Next opens
 * Adas_5_SetIOActivity only while the shared Constant.CurrentAiCalibrationSate is ADAS, which
 * Adas_3_learnMoreActivity sets; otherwise next does nothing.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.smartpad.R;

public class Adas_4_PreviewActivity extends AiBasePreviewActivity {

    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void initViews(View... views) {
        // The binding writes only this class's mVideoSurfaceView, which hides the base class
        // field, so the value is copied up before super.initViews runs.
        super.mVideoSurfaceView=mVideoSurfaceView;
        super.initViews(views);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_adas_4_preview;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.direct.R.id.btn_next:
                if (Constant.CurrentAiCalibrationSate == Constant.AiCalibrationState.ADAS) {
                    Intent intent = new Intent(Adas_4_PreviewActivity.this, Adas_5_SetIOActivity.class);
                    startActivity(intent);
                }
                break;
            // Any other id matches no case and is ignored.
            case R.id.btn_previous:
                finish();
                break;
        }
    }
}
