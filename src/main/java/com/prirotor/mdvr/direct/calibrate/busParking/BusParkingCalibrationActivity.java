/*
 * Lets the user move a bus parking calibration overlay on a still image and save it to the device
 * through BusParkingViewModel. initViews reads the channel and image path from the launching
 * intent and sizes the image view to the picture's aspect ratio. It then asks the view model for
 * the current parameters and, once they arrive, hands them to the image view with its laid-out
 * size. The up and down arrows move the overlay one step per click, and while held they repeat a
 * fast move. An alert event from the event bus stops that repeat, and a successful save closes the
 * screen.
 */
package com.prirotor.mdvr.direct.calibrate.busParking;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.smartpad.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusParkingCalibrationActivity extends BaseActivity {

    /**
     * BusParkingCalibrationActivity_ViewBinding assigns these views and routes the arrow clicks to
     * onViewClicked.
     */
    ImageView mImgUp;
    ImageView mImgDown;
    BusParkingCalibrationImageView mImage;
    ConstraintLayout mConstraintLayout;
    BusParkingViewModel mViewModel;
    /**
     * Stays -1 until initViews reads the "channel" extra, which defaults to 0 when the extra is
     * absent.
     */
    int currentChannel = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // Registering before the parameter request lets alerts that arrive during loading reach
        // onAlertMessage.
        EventBus.getDefault().register(this);
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        mImage.setImagePath(filePath);
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // The ratio string is width divided by height as a float, so the view keeps the picture's
        // shape. For example, 1920 by 1080 gives "1.7777778".
        set.setDimensionRatio(mImage.getId(), "" + mImage.getImageWidth() * 1.f / mImage.getImageHeight());
        set.applyTo(mConstraintLayout);
        mViewModel = ViewModelProviders.of(BusParkingCalibrationActivity.this).get(BusParkingViewModel.class);
        mViewModel.getLivedata_getparam().observe(BusParkingCalibrationActivity.this, (entity) -> {
            // Posting to the decor view and then again through a Handler runs initData after
            // layout, so getWidth and getHeight give the view's real size.
            getWindow().getDecorView().post(() -> {
                new Handler().post(() -> {
                    mImage.initData(entity, mImage.getWidth(), mImage.getHeight());
                    dismissProgress();
                });
            });
        });
        // Only a result of 0 counts as success and closes the screen. Any other value leaves the
        // screen open so the user can save again.
        mViewModel.getLivedata_setParam().observe(this, (result) -> {
            dismissProgress();
            if (result == 0) {
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplication(), getString(com.prirotor.mdvr.direct.R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        // The progress indicator stays up until the parameter observer above dismisses it.
        showProgress();
        mViewModel.getparam();

        // These listeners only handle holding. A short tap still moves one step through the click
        // listener set by the binding class.
        mImgUp.setOnTouchListener(new MyTouchListener());
        mImgDown.setOnTouchListener(new MyTouchListener());
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_bus_parking_calibration;
    }

    /**
     * Arrow clicks move one normal step. Save takes the overlay's current entity from the image
     * view, and the outcome comes back through the setParam observer in initViews.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_up:
                mImage.move(BusParkingCalibrationImageView.MoveDirection.UP);
                break;
            case R.id.img_down:
                mImage.move(BusParkingCalibrationImageView.MoveDirection.DOWN);
                break;
            case R.id.btn_save:
                BusParkingEntity entity = mImage.getBusParkingEntity();
                showProgress();
                mViewModel.setParam(entity);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Cleared on release, on cancel or on an incoming alert. A running repeat timer checks this
     * flag on each tick and disposes itself once it finds it false.
     */
    private boolean movable = true;

    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int id = view.getId();
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                movable = true;
                // Keep moving fast while the button is held down
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
                // The first tick comes 500 ms after the press and then one every 100 ms. Each tick
                // is mapped to the pressed view's id and moves the overlay fast on the main
                // thread. Holding for just over 1 second gives ticks at 500, 600, 700, 800, 900
                // and 1000 ms, which is six fast moves.
                mTouchDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).map(count -> id).subscribe((viewId) -> {
                            if (movable) {
                                if (viewId == R.id.img_down) {
                                    mImage.move(BusParkingCalibrationImageView.MoveDirection.DOWN_FAST);
                                } else if (viewId == R.id.img_up) {
                                    mImage.move(BusParkingCalibrationImageView.MoveDirection.UP_FAST);
                                }
                            } else {
                                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                                    mTouchDisposable.dispose();
                                }
                            }
                        }, e -> Log.e("ai", e.getMessage()));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                movable = false;
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
            }

            // Returning false leaves the event to the view's own click handling, so a tap still
            // reaches onViewClicked.
            return false;
        }
    }

    Disposable mTouchDisposable;
    FragmentCommonDialog commonDialog;
    /**
     * Holds the latest alert text. The OK listener is created only with the first alert, so it
     * reads this field instead of a captured message.
     */
    String mAlertMessage;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.BusParkingmessage message) {
        if (message == null) {
            return;
        }
        movable = false;
        String msg = message.getMessage();
        mAlertMessage = msg;
        // The dialog is built once and reused. For later alerts the shown dialog is dismissed
        // first and then shown again with the new text.
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                // Only the resolution tip formatted with "1080p" closes the screen when OK is
                // pressed. Other alerts just close the dialog.
                if (mAlertMessage.equals(String.format(getString(com.prirotor.mdvr.direct.R.string.bsd_resolution_tip), "1080p"))) {
                    finish();
                }
            });
            commonDialog.setTitle(getString(com.prirotor.mdvr.direct.R.string.message));
        } else {
            commonDialog.dismiss();
        }
        // Dismissing the dialog allows holding again but does not restart a stopped timer, so a
        // new press is needed.
        commonDialog.setOnDismissListener(dialog -> movable = true);
        commonDialog.setContent(msg);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the timer here keeps it from calling move after the activity is destroyed.
        if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
            mTouchDisposable.dispose();
        }
    }
}
