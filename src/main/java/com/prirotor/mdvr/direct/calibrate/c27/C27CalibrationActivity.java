/*
 * Lets the user place calibration dots and a cross on a still image for one camera channel and
 * save them through C27CalibrationViewModel. initViews reads the channel and image path from the
 * intent and fits the image view to the picture's aspect ratio. It requests that channel's
 * parameters and passes the dot and cross data, with the view's laid-out size, to the image view.
 * Save sends the image view's results for the channel, and the result observer shows a toast and
 * closes the screen whether or not the save succeeded. Alert events show a dialog whose OK button
 * also closes the screen.
 */
package com.prirotor.mdvr.direct.calibrate.c27;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class C27CalibrationActivity extends BaseActivity {
    Button mBtnBack;
    Button mBtnSave;
    C27CalibrationImageView mImage;
    FrameLayout mLayoutLoadig;
    ConstraintLayout mConstraintLayout;
    C27CalibrationViewModel mViewModel;
    int currentChannel = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_c27calibration;
    }
    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel",0);
        String filePath = getIntent().getStringExtra("filePath");
        EventBus.getDefault().register(this);
        mImage.setImagePath(filePath);
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // Width over height as a float string. For example, 2560 by 1920 gives "1.3333334".
        set.setDimensionRatio(R.id.image,mImage.getImageWidth() * 1.f / mImage.getImageHeight() + "");
        set.applyTo(mConstraintLayout);
        mViewModel = ViewModelProviders.of(this).get(C27CalibrationViewModel.class);
        mViewModel.getLivedata_c27Param().observe(this,(entity)->{
            // The double post runs initData after layout, so the view's width and height are real
            // measured values.
            getWindow().getDecorView().post(()->{
                new Handler().post(()->{
                    mImage.initData(entity.getDotEntity(),entity.getCrossEntity(),mImage.getWidth(),mImage.getHeight());
                    dismissProgress();
                });
            });
        });
        // The request is sent before the result observer is attached, and the progress indicator
        // appears only after both calls.
        mViewModel.getC27Param(currentChannel);
        mViewModel.getLivedata_setParamResult().observe(this,(result)->{
            dismissProgress();
            // 0 means success. Either way the screen closes afterwards, so a failed save cannot be
            // retried here.
            if(result == 0){
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
            finish();
        });
        showProgress();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                //保存并且退出
                C27DotEntity mC27EntityResult = mImage.getC27EntityResult();
                C27DotEntity mC27CrossDotEntity = mImage.getCrossDotEntityResult();
                // Without a dot result the save is skipped, and no progress indicator is shown.
                // The cross result is passed on without this check.
                if(mC27EntityResult == null){
                    return;
                }
                showProgress();
                mViewModel.setC27Param(currentChannel,mC27EntityResult,mC27CrossDotEntity);
                break;
        }
    }
    FragmentCommonDialog commonDialog;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.C27message message) {
        if (message == null) {
            return;
        }
        message.getMessage();
        // The dialog is built once and reused. A dialog already shown is dismissed before it is
        // shown again.
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(com.prirotor.mdvr.direct.R.string.message));
        } else {
            commonDialog.dismiss();
        }
        commonDialog.setOnDismissListener(dialog -> {
        });
        // The content is always the resolution tip formatted with "5MP", whatever text the event
        // carries.
        commonDialog.setContent(String.format(getString(com.prirotor.mdvr.direct.R.string.bsd_resolution_tip),"5MP"));
        commonDialog.show(getSupportFragmentManager(), "tip");
    }
    /**
     * Unregistering on finish keeps alerts from reaching a closing screen. onDestroy checks
     * isRegistered because this may already have run.
     */
    @Override
    public void finish() {
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
