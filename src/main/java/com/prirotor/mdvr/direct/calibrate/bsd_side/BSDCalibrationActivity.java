/*
 * Lets the user move a cross point over a snapshot for the chosen direction and save its pixel
 * position. initViews takes the image path from the intent and the direction from Constant, then
 * asks BSDCalibrationViewModel for the stored point; the LiveData observer passes that point to
 * BSDCalibrationImageView. A tap on an arrow moves one step, and holding an arrow repeats fast
 * moves. Saving sends the point to the view model, and a zero result opens the height dialog.
 * EventBus messages show a dialog and pause the repeat through the movable flag, which onStart,
 * onStop and the dialog's dismiss listener also set.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_side;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BSDCalibrationActivity extends AIbaseActivity {
    ImageView mImgUp;
    ImageView mImgLeft;
    ImageView mImgRight;
    ImageView mImgDown;
    BSDCalibrationImageView mImage;
    Button mBtnBack;
    Button mBtnSave;
    View mLayoutLoading;

    /**
     * getStringExtra returns null when the extra is absent, so this default is replaced by null in
     * that case.
     */
    private String snapImagePath = "";
    /**
     * Copied once in initViews, so later writes to the shared Constant do not change this screen's
     * direction.
     */
    private int mDirectionInt;
    /**
     * Gates only the hold-to-repeat moves; single taps in onViewClicked do not check it.
     */
    private boolean movable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... rootViews) {

        snapImagePath = getIntent().getStringExtra("filePath");
        mDirectionInt = Constant.BSD_CURRENT_DIRECTION;
        // Widths are zero before the first layout pass, so the measurement is deferred through the
        // decor view and one more handler turn.
        getWindow().getDecorView().post(() -> {
            new Handler().post(() -> {
                int imgSiderWidth = mImgLeft.getWidth() + mImgUp.getWidth() + mImgRight.getWidth();
                int scW = getResources().getDisplayMetrics().widthPixels;
                // Shrink the image so that it fits beside the direction buttons
                if (mImage.getWidth() + imgSiderWidth > scW) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) mImage.getParent();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(constraintLayout);
                    // Leaves room for the arrow images plus a 20 px margin; for example, with a
                    // 1920 px screen and 600 px of arrows the image gets (1920 - 600 - 20) / 1920,
                    // about 0.68 of the width.
                    constraintSet.constrainPercentWidth(R.id.image, (scW - imgSiderWidth - 20) * 1.0f / scW);
                    constraintSet.applyTo(constraintLayout);
                }
            });
        });
        // The four listeners share the activity's single mTouchDisposable.
        mImgLeft.setOnTouchListener(new MyTouchListener());
        mImgRight.setOnTouchListener(new MyTouchListener());
        mImgUp.setOnTouchListener(new MyTouchListener());
        mImgDown.setOnTouchListener(new MyTouchListener());

        mViewModel = ViewModelProviders.of(this).get(BSDCalibrationViewModel.class);
        // Hides the loading view shown before the request. The left and second-left directions
        // draw the point for the left side, and every other value draws it for the right side.
        mViewModel.getLivedata_getBsdData().observe(this, bsdEntity -> {
            mLayoutLoading.setVisibility(View.GONE);
            boolean isLeft = (mDirectionInt == Constant.BSD_DIRECTION_LEFT || mDirectionInt == Constant.BSD_DIRECTION_LEFT_SECOND);
            // The width is read when the data arrives, which may be before or after the resize
            // posted above.
            mImage.initData(snapImagePath,
                    isLeft ? BSDCalibrationImageView.Direction.LEFT : BSDCalibrationImageView.Direction.RIGHT,
                    bsdEntity.getCrossPointX()
                    , bsdEntity.getCrossPointY()
                    , mImage.getMeasuredWidth());
        });
        mViewModel.getLivedata_saveBsdData().observe(this, integer -> {
            mLayoutLoading.setVisibility(View.GONE);
            // Zero means the save succeeded; any other value is reported as a failure and the
            // height step is not shown.
            if (integer == 0) {
                Toast.makeText(BSDCalibrationActivity.this, getString(com.prirotor.mdvr.direct.R.string.p2_preview_save_success), Toast.LENGTH_SHORT).show();
                Bsd_4_HeightFragment.newInstance(mDirectionInt).show(getSupportFragmentManager(), "height");
            } else {
                Toast.makeText(BSDCalibrationActivity.this, getString(com.prirotor.mdvr.direct.R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show();
            }
        });
        // onStart registers only when not yet registered, because EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        // Stays visible until the getBsdData observer hides it.
        mLayoutLoading.setVisibility(View.VISIBLE);
        mViewModel.getBsdCalibrateData(mDirectionInt);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Movement comes back on start unless the message dialog is still attached.
        movable = commonDialog == null || !commonDialog.isAdded();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.BSDmessage message) {
        if (message == null) {
            return;
        }
        // Stops the hold-to-repeat; the next interval tick sees this and disposes itself.
        movable = false;
        mLayoutLoading.setVisibility(View.GONE);
        String content = message.getMessageNullable();
        // When the message has no text, its string resource id is used instead; if both are
        // missing, content stays empty.
        if (TextUtils.isEmpty(content)) {
            if (message.getAlterStringResId() != 0) {
                content = getString(message.getAlterStringResId());
            }
        }
        // One dialog is reused: it is created on the first message and dismissed before being
        // shown again for later ones.
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setTitle(getString(com.prirotor.mdvr.direct.R.string.message));
        } else {
            commonDialog.dismiss();
        }
        // Replaced for every message, so the OK button acts on the force-quit flag of the latest
        // message.
        commonDialog.setOnOKListener(() -> {
            commonDialog.dismiss();
            if(message.isForceQuit()) {
                finish();
            }
        });
        // Closing the dialog in any way turns movement back on.
        commonDialog.setOnDismissListener(dialog -> movable = true);
        commonDialog.setContent(content);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }


    FragmentCommonDialog commonDialog;
    Disposable mTouchDisposable;
    BSDCalibrationViewModel mViewModel;

    /**
     * Single taps move one normal step. Save shows the loading view until the save observer hides
     * it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.img_left:
                mImage.move(BSDCalibrationImageView.MoveDirection.LEFT);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_right:
                mImage.move(BSDCalibrationImageView.MoveDirection.RIGHT);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_up:
                mImage.move(BSDCalibrationImageView.MoveDirection.UP);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_down:
                mImage.move(BSDCalibrationImageView.MoveDirection.DOWN);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                mLayoutLoading.setVisibility(View.VISIBLE);
                mViewModel.saveBSDArray(mDirectionInt, mImage.getCrossPointPixel().x, mImage.getCrossPointPixel().y);
                break;
        }
    }

    /**
     * Ends any running repeat and stops EventBus delivery while the screen is not visible; onStart
     * registers again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        movable = false;
        if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
            mTouchDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_bsdcalibration;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Keeps moving the cross point quickly while a direction button is held down.
     */
    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int viewId = v.getId();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The first tick fires after 500 ms and then one every 100 ms. Holding an
                    // arrow for 1 s gives ticks at 500, 600 through 1000 ms, which is six fast
                    // moves. A release before 500 ms gives none, so a short press makes only the
                    // single click step.
                    mTouchDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(aLong -> viewId)
                            .subscribe(touchWidgetId -> {
                                // Checked on every tick, so a dialog or onStop that appears
                                // mid-hold ends the repeat.
                                if (!movable) {
                                    if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                                        mTouchDisposable.dispose();
                                    }
                                    return;
                                }
                                if (touchWidgetId == com.prirotor.mdvr.smartpad.R.id.img_down) {
                                    mImage.move(BSDCalibrationImageView.MoveDirection.DOWN_FAST);
                                } else if (touchWidgetId == com.prirotor.mdvr.smartpad.R.id.img_up) {
                                    mImage.move(BSDCalibrationImageView.MoveDirection.UP_FAST);
                                } else if (touchWidgetId == com.prirotor.mdvr.smartpad.R.id.img_left) {
                                    mImage.move(BSDCalibrationImageView.MoveDirection.LEFT_FAST);
                                } else if (touchWidgetId == com.prirotor.mdvr.smartpad.R.id.img_right) {
                                    mImage.move(BSDCalibrationImageView.MoveDirection.RIGHT_FAST);
                                }
                            }, err -> {
                                // Errors in the stream go to the shared ExceptionHandler and end
                                // the subscription.
                                ExceptionHandler.INSTANCE.handle(err);
                            });
                    break;
                }
                // Releasing the button or a cancelled gesture ends the repeat.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                        mTouchDisposable.dispose();
                    }
                    break;
                }
            }
            // Returning false lets the view go on to handle the gesture, so the click listener
            // still fires and gives the single step.
            return false;
        }
    }

}
