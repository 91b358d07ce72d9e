/*
 * First step of ADAS calibration. It shows a camera preview with a channel selector and, on the
 * calibration button, stores the selected channel in Constant.ADAS_CHANNEL before opening
 * Adas_1_CheckActivity. The bound preview, scroll view and radio group are handed to the
 * AiBasePreviewActivity fields before its initViews runs. Its inherited mCurrentChannel is the
 * value that gets saved.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;

public class Adas_choose_channel_PreviewActivity extends AiBasePreviewActivity {

    @BindView(com.prirotor.mdvr.smartpad.R.id.preview)
    VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(com.prirotor.mdvr.smartpad.R.id.btn_exit)
    Button mBtnExit;
    @BindView(com.prirotor.mdvr.smartpad.R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_calibration)
    Button mBtnNext;
    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.text_tip)
    TextView mTextTopTip;
    int debugMode = 0;
    private String captureFilePath;


    @Override
    public void initViews(View... views) {
        // The channel resets to 0 each time the views are set up.
        mCurrentChannel = 0;
        // The parent's fields are filled before super.initViews so they are already set when the
        // parent's setup code runs.
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        super.initViews(views);
        // Makes the channel selector row visible on this screen.
        mScrollView.setVisibility(View.VISIBLE);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
    }

    @OnClick({com.prirotor.mdvr.smartpad.R.id.btn_exit, com.prirotor.mdvr.smartpad.R.id.btn_previous, R.id.btn_calibration})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                this.toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                // Closes this screen and returns to the one that launched it.
                finish();
                break;
            case R.id.btn_calibration:
                intent = new Intent(Adas_choose_channel_PreviewActivity.this, Adas_1_CheckActivity.class);//adas
                // Written before startActivity so the next screen can read the channel chosen
                // here.
                Constant.ADAS_CHANNEL = mCurrentChannel;
                startActivity(intent);
                break;
        }
    }

}
