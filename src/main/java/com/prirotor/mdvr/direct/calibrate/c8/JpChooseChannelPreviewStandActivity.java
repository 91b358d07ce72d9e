/*
 * Shows a live preview with one numbered button per channel. The calibration button captures a
 * frame of the current channel and opens a follow-up screen with it. The channel count comes from
 * the stored login result, and checking a button scrolls it toward the centre and switches the
 * preview through changeChannelTo. The capture runs on an IO thread. On success it starts the
 * screen named by the PARAM_CLASS extra with the channel and image path, and on failure it shows a
 * toast and passes the error to the handler.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class JpChooseChannelPreviewStandActivity extends AiBasePreviewActivity {
    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    TextView mTextTopTip;
    RadioGroup mRadioGroup;
    HorizontalScrollView mScrollView;


    /**
     * Path of the last successful capture; it is set on the IO thread and read in the main-thread
     * success callback.
     */
    private String captureFilePath;
    /**
     * Extra holding the fully qualified class name of the screen to open after a capture.
     */
    public static final String PARAM_CLASS = "PARAM_CLASS";
    public static final String PARAM_CHANNEL = "PARAM_CHANNEL";

    /**
     * Copies the bound views into the superclass fields before calling super.initViews, so the
     * superclass sees them when it runs.
     */
    @Override
    public void initViews(View... views) {
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        mScrollView.setVisibility(View.GONE);
        super.initViews(views);
        // Set after super.initViews, so -1 is the value in effect whatever the superclass set.
        mCurrentChannel = -1;
    }

    private boolean hasInitPreview = false;

    /**
     * Each run resets hasInitPreview, shows progress and builds the channel buttons.
     */
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        hasInitPreview = false;
        showProgress();
        initData();
    }

    private void initData() {
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        // Without a login result the count is 0, so no buttons are made and none is checked.
        int channel = 0;
        if (loginResult != null) {
            channel = loginResult.getChannel();
        }
        mScrollView.setVisibility(View.VISIBLE);
        // Button ids are the 0-based channel indices while labels are 1-based, so channel 0 shows
        // "1".
        for (int i = 0; i < channel; i++) {
            final RadioButton radioButton = new RadioButton(this);
            radioButton.setBackgroundResource(R.drawable.ahd_bg_selector);
            radioButton.setButtonDrawable(getResources().getDrawable(R.color.transparent));
            radioButton.setPadding(80, 0, 80, 0);
            radioButton.setText((i + 1) + "");
            radioButton.setTextColor(getResources().getColor(R.color.white));
            mRadioGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
            radioButton.setId(i);
        }
        // checkedId is the button id, and so also the channel index passed to changeChannelTo.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton typeBtn = group.findViewById(checkedId);
            //根据ID获取RadioButton的实例
            if (typeBtn.isChecked()) {
                horizontalScrollViewLeftMove(typeBtn);
                changeChannelTo(checkedId);
            }
        });
        // Checking the first button fires the listener above, which selects channel 0.
        if (mRadioGroup.getChildAt(0) != null) {
            ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);//默认第一个
        }
    }

    //根据按钮宽度移动
    private void horizontalScrollViewLeftMove(RadioButton typeBtn) {
        // Scrolls so the button sits in the middle of the visible strip. For a strip 1000 wide and
        // a button 200 wide at left 900, mScrollTo is 400 and the target is 500, leaving 400 on
        // each side. For buttons near the start the target is negative.
        final int scrollwidth = mScrollView.getWidth();
        final int buttonWidth = typeBtn.getWidth();
        final int left = typeBtn.getLeft();
        final int mScrollTo = (scrollwidth - buttonWidth) / 2;
        mScrollView.smoothScrollTo(left - mScrollTo, 0);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {

            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;

            case R.id.btn_calibration:
                showProgress();
                // The capture runs off the main thread. An empty result shows a toast on the UI
                // thread and then throws, so the error branch dismisses progress.
                Observable.fromCallable(() -> {
                    String result = CaptureUtils.getInstance().doCaptureOne(Constant.ROOT_PATH + File.separator, mCurrentChannel);
                    if (TextUtils.isEmpty(result)) {
                        KLog.e("ai", "doCaptureOne:  result empty");
                        runOnUiThread(() -> {
                            Toast.makeText(getApplicationContext(), getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();
                        });
                        throw new NullPointerException(getString(R.string.p2_preview_capture_fail));
                    } else {
                        captureFilePath = result;
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            dismissProgress();
                            // Without PARAM_CLASS the capture is kept but no screen opens. The
                            // target screen receives the channel as "channel" and the path as
                            // "filePath". If the class name is not found, Class.forName throws
                            // inside the success consumer, and RxJava passes that to the error
                            // callback.
                            if (getIntent().hasExtra(PARAM_CLASS)) {
                                Class<?> destClass = Class.forName(getIntent().getStringExtra(PARAM_CLASS));
                                Intent intent = new Intent(this, destClass);
                                intent.putExtra("channel", mCurrentChannel);
                                intent.putExtra("filePath", captureFilePath);
                                intent.setClass(this, destClass);
                                startActivity(intent);
                            }

                        }, throwable -> {
                            dismissProgress();
                            ExceptionHandler.INSTANCE.handle(throwable);
                        });
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_jp_steel_preview;
    }

}
