package com.prirotor.mdvr.direct.calibrate;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.common.STEnumType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;

/**
 * Base of the calibration screens that show one channel's live video. The subclass hands its
 * bound views (mVideoSurfaceView, and mScrollView with mRadioGroup where the layout has the
 * channel strip) to these fields before super.initViews. The stream of mCurrentChannel is opened
 * once the video surface exists and closed when it goes; the strip, while it is shown when
 * doBusiness runs, gets one tab per channel that switches the video to that channel.
 */
public abstract class AiBasePreviewActivity extends AIbaseActivity {

    protected VideoSurfaceView mVideoSurfaceView;
    protected HorizontalScrollView mScrollView;
    protected RadioGroup mRadioGroup;
    /**
     * The channel shown; -1 while none is chosen. The "channel" extra sets it when present.
     */
    protected int mCurrentChannel = -1;

    /**
     * The channel whose stream this screen has open, or -1.
     */
    private int mOpenedChannel = -1;
    private boolean mSurfaceReady = false;

    @Override
    public void initViews(View... views) {
        mCurrentChannel = getIntent().getIntExtra("channel", mCurrentChannel);
        if (mVideoSurfaceView == null) {
            return;
        }
        mVideoSurfaceView.setChannel(mCurrentChannel);
        mVideoSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                if (mCurrentChannel >= 0) {
                    openChannel(mCurrentChannel);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                closeChannel();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        if (mScrollView == null || mRadioGroup == null || mScrollView.getVisibility() != View.VISIBLE) {
            return;
        }
        int count = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        mRadioGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setBackgroundResource(R.drawable.ahd_bg_selector);
            rb.setButtonDrawable(getResources().getDrawable(R.color.transparent));
            rb.setPadding(80, 0, 80, 0);
            rb.setText(String.valueOf(i + 1));
            rb.setTextColor(getResources().getColor(R.color.white));
            // The id is the channel index.
            rb.setId(i);
            mRadioGroup.addView(rb, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (mCurrentChannel >= 0 && mCurrentChannel < count) {
            ((RadioButton) mRadioGroup.getChildAt(mCurrentChannel)).setChecked(true);
        }
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = group.findViewById(checkedId);
            if (rb == null || !rb.isChecked()) {
                return;
            }
            // The chosen tab is scrolled to the middle of the strip.
            mScrollView.smoothScrollTo(rb.getLeft() - (mScrollView.getWidth() - rb.getWidth()) / 2, 0);
            changeChannelTo(checkedId);
        });
    }

    /**
     * Opens the channel's live stream on the video surface.
     */
    public void openChannel(int channel) {
        mOpenedChannel = channel;
        mVideoSurfaceView.setChannel(channel);
        Observable.fromCallable(() -> PreviewImpl.getInstance().openVideo(channel, STEnumType.STStreamType.MAIN,
                mVideoSurfaceView, 0, true))
                .subscribeOn(Constant.mSchedulerForPreview)
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * Shows the channel instead of the one shown; its stream opens now if the surface is there,
     * else when it comes.
     */
    public void changeChannelTo(int channel) {
        if (channel == mOpenedChannel && mSurfaceReady) {
            mCurrentChannel = channel;
            return;
        }
        closeChannel();
        mCurrentChannel = channel;
        if (mVideoSurfaceView != null) {
            mVideoSurfaceView.setChannel(channel);
        }
        if (mSurfaceReady && channel >= 0) {
            openChannel(channel);
        }
    }

    private void closeChannel() {
        if (mOpenedChannel < 0) {
            return;
        }
        int channel = mOpenedChannel;
        mOpenedChannel = -1;
        Observable.fromCallable(() -> PreviewImpl.getInstance().closeVideo(channel))
                .subscribeOn(Constant.mSchedulerForPreview)
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }

    /**
     * A message with an OK button that closes it.
     */
    public void showCommonDialog(@StringRes int content) {
        commonDialog = FragmentCommonDialog.newInstance(false);
        commonDialog.setOnOKListener(() -> commonDialog.dismiss());
        commonDialog.setTitle(getString(R.string.message));
        commonDialog.setContent(getString(content));
        commonDialog.show(getSupportFragmentManager(), "commonDialog");
    }

    @Override
    protected void onDestroy() {
        closeChannel();
        super.onDestroy();
    }
}
