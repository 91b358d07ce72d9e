/*
 * Shows a video preview and sends camera-head commands for the selected channel through
 * YuntaiViewModel. At startup doBusiness shows a progress indicator and asks the view model which
 * channels are enabled. When the bitmask arrives, it builds one radio button per enabled channel
 * and selects the first, which scrolls it to the centre and switches the preview channel. Pressing
 * a direction button starts a move, and releasing or cancelling the touch stops it. onViewClicked2
 * handles wiper, light, focus, zoom, aperture and preset commands, and the slider sets the speed.
 * Every command first sets the view model's channel to mCurrentChannel.
 */
package com.prirotor.mdvr.direct.calibrate.yuntai;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

public class Yuntai_PreviewActivity extends AiBasePreviewActivity {


    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    ImageButton mBtnWindshildwiper;
    ImageButton mBtnLeft;
    ImageButton mBtnRight;
    ImageButton mBtnUp;
    ImageButton mBtnDown;
    ImageButton mBtnLight;
    BoxedVertical mVerticalSeekbar;
    EditText mTextPresetPosition;
    HorizontalScrollView mScrollView;
    RadioGroup mRadioGroup;

    /**
     * Bit i set means channel i (zero-based) may get a tab; for example 0b0101 gives tabs "1" and
     * "3". Filled by the observer in doBusiness.
     */
    int availableYuntaiChannelBits = 0x0;//可用云台通道位掩码

    /**
     * Gives press-and-hold behaviour to the four direction buttons: a move command on the first
     * touch and a stop when the finger lifts.
     */
    private class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_DOWN starts a move, so moves while the finger is held do not resend the
            // command.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideSeekbar();
                mYuntaiViewModel.setChannel(mCurrentChannel);
                switch (v.getId()) {
                    case R.id.btn_up:
                        mYuntaiViewModel.yuntaiMoveUp();
                        break;
                    case R.id.btn_down:
                        mYuntaiViewModel.yuntaiMoveDown();
                        break;
                    case R.id.btn_left:
                        mYuntaiViewModel.yuntaiMoveLeft();
                        break;
                    case R.id.btn_right:
                        mYuntaiViewModel.yuntaiMoveRight();
                        break;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // CANCEL also sends stop, so a gesture taken over by a parent view cannot leave
                // the head moving.
                mYuntaiViewModel.yuntaiStop();
            }
            // Returning false leaves the event unconsumed, so the button still gets its normal
            // pressed state and click handling.
            return false;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_yuntai_preview;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The view model must exist before initViews' touch listeners or any click can fire, since
        // they all call it.
        mYuntaiViewModel = ViewModelProviders.of(this).get(YuntaiViewModel.class);
        showProgress();
        // On a zero mask, a dialog whose OK closes the screen is shown. The progress still clears
        // and initChannelButtons runs, but it adds no tabs.
        mYuntaiViewModel.getLivedata_getChannelEnableBits().observe(this, i -> {
            availableYuntaiChannelBits = i;
            if (availableYuntaiChannelBits == 0)
                onAlertMessage(getString(R.string.yuntai_invalid_tip));

            dismissProgress();
            initChannelButtons();
        });
        mYuntaiViewModel.getChannelEnable();

        mVerticalSeekbar.setOnBoxedPointsChangeListener(new BoxedVertical.OnValuesChangeListener() {
            @Override
            public void onPointsChanged(BoxedVertical boxedPoints, int points) {
                // Each slider change passes its points value straight to the view model as the
                // speed base; no move command is sent here.
                mYuntaiViewModel.setSpeedBase(points);
            }

            @Override
            public void onStartTrackingTouch(BoxedVertical boxedPoints) {
            }

            @Override
            public void onStopTrackingTouch(BoxedVertical boxedPoints) {
            }
        });
    }

    @Override
    public void initViews(View... views) {
        super.mVideoSurfaceView = mVideoSurfaceView;
        super.mScrollView = mScrollView;
        super.mRadioGroup = mRadioGroup;
        super.initViews(views);
        // initChannelButtons only builds tabs while this scroll view is visible, so making it
        // visible here enables them.
        mScrollView.setVisibility(View.VISIBLE);
        mBtnNext.setText(getString(R.string.p2_preview_capture));
        // Each button gets its own TouchListener instance; the listener has no state, so one
        // shared instance would act the same.
        mBtnLeft.setOnTouchListener(new TouchListener());
        mBtnRight.setOnTouchListener(new TouchListener());
        mBtnUp.setOnTouchListener(new TouchListener());
        mBtnDown.setOnTouchListener(new TouchListener());
    }

    private void initChannelButtons() {
        if (mScrollView.getVisibility() == View.VISIBLE) {
            // The total channel count from the login result bounds the bit scan in addRadioButton.
            int size = GlobalDataUtils.getInstance().getLoginResult().getChannel();
            addRadioButton(size);
            mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                // Selecting a tab centres it, then switches the preview through changeChannelTo
                // with checkedId, which addRadioButton set to the zero-based channel index.
                if (rb.isChecked()) {
                    // 某个radio一旦被选择, 需要滚动到屏幕中心
                    horizontalScrollViewLeftMove(rb);
                    changeChannelTo(checkedId);
                }
            });
            // Checking the first tab triggers the listener above, so the first enabled channel is
            // selected and shown without user input; the listener must be set first.
            if (size > 0 && availableYuntaiChannelBits > 0 && mRadioGroup.getChildCount() > 0) {
                RadioButton rb1 = (RadioButton) mRadioGroup.getChildAt(0);
                rb1.setChecked(true);
            }
        }
    }

    /**
     * 将选中的标签滚动到中间
     */
    private void horizontalScrollViewLeftMove(RadioButton rb) {
        // Example: a view 800 wide and a tab 200 wide give 300; a tab starting at 1000 scrolls to
        // 700, so the tab spans 300 to 500 of the visible area, which is centred.
        int scrollX = (mScrollView.getWidth() - rb.getWidth()) / 2;
        int x = rb.getLeft() - scrollX;
        mScrollView.smoothScrollTo(x, 0);
    }

    /**
     * 动态为scrollview添加标签
     */
    private void addRadioButton(int size) {
        /**
         * 1:视频通道,首先得到通道的数量,只为可用的云台通道显示标签
         */
        for (int i = 0; i < size; i++) {
            // Skips channels whose bit is clear. For size 4 and mask 0b0110, only tabs "2" and "3"
            // are made, with ids 1 and 2.
            if (((availableYuntaiChannelBits >> i) & 0x01) == 0)
                continue;

            RadioButton rb = new RadioButton(this);
            rb.setBackgroundResource(R.drawable.ahd_bg_selector);//设置背景颜色
            // A transparent button drawable hides the radio circle, so only the selector
            // background marks the checked tab.
            rb.setButtonDrawable(getResources().getDrawable(R.color.transparent));//off
            rb.setPadding(80, 0, 80, 0);//设置padding
            rb.setText(String.valueOf(i + 1));//设置text
            rb.setTextColor(getResources().getColor(R.color.white));
            mRadioGroup.addView(rb, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The id is the zero-based channel index, which the group listener passes to
            // changeChannelTo.
            rb.setId(i);
        }
    }

    FragmentCommonDialog commonDialog;

    /**
     * Reuses one dialog. On first use it builds the dialog, whose OK dismisses it and closes the
     * screen; later calls dismiss it before showing the new text.
     */
    public void onAlertMessage(String desc) {
        if (null == commonDialog) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(R.string.message));
        } else {
            commonDialog.dismiss();
        }
        commonDialog.setOnDismissListener(dialog -> {
        });
        commonDialog.setContent(desc);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.btn_exit) {
            // subscribe with no callbacks starts the restore and moves on without waiting for it
            // or handling its result.
            mViewModel.restoreAllIPCdebugMode().subscribe();
            // Exit goes home, while previous only closes this screen; both restore debug mode
            // first.
            toHome(this);
        } else if (id == com.prirotor.mdvr.smartpad.R.id.btn_previous) {
            mViewModel.restoreAllIPCdebugMode().subscribe();
            finish();
        }
    }

    /**
     * 是否打开前灯
     */
    boolean isLightOn = false;
    /**
     * 是否打开雨刷器
     */
    boolean isWindshildwiperStart = false;

    /**
     * 云台控制按钮的事件
     */
    public void onViewClicked2(View mView) {
        // Runs before every command, so tapping any control closes the speed panel.
        hideSeekbar();//隐藏调速面板

        // The channel is set again before each command so it follows the tab selected last.
        mYuntaiViewModel.setChannel(mCurrentChannel);
        switch (mView.getId()) {
            case R.id.btn_windshield_wiper:  // 雨刷器
                if (isWindshildwiperStart) {
                    mYuntaiViewModel.yuntaiWindshieldWiperStop();
                } else {
                    mYuntaiViewModel.yuntaiWindshieldWiperStart();
                }
                // Flipped after sending, so the next tap sends the opposite command and the icon
                // shows the new state.
                isWindshildwiperStart = !isWindshildwiperStart;
                mBtnWindshildwiper.setImageResource(isWindshildwiperStart ? R.drawable.icon_windshield_wiper_pressed : R.drawable.icon_windshield_wiper);
                break;
            case R.id.btn_lightness://远光灯
                if (isLightOn)
                    mYuntaiViewModel.yuntaiLightOff();
                else
                    mYuntaiViewModel.yuntaiLightOn();

                isLightOn = !isLightOn;
                mBtnLight.setImageResource(isLightOn ? R.drawable.icon_lightness_pressed : R.drawable.icon_lightness);
                break;
            case R.id.btn_speed://调速
                if (mVerticalSeekbar.getVisibility() == View.VISIBLE)
                    mVerticalSeekbar.setVisibility(View.GONE);
                else
                    mVerticalSeekbar.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_focal_length_down://焦距--
                mYuntaiViewModel.yuntaiFocusDown();
                break;
            case R.id.btn_focal_length_up://焦距++
                mYuntaiViewModel.yuntaiFocusUp();
                break;
            case R.id.btn_scale_down://变倍--
                mYuntaiViewModel.yuntaiZoomDown();
                break;
            case R.id.btn_scale_up://变倍++
                mYuntaiViewModel.yuntaiZoomUp();
                break;
            case R.id.btn_aperture_up://光圈+
                mYuntaiViewModel.yuntaiApertureUp();
                break;
            case R.id.btn_aperture_down://光圈-
                mYuntaiViewModel.yuntaiApertureDown();
                break;
            case R.id.btn_invoke://调用预置位
                // Preset commands accept only non-empty text in the range 0 to 255, otherwise
                // nothing is sent; for example "12" invokes preset 12 and "300" is ignored.
                String text1 = mTextPresetPosition.getText().toString();
                if (TextUtils.isEmpty(text1))
                    break;
                int intvalue1 = Integer.parseInt(text1);
                if (intvalue1 < 0 || intvalue1 > 255) {
                    break;
                }
                mYuntaiViewModel.yuntaiInvokePresetPosition(intvalue1);
                break;
            case R.id.btn_setting://设置预置位
                String text2 = mTextPresetPosition.getText().toString();
                if (TextUtils.isEmpty(text2))
                    break;
                int intvalue2 = Integer.parseInt(text2);
                if (intvalue2 < 0 || intvalue2 > 255) {
                    break;
                }
                mYuntaiViewModel.yuntaiSetPresetPosition(intvalue2);
                break;
            case R.id.btn_delete://删除预置位
                String text3 = mTextPresetPosition.getText().toString();
                if (TextUtils.isEmpty(text3))
                    break;
                int intvalue3 = Integer.parseInt(text3);
                if (intvalue3 < 0 || intvalue3 > 255) {
                    break;
                }
                mYuntaiViewModel.yuntaiClearPresetPosition(intvalue3);
                break;
        }
    }

    /**
     * Created in doBusiness and used by the touch listener, the slider and onViewClicked2.
     */
    YuntaiViewModel mYuntaiViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and click handlers from this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // Only request code 100 with RESULT_OK shows the success toast; other results are
                // ignored apart from the base handling.
                Toast.makeText(getApplicationContext(), getString(R.string.regist_success), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void hideSeekbar() {//关闭调速面板
        // Hides the panel only if it is showing; otherwise it does nothing.
        if (mVerticalSeekbar.getVisibility() == View.VISIBLE)
            mVerticalSeekbar.setVisibility(View.GONE);
    }
}
