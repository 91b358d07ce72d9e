/*
 * Live-preview screen that hands its bound video surface to AiBasePreviewActivity and hides the
 * next button. Once the view model reports a debug mode, it sets debug mode on the current channel
 * with fixed arguments 2, 2 and switches the preview to that channel. Exit goes home and previous
 * closes the screen.
 */
package com.prirotor.mdvr.direct.calibrate.sc;

import android.content.Context;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.smartpad.R;

public class SCPreviewActivity extends AiBasePreviewActivity {

    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;

    int debugMode = 0;

    @Override
    public void initViews(View... view) {
        // This class's mVideoSurfaceView hides the base field of the same name, so it is copied
        // into super's field before super.initViews runs.
        super.mVideoSurfaceView = this.mVideoSurfaceView;
        mBtnNext.setVisibility(View.GONE);
        super.initViews(view);
    }

    @Override
    public void doBusiness(Context context) {
        mViewModel.liveData_getDebugMode.observe(this, integer -> {
            mViewModel.setDebugMode(mCurrentChannel, 2, 2);
            changeChannelTo(mCurrentChannel);
        });
        mViewModel.liveData_SetDebugModeResult.observe(this, integer -> {
        });
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_dsm_preview;
    }

    public void onViewClicked(View view) {
        // The complete button (mBtnNext) also routes here but has no case, so clicking it does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(SCPreviewActivity.this);
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }

}
