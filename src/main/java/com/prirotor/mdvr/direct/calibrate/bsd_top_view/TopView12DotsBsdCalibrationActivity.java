/*
 * Screen for top-view blind-spot calibration on an image whose path and channel come from the
 * intent. initViews sets the image resolution, fixes its aspect ratio, wires the LiveData
 * observers and starts loading the saved dots. A spinner stays up until the dots arrive or loading
 * fails. Save takes the dot entity from the image view, sets the current direction's simple BSD
 * height to 0 and saves that list. It then labels the entity with side, channel and enable flag
 * and saves it, and the activity finishes on a result of 0. Default reloads factory dots into the
 * view. Resolution errors posted on EventBus open a dialog that closes the activity.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_top_view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.calibrate.bsd_simple.SimpleBsdViewModel;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.PBMManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopView12DotsBsdCalibrationActivity extends BaseActivity {

    Button mBtnBack;
    Button mBtnSave;
    TopView12DotsBsdCalibrationImageView mImage;
    Button btnDefault;
    FrameLayout mLayoutLoadig;
    ConstraintLayout mConstraintLayout;
    private final String TAG = TopView12DotsBsdCalibrationActivity.class.getSimpleName();
    TopView12DotsBsdCalibrationViewModel mViewModel;
    SimpleBsdViewModel mSimpleBsdViewModel;
    /**
     * Stays -1 until initViews reads the "channel" extra, which defaults to 0 when absent.
     */
    int currentChannel=-1;
    /**
     * Created on the first resolution-error event and reused for later ones.
     */
    FragmentCommonDialog commonDialog;
    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_top_view_bsd_calibration;
    }

    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        // Paired with the unregister in finish() and onDestroy().
        EventBus.getDefault().register(this);
        Log.i(TAG, "initViews: has FMT=" + PBMManager.getInstance().hasFMT_Data() + " , is1080 =" + PBMManager.getInstance().isPBM1080(currentChannel));

        mImage.setImagePath(filePath);
        // The image is treated as 1920x1080 only when FMT data exists and this channel is 1080.
        // Otherwise the laid-out width is read after layout via post, and a notice appears when it
        // is not 1080 pixels.
        if (PBMManager.getInstance().hasFMT_Data() && PBMManager.getInstance().isPBM1080(currentChannel)) {
            mImage.setOriginalResolution(1920, 1080);
        } else {
            mImage.post(() -> {
                int width = mImage.getWidth();
                if (width != 1080) {
                    Toast.makeText(this, "21314934261080P", Toast.LENGTH_SHORT).show();
                }
            });
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mConstraintLayout);
        // Multiplying by 1.0f forces float division, e.g. 1920x1080 gives the ratio string
        // "1.7777778" where integer division would give 1.
        constraintSet.setDimensionRatio(R.id.image, mImage.getImageWidth() * 1.0f / mImage.getImageHeight() + "");
        constraintSet.applyTo(mConstraintLayout);

        mViewModel = ViewModelProviders.of(this).get(TopView12DotsBsdCalibrationViewModel.class);
        mViewModel.getLivedata_getParam().observe(this,entity->{
            // The two posts push initData past pending layout passes, so mImage's width and height
            // are its constrained size rather than 0.
            getWindow().getDecorView().post(()->{
                new Handler().post(()->{


                    mImage.initData(entity, mImage.getWidth(), mImage.getHeight());
                    dismissProgress();
                });

            });
        });
        // A load error only ends the spinner; the image keeps whatever dots it had.
        mViewModel.getLivedata_error().observe(this,integer->{
            dismissProgress();
        });
        mViewModel.getParam();

        mSimpleBsdViewModel = ViewModelProviders.of(this).get(SimpleBsdViewModel.class);
        // Loads the simple BSD list that Save later reads and resubmits.
        mSimpleBsdViewModel.getSimpleBsdParam();

        mViewModel.getLivedata_setParamResult().observe(this,integer->{
            dismissProgress();
            // Only a result of 0 closes the screen; any other code keeps it open for another
            // attempt.
            if(integer==0){
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            }else{
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        // Defaults arrive after a button tap, when the view is already laid out, so no deferral is
        // used here.
        mViewModel.getLivedata_getDefaultParam().observe(this, entity->{

              mImage.initData(entity, mImage.getWidth(), mImage.getHeight());
                    dismissProgress();

        });
        // Hidden by the param, error or default observers, whichever fires first.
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
                TopViewBsdDotEntity entity = mImage.getEntityResult();
                // A null entity means nothing to save, and it returns before any spinner is shown.
                if (entity == null) {
                    return;
                }
                showProgress();
                // Reads the current direction's entry from the list loaded in initViews, zeroes
                // its height and resubmits the whole list before the dot save.
                SimpleBsdViewModel.SimpleBsdParam param = mSimpleBsdViewModel.getBsdList().get(Constant.TOP_VIEW_BSD_CURRENT_DIRECTION);
                param.setHeight(0);
                mSimpleBsdViewModel.setSimpleBsdParam(mSimpleBsdViewModel.getBsdList());

                // 方向 0 为左侧，1 为右侧
                int use = CalibrationUse.BSD_RIGHT.getValue();
                // Direction 0 maps to BSD_LEFT and 1 to BSD_RIGHT; any other value keeps the
                // BSD_RIGHT default.
                if(Constant.TOP_VIEW_BSD_CURRENT_DIRECTION==0){
                    use = CalibrationUse.BSD_LEFT.getValue();
                }else if(Constant.TOP_VIEW_BSD_CURRENT_DIRECTION==1){
                    use = CalibrationUse.BSD_RIGHT.getValue();
                }
                entity.setUse(use);
                entity.setChannel(currentChannel);
                entity.setEnable(1);
                // The outcome arrives through getLivedata_setParamResult, which hides the spinner.
                mViewModel.setParam(Constant.TOP_VIEW_BSD_CURRENT_DIRECTION, entity);

                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_default:
                showProgress();
                // Factory dots come back through getLivedata_getDefaultParam and replace the
                // current overlay.
                mViewModel.getDefault();

                break;
        }
    }



    /**
     * Delivered on the main thread so the dialog can be shown. An already shown dialog is
     * dismissed first, then shown again with the new message, so only one is on screen at a time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.ResolutionErrorMessage msg) {
        if(msg==null)
            return;
        String content = msg.getMessage();
        if(commonDialog==null){
            commonDialog = FragmentCommonDialog.newInstance(false);
            // Confirming closes both the dialog and the calibration screen.
            commonDialog.setOnOKListener(()->{
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(com.prirotor.mdvr.direct.R.string.message));
        }else{
            commonDialog.dismiss();
        }
        commonDialog.setOnDismissListener(di->{

        });
        commonDialog.setContent(content);
        commonDialog.show(getSupportFragmentManager(),"tip");
    }

    @Override
    public void finish() {
        // Unregistering here stops resolution events as soon as the screen is leaving.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check covers the common case where finish has already unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
