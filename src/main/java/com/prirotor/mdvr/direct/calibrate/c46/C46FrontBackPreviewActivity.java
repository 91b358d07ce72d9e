/*
 * Shows a live preview for the front or rear passenger BSD camera. initViews wires the bound video
 * surface into the base preview, hides the scroll view and reads the use type from the intent. For
 * a recognised use it asks the view model for that use's channel. The observer from doBusiness
 * then switches the preview to that channel or reports that none is set. Leaving by exit or
 * previous first calls setDebugMode with zeros on the current channel.
 */
package com.prirotor.mdvr.direct.calibrate.c46;

import android.content.Context;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;

public class C46FrontBackPreviewActivity extends AiBasePreviewActivity {
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    /**
     * Remains -1 unless initViews finds BEFORE_CAR or BACK_PASSENGER_BSD in the intent; any other
     * value means no channel lookup is made.
     */
    int mUse = -1;

    @Override
    public void initViews(View... views) {
        // Copies the bound surface into the base class's same-named field, which this class's
        // field hides, before super.initViews runs.
        super.mVideoSurfaceView = mVideoSurfaceView;
        mScrollView.setVisibility(View.GONE);

        super.initViews(views);

        // An absent extra gives -1, which fails the check below and leaves mUse at -1.
        int use = getIntent().getIntExtra("PARAM_DOTS_USE_TYPE", -1);

        // 11: front, 17: rear passenger BSD
        if (use > -1) {
            if (CalibrationUse.parse(use) == CalibrationUse.BEFORE_CAR) {
                mUse = CalibrationUse.BEFORE_CAR.getValue();
            } else if (CalibrationUse.parse(use) == CalibrationUse.BACK_PASSENGER_BSD) {
                mUse = CalibrationUse.BACK_PASSENGER_BSD.getValue();
            }
        }
        if (mUse > -1) {
            mViewModel.getUseChannel(mUse);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // A null value opens the dialog asking the user to set the channel use. Otherwise the
        // value becomes mCurrentChannel and the preview switches to it.
        mViewModel.liveData_common_use.observe(this, integer -> {
            if (null == integer) {
                showCommonDialog(R.string.c53_set_channel_use_tip);
            } else {
                this.mCurrentChannel = integer;
                changeChannelTo(mCurrentChannel);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                // The guard skips the setDebugMode reset for any negative channel value, and
                // navigation still proceeds.
                if (mCurrentChannel >= 0) {
                    mViewModel.setDebugMode(mCurrentChannel, 0, 0);
                }
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                if (mCurrentChannel >= 0) {
                    mViewModel.setDebugMode(mCurrentChannel, 0, 0);
                }
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_dsm_preview;
    }

}
