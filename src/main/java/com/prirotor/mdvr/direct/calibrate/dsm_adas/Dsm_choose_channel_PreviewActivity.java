/*
 * Shows a preview with a horizontal channel strip so the user can pick which channel to calibrate.
 * initViews passes its bound views to the base preview class before the base sets up. The
 * calibration button copies the current channel into the static Constant.DSM_RESULT_CHANNEL, which
 * Dsm_2_PositionActivity and Dsm_3_PreviewActivity use, and then opens Dsm_1_MessageActivity.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;

public class Dsm_choose_channel_PreviewActivity extends AiBasePreviewActivity {

    private String captureFilePath;

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    VideoSurfaceView mVideoSurfaceView;
    HorizontalScrollView mScrollView;
    RadioGroup mRadioGroup;
    Guideline mGuideline;
    TextView mTextTopTip;

    int debugMode = 0;

    @Override
    public void initViews(View... views) {
        // Channel 0 is the starting channel and is set before super.initViews runs.
        this.mCurrentChannel = 0;
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        super.initViews(views);
        // The channel strip is made visible after the base setup.
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context context) {
        super.doBusiness(context);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case R.id.btn_calibration:
                Intent intent = new Intent(this, Dsm_1_MessageActivity.class);
                // Written just before startActivity, so the next screens get the value
                // mCurrentChannel holds when the button is pressed.
                Constant.DSM_RESULT_CHANNEL = mCurrentChannel;
                startActivity(intent);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }
}
