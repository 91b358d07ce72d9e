/*
 * Shows the live video of the chosen channel and switches the device's debug mode on while the
 * camera is being set up, then off when the user finishes. doBusiness reads the current debug
 * mode; if it is 0 it sends mode 2, otherwise it just hides the progress. The debugMode field
 * tells the set-result observer why a request was sent: only after the complete button sets it to
 * 0 does a zero result send the user home.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;

public class Dsm_3_PreviewActivity extends AiBasePreviewActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    /**
     * 2 while the preview runs and 0 once complete is pressed; only the set-result observer reads
     * it.
     */
    int debugMode = 0;

    @Override
    public void initViews(View... views) {
        // Set before super.initViews so the base class field holds the bound view when the base
        // initViews runs.
        super.mVideoSurfaceView = this.mVideoSurfaceView;
        super.initViews(views);
    }

    @Override
    public void doBusiness(Context context) {
        debugMode = 2;
        showProgress();
        mViewModel.liveData_getDebugMode.observe(this, mode -> {
            //step2: set debugMode
            if (mode == 0) {
                mViewModel.setDebugMode(Constant.DSM_RESULT_CHANNEL, 2, 5);
            } else {
                dismissProgress();
            }
        });

        //step3: set debugMode result
        mViewModel.liveData_SetDebugModeResult.observe(this, result -> {
            dismissProgress();
            //step4: debugMode is none result
            if (result == 0 && debugMode == 0) {
                toHome(this);
                Toast.makeText(MyApp.newInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
            }
        });

        //step1: get ipc debug mode
        mViewModel.getIPCDebugMode(mCurrentChannel);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                // Exit and previous switch debug mode off but leave debugMode at 2, so their
                // result does not trigger the home jump; these handlers leave the screen directly
                // instead.
                mViewModel.setDebugMode(mCurrentChannel, 0, 5);
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                //stop set debugMode
                mViewModel.setDebugMode(mCurrentChannel, 0, 5);
                finish();
                break;
            case R.id.btn_complete:
                //step1: on complete click
                debugMode = 0;
                //step2: set debugMode
                mViewModel.setDebugMode(mCurrentChannel, 0, 5);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dsm_preview;
    }
}
