/*
 * Shows a live preview, lets the user pick a channel from those the view model reports, captures
 * one frame of that channel and opens the activity whose class name is passed in the PARAM_CLASS
 * extra. doBusiness registers observers on the view model and then requests the parameters. The
 * first non-empty result is filtered to build one radio button per usable channel, while the
 * unfiltered list is kept in dotEntityData. Checking a button centres it in the scroll strip and
 * switches the preview channel. The calibration button captures on an IO thread, then passes the
 * channel, file path and list on, and a matching result replaces the list.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JpSteelChooseChannelPreviewActivity extends AiBasePreviewActivity {
    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    HorizontalScrollView mScrollView;
    RadioGroup mRadioGroup;
    TextView mTextTopTip;
    /**
     * 截图地址
     */
    private String captureFilePath;

    public static final String PARAM_CHANNEL = "PARAM_CHANNEL";
    public static final String PARAM_CLASS = "PARAM_CLASS";
    /**
     * Unfiltered entity list, sent to the next screen and replaced by the list it returns.
     */
    ArrayList<C8DotEntity> dotEntityData = new ArrayList<>();
    private Jp8DotsLostCalibrationViewModel mViewModel;
    //是否已经初始化加载后端数据；
    private boolean hasInitPreview = false;
    /**
     * Held so onDestroy can cancel a capture that is still running.
     */
    private Disposable mCaptureDisposable;

    @Override
    public void initViews(View... views) {
        // Copies the bound views into the base-class fields of the same names before
        // super.initViews runs.
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        // Stays hidden until initData finds at least one usable channel.
        mScrollView.setVisibility(View.GONE);
        super.initViews(views);
        // Set to -1 after super.initViews, which overrides any value the base set there.
        mCurrentChannel = -1;
    }


    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        // Reset on each doBusiness, so the next result counts as the first load and builds the
        // buttons.
        hasInitPreview = false;
        mViewModel = ViewModelProviders.of(this).get(Jp8DotsLostCalibrationViewModel.class);
        showProgress();
        mViewModel.getLivedata_getCurrentParam().observe(this, (list) -> {
            if (isFinishing()) return;
            // Work is posted through the decor view and then a new main-thread Handler. The
            // isFinishing check above runs before posting, not when the posted code runs.
            getWindow().getDecorView().post(() -> new Handler().post(() -> {
                dismissProgress();
                //后端获取到的所有数据；
                if (list == null || list.size() == 0) {
                    ToastUtils.getInstance().showToast(JpSteelChooseChannelPreviewActivity.this, getString(R.string.c53_set_channel_use_tip));
                } else {
                    // After the first load, later results only replace the stored list and do not
                    // rebuild the buttons.
                    if (hasInitPreview) {
                        this.dotEntityData = list;
                    } else {
                        List<C8DotEntity> temp = new ArrayList<>();
                        for (C8DotEntity dotEntity : list) {
                            //过滤dotEntity为空、enable为0、id不为109的数据;
                            if (dotEntity == null || "0".equals("" + dotEntity.getEnable()) || !"109".equals("" + dotEntity.getId())) {
                                continue;
                            }
                            temp.add(dotEntity);
                        }
                        if (temp.size() == 0) {
                            ToastUtils.getInstance().showToast(JpSteelChooseChannelPreviewActivity.this, getString(R.string.c53_set_channel_use_tip));
                        } else {
                            // The full list is stored, not temp, so entries with other ids still
                            // reach the next screen.
                            this.dotEntityData = list;
                            initData(temp);
                        }
                        // Set even when nothing passed the filter, so later results never retry
                        // building the buttons.
                        hasInitPreview = true;
                    }
                }
            }));
        });
        // On error the same usage tip is shown and hasInitPreview is left as it was.
        mViewModel.getLivedata_error().observe(this, (nullable) -> {
            dismissProgress();
            ToastUtils.getInstance().showToast(JpSteelChooseChannelPreviewActivity.this, getString(R.string.c53_set_channel_use_tip));
        });
        // The request is issued only after both observers are registered.
        mViewModel.getParam();
    }

    private void initData(List<C8DotEntity> result) {
        mScrollView.setVisibility(View.VISIBLE);
        for (C8DotEntity dotEntity : result) {
            RadioButton rb = new RadioButton(this);
            rb.setBackgroundResource(R.drawable.ahd_bg_selector);
            rb.setButtonDrawable(getResources().getDrawable(R.color.transparent));
            rb.setPadding(80, 0, 80, 0);
            // Labels are one-based, so channel 0 shows as 1.
            rb.setText(String.valueOf(dotEntity.getChannel() + 1));
            rb.setTextColor(getResources().getColor(R.color.white));
            mRadioGroup.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The button id is the channel number, and the check listener passes it as i to
            // changeChannelTo.
            rb.setId(dotEntity.getChannel());
        }
        // Registered before the first child is checked, so that checking it fires this listener
        // and selects the first channel in list order.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton rb = (RadioButton) radioGroup.findViewById(i);
            if (rb.isChecked()) {
                horizontalScrollViewLeftMove(rb);
                changeChannelTo(i);
            }
        });
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
    }

    private void horizontalScrollViewLeftMove(RadioButton rb) {
        //获取滚动视图宽度
        int view_width = mScrollView.getWidth();
        //获取RadioButton宽度
        int radioButton_width = rb.getWidth();
        // 使选中的radio居中所需的左侧偏移
        int toScrollX = (view_width - radioButton_width) / 2;
        // 获取当前radio距离左侧的距离
        int radio_left = rb.getLeft();
        // Example: a 1000 px view and a 200 px button give toScrollX 400. A button whose left edge
        // is at 900 scrolls to 500, which puts it at 400..600 on screen, centred.
        // HorizontalScrollView clamps targets that fall outside its range.
        int mScrollXDistance = radio_left - toScrollX;
        mScrollView.smoothScrollTo(mScrollXDistance, 0);

    }


    /**
     * Compares the view id against the same ids the view binding used, drawn from both resource
     * classes.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.btn_exit) {
            toHome(this);
        } else if (id == com.prirotor.mdvr.smartpad.R.id.btn_previous) {
            finish();
        } else if (id == R.id.btn_calibration) {
            // Refuses to capture until a load has stored a non-empty list.
            if (dotEntityData == null || dotEntityData.size() == 0) {
                ToastUtils.getInstance().showToast(JpSteelChooseChannelPreviewActivity.this, getString(R.string.c53_set_channel_use_tip));
                return;
            }
            showProgress();
            // fromCallable runs on the IO scheduler. The result is also written to
            // captureFilePath, which the success handler reads on the main thread.
            mCaptureDisposable = Observable.fromCallable(() -> {
                String result = CaptureUtils.getInstance().doCaptureOne(Constant.ROOT_PATH + File.separator, mCurrentChannel);
                if (TextUtils.isEmpty(result)) {
                    KLog.e("ai", "doCaptureOne: " + " result empty");
                    runOnUiThread(() ->
                            Toast.makeText(getApplicationContext(), getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show());
                    // Throwing sends an empty capture to the error callback, which dismisses the
                    // progress. The toast goes through runOnUiThread because this code runs on an
                    // IO thread.
                    throw new NullPointerException(getString(R.string.p2_preview_capture_fail));
                }
                return captureFilePath = result;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result1 -> {
                        //跳转到PARAM_CLASS指定的页面
                        dismissProgress();
                        // Without a PARAM_CLASS extra the capture completes and no screen opens.
                        if (getIntent().hasExtra(PARAM_CLASS)) {
                            // A name that cannot be loaded throws here, and RxJava's lambda
                            // subscriber routes that exception to the error callback below.
                            Class cls = Class.forName(getIntent().getStringExtra(PARAM_CLASS));
                            Intent intent = new Intent(JpSteelChooseChannelPreviewActivity.this, cls);
                            intent.putExtra("channel", mCurrentChannel);
                            intent.putExtra("filePath", captureFilePath);
                            intent.putExtra("data", dotEntityData);
                            intent.setClass(JpSteelChooseChannelPreviewActivity.this, cls);
                            // This request code is checked again in onActivityResult.
                            startActivityForResult(intent, 10086);
                        }
                    }, e -> {
                        dismissProgress();
                        ExceptionHandler.INSTANCE.handle(e);
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result whose request code and result code both equal 10086 replaces the list.
        if (requestCode == 10086 && resultCode == 10086) {
            // Replaces only the stored list; the radio buttons built from the first load stay as
            // they are.
            dotEntityData = (ArrayList<C8DotEntity>) data.getSerializableExtra("data");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_jp_steel_preview;
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending capture result from being delivered, so no screen opens after
        // destruction.
        if (mCaptureDisposable != null) {
            mCaptureDisposable.dispose();
        }
        super.onDestroy();
    }


}
