/*
 * Abstract live-preview screen for one camera channel. On the calibration button it grabs a still
 * image off the main thread, then opens the next screen, whose class is the concrete subclass's
 * type argument T. Views are bound into fields here and copied into the parent preview activity's
 * same-named fields before the parent's initViews runs. The capture result is kept in
 * captureFilePath and passed on together with the current channel.
 */
package com.prirotor.mdvr.direct.trash;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.CaptureUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.ParameterizedType;

public abstract class BaseCalibrateModePreviewActivity<T> extends AiBasePreviewActivity {

    int debugMode = 0;

    @BindView(R.id.preview)
    VideoSurfaceView mVideoSurfaceView;
    @BindView(R.id.guideline)
    Guideline mGuideline;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_calibration)
    Button mBtnNext;
    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    private String captureFilePath;

    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }

    @Override
    public void initViews(View... views) {
        mCurrentChannel = 0;
        // The parent's fields must be set before super.initViews uses them; these subclass fields
        // shadow them, so plain names here refer to the bound views.
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        super.initViews(views);
        // Runs after the parent setup, so the scroll view ends up visible whatever that setup
        // chose.
        mScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
    }

    @OnClick({R.id.btn_exit, R.id.btn_previous, R.id.btn_calibration})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                this.finish();
                break;
            case R.id.btn_calibration:
                // The progress indicator is dismissed on both the success and the error path
                // below.
                showProgress();
                Observable.fromCallable(() -> {
                    // Runs on an io thread because of subscribeOn; it captures channel
                    // mCurrentChannel into the root directory and yields a path string.
                    String s = CaptureUtils.getInstance().doCaptureOne(Constant.ROOT_PATH + File.separator, mCurrentChannel);
                    if (TextUtils.isEmpty(s)) {
                        KLog.e("ai", "doCaptureOne:  result empty");
                        // The toast has to be posted to the UI thread because this callable runs
                        // on io; the throw then sends the stream to the error consumer instead of
                        // onNext.
                        runOnUiThread(() -> Toast.makeText(this, getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show());
                        throw new NullPointerException(getString(R.string.p2_preview_capture_fail));
                    }
                    captureFilePath = s;
                    return s;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            dismissProgress();
                            // 下一个 Activity 由子类的泛型参数指定
                            ParameterizedType superClass = (ParameterizedType) (this.getClass().getGenericSuperclass());
                            Class<T> nextActivityClass = (Class<T>) superClass.getActualTypeArguments()[0];
                            Intent intent = new Intent(this, nextActivityClass);
                            intent.putExtra("channel", mCurrentChannel);
                            intent.putExtra("filePath", captureFilePath);
                            intent.setClass(this, nextActivityClass);
                            startActivity(intent);
                        }, e -> {
                            dismissProgress();
                            ExceptionHandler.INSTANCE.handle(e);
                            // Subscribed with no callbacks, so its outcome is not observed here.
                            mViewModel.restoreAllIPCdebugMode().subscribe();
                        });
                break;
        }
    }

    /**
     * 通道模式
     */
    public enum ChannelMode {
        Normal(0),  //普通模式
        Debug(1),   // 调试模式
        Calibrate(2), // 定标模式
        ;

        private int mValue;

        ChannelMode(int i) {
            mValue = i;
        }

        /**
         * Returns the fixed integer code of the constant, e.g. Debug.getValue() is 1.
         */
        public int getValue() {
            return mValue;
        }
    }
}
