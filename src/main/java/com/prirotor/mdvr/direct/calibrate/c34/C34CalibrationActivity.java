/*
 * Lets the user adjust the seat rectangles of one camera channel over a preview image and save
 * them. initViews reads the channel and image path from the intent, registers the view model's
 * LiveData observers and requests the stored parameters. The loaded list is kept in
 * dotEntityDataByGet, and the entry for currentChannel is turned into C34Seat objects that mImage
 * draws. The arrow buttons move the selected rectangle one step per click, or repeatedly while
 * held through MyTouchListener, and the check box enables or disables it. Saving copies the view's
 * seats back into that entry by index and sends the whole list, while restoring defaults only
 * redraws the returned values without replacing dotEntityDataByGet.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c8.JpSteelChooseChannelPreviewActivity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class C34CalibrationActivity extends BaseActivity {

    Button mBtnBack;
    Button mBtnDefault;
    Button mBtnSave;
    C34CalibrationImageViewNew mImage;
    FrameLayout mLayoutLoadig;
    ImageView mImgLeft;
    ImageView mImgRight;
    ImageView mImgUp;
    ImageView mImgDown;
    CheckBox swOpen;
    LinearLayout ll_check;

    private C34CalibrationViewModelNew mViewModel;

    /**
     * Cleared in onPause and set again in onResume; the long-press timer checks it on every tick
     * and disposes itself when it is false, so held-button repeats stop once the screen is no
     * longer in front.
     */
    private boolean movable = true;
    /**
     * Channel taken from the "channel" extra (0 if absent); it stays -1 only until initViews runs.
     * Only entries whose getChannel() equals it are drawn and saved.
     */
    int currentChannel = -1;
    /**
     * Seats built by initData for the current channel and handed to mImage; cleared on each
     * rebuild so a reload replaces rather than appends.
     */
    List<C34Seat> mC34Seats = new ArrayList<>();
    /**
     * Full parameter list as delivered by the getParam observer. Saving edits its current-channel
     * entry in place and sends the whole list, so other channels' entries go back unchanged.
     */
    ArrayList<C34DotEntity> dotEntityDataByGet = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
        movable = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        movable = true;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_c34calibration_new;
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 初始化界面
     *
     */
    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String imagePath = getIntent().getStringExtra("filePath");
        mImage.setImagePath(imagePath);
        mViewModel = ViewModelProviders.of(this).get(C34CalibrationViewModelNew.class);
        showProgress();
        // A save result of 0 means success: the edited list is attached under "data" and returned
        // with result code 10086. The intent only carries the result and is never started, and the
        // activity stays open.
        mViewModel.getLivedata_saveData().observe(this, integer -> {
            // Observers can fire after the user has left; skipping then avoids toasts and progress
            // changes on a closing screen.
            if (isFinishing()) {
                return;
            }

            dismissProgress();
            if (integer == 0) {

                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, JpSteelChooseChannelPreviewActivity.class);
                intent.putExtra("data", dotEntityDataByGet);
                setResult(10086, intent);
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });

        mViewModel.getLivedata_error_def().observe(this, throwable -> {
            if (isFinishing()) {
                return;
            }
            dismissProgress();
            Toast.makeText(getApplication(), getString(R.string.c34_restore_default_failed_no_turkey), Toast.LENGTH_SHORT).show();
        });
        // A null or empty default list counts as a failure; otherwise the defaults are redrawn
        // through initData.
        mViewModel.getLivedata_getDefaultParam().observe(this, dotEntityData -> {
            if (isFinishing()) {
                return;
            }
            dismissProgress();

            if (dotEntityData == null || dotEntityData.size() <= 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_restore_default_failed_no_turkey), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getApplication(), getString(R.string.c34_restore_default_success_no_turkey), Toast.LENGTH_SHORT).show();
            initData(dotEntityData);
        });
        // Posting to the decor view and then once more to a Handler runs after the first layout,
        // so getWidth() returns measured sizes.
        getWindow().getDecorView().post(() -> new Handler().post(() -> {
            //图片和方向按钮放不下时缩小图片宽度
            int imgWidth = mImgLeft.getWidth() + mImgUp.getWidth() + mImgRight.getWidth();
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            if (mImage.getWidth() + imgWidth > screenWidth) {
                ConstraintLayout constraintLayout = (ConstraintLayout) mImage.getParent();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);

                // Worked example: screen 1080 px, three arrows of 120 px give imgWidth 360, so v =
                // (1080 - 360 - 20) / 1080 ≈ 0.648, which is the fraction passed to
                // constrainPercentWidth and leaves a 20 px margin.
                float v = (float) (screenWidth - imgWidth - 20) / (float) screenWidth;
                constraintSet.constrainPercentWidth(com.symetia.sdk2.R.id.image, v);
                constraintSet.applyTo(constraintLayout);
            }
        }));

        // These listeners only add the long-press repeat; onTouch returns false, so a short tap
        // still reaches onViewClicked for a single step.
        mImgLeft.setOnTouchListener(new MyTouchListener());
        mImgRight.setOnTouchListener(new MyTouchListener());
        mImgUp.setOnTouchListener(new MyTouchListener());
        mImgDown.setOnTouchListener(new MyTouchListener());

        swOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mImage.enableCurrentRect();
            } else {
                mImage.disableCurrentRect();
            }
        });

        // The image view reports whether the selected rectangle is enabled. setChecked fires the
        // listener above, which calls enable or disable again with the same state.
        mImage.setOnSelItemNewListener(selected -> {
            swOpen.setChecked(selected);
        });
        mViewModel.getLivedata_getParam().observe(this, new Observer<ArrayList<C34DotEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<C34DotEntity> dotEntityData) {
                C34CalibrationActivity.this.dotEntityDataByGet = dotEntityData;
                initData(dotEntityDataByGet);
            }
        });
        // Starts the load, and the getParam observer above receives the result. The progress shown
        // earlier is dismissed in initData once a matching entry is drawn.
        mViewModel.getParam();

    }


    /**
     * Runs 200 ms later on the main thread and converts only the first entry matching
     * currentChannel (the loop breaks after it). isEffective() == 1 maps to enabled. If no entry
     * matches, mImage is not updated and dismissProgress is not called here.
     */
    private void initData(ArrayList<C34DotEntity> dotEntityData) {
        new Handler().postDelayed(() -> {
            mC34Seats.clear();
            for (C34DotEntity dotEntity : dotEntityData) {
                if (dotEntity == null || dotEntity.getChannel() != currentChannel) {
                    continue;
                }
                for (C34DotEntity.SeatPosition seatPosition : dotEntity.getSeatPosition()) {
                    C34Seat c34Seat = new C34Seat();
                    c34Seat.setEnable(seatPosition.isEffective() == 1);
                    c34Seat.setChannelInC34(currentChannel);
                    C34Seat.SeatPosition seat = new C34Seat.SeatPosition();
                    seat.setHeight(seatPosition.getHeight());
                    seat.setWidth(seatPosition.getWidth());
                    seat.setLeftTopX(seatPosition.getLeftTopX());
                    seat.setLeftTopY(seatPosition.getLeftTopY());
                    c34Seat.setSeatPosition(seat);
                    mC34Seats.add(c34Seat);
                }
                // By now the view has been laid out, so its width is known.
                mImage.initData(mC34Seats, mImage.getWidth());
                dismissProgress();
                break;
            }
        }, 200);

    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Called by the view binding for every bound clickable id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_help:
                Intent helpIntent = new Intent(this, C34_ImageExampleActivity.class);
                startActivity(helpIntent);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_back://返回 不获取返回值
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_default://默认--恢复默认配置 返回此通道信息刷新页面展示
                // Asks for confirmation first, and only the OK button shows progress and requests
                // the defaults.
                FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(true);
                fragmentCommonDialog.setTitle(getString(R.string.c34_restore_default_no_turkey));
                fragmentCommonDialog.setContent(getString(R.string.c34_restore_default_tip));
                fragmentCommonDialog.setOnOKListener(() -> {
                    showProgress();
                    mViewModel.getParamDef();
                });
                fragmentCommonDialog.setOnCancelListener(() -> {
                    fragmentCommonDialog.dismiss();
                });
                fragmentCommonDialog.setOkBtnText(getString(R.string.c34_ok_no_turkey));
                fragmentCommonDialog.setCancelBtnText(getString(R.string.c34_cancel_no_turkey));
                fragmentCommonDialog.show(getSupportFragmentManager(), "restore");

                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                // Seats are matched to the stored seat positions by list index i, so both lists
                // follow the same order.
                List<C34Seat> c34Seats = mImage.getC34Seats();
                //只有找到当前通道的数据才保存
                boolean canSave = false;
                // Saving needs a loaded entry for the current channel; without one the click
                // returns with no request and no message.
                if (dotEntityDataByGet != null && dotEntityDataByGet.size() > 0) {
                    for (C34DotEntity dotEntity : dotEntityDataByGet) {
                        if (dotEntity == null || dotEntity.getChannel() != currentChannel) {
                            continue;
                        }
                        for (int i = 0; i < dotEntity.getSeatPosition().size(); i++) {
                            C34DotEntity.SeatPosition seatPosition = dotEntity.getSeatPosition().get(i);
                            seatPosition.setEffective(c34Seats.get(i).getEnable() ? 1 : 0);
                            seatPosition.setHeight(c34Seats.get(i).getSeatPosition().getHeight());
                            seatPosition.setWidth(c34Seats.get(i).getSeatPosition().getWidth());
                            seatPosition.setLeftTopX(c34Seats.get(i).getSeatPosition().getLeftTopX());
                            seatPosition.setLeftTopY(c34Seats.get(i).getSeatPosition().getLeftTopY());
                        }
                        canSave = true;
                        break;
                    }
                }

                if (!canSave) {
                    return;
                }
                showProgress();
                mViewModel.saveData(dotEntityDataByGet);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_left:
                mImage.step(C34CalibrationImageViewNew.MoveDirection.LEFT);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_right:
                mImage.step(C34CalibrationImageViewNew.MoveDirection.RIGHT);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_up:
                mImage.step(C34CalibrationImageViewNew.MoveDirection.UP);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_down:
                mImage.step(C34CalibrationImageViewNew.MoveDirection.DOWN);
                break;
            case R.id.ll_check:
                swOpen.setChecked(!swOpen.isChecked());
                break;
        }
    }

    /**
     * One field shared by all four arrows; each ACTION_DOWN replaces it with a new timer.
     */
    Disposable mTouchDisposable;


    /**
     * Turns a held arrow into repeated fast steps, using the view id captured at press time to
     * pick the direction.
     */
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            int action = event.getAction();
            // The first fast step fires after 500 ms, then one every 100 ms, until ACTION_UP or
            // ACTION_CANCEL, or until movable is cleared.
            if (action == MotionEvent.ACTION_DOWN) {
                //长按时连续快速移动
                mTouchDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(aLong -> id)
                        .subscribe((Integer viewId) -> {
                            // Checked on every tick so that pausing the screen ends the repeat
                            // even without an ACTION_UP.
                            if (!movable) {
                                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                                    mTouchDisposable.dispose();
                                }
                                return;
                            }
                            if (viewId == com.prirotor.mdvr.smartpad.R.id.img_down) {
                                mImage.step(C34CalibrationImageViewNew.MoveDirection.DOWN_FAST);
                            } else if (viewId == com.prirotor.mdvr.smartpad.R.id.img_up) {
                                mImage.step(C34CalibrationImageViewNew.MoveDirection.UP_FAST);
                            } else if (viewId == com.prirotor.mdvr.smartpad.R.id.img_left) {
                                mImage.step(C34CalibrationImageViewNew.MoveDirection.LEFT_FAST);
                            } else if (viewId == com.prirotor.mdvr.smartpad.R.id.img_right) {
                                mImage.step(C34CalibrationImageViewNew.MoveDirection.RIGHT_FAST);
                            }
                        }, (Throwable throwable) -> {
                            // Timer or step errors go to the shared handler instead of being
                            // thrown.
                            ExceptionHandler.INSTANCE.handle(throwable);
                        });
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Releasing or cancelling the touch stops the repeat, and the check avoids
                // disposing twice.
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
            }
            // Returning false leaves the event unconsumed, so normal click handling still runs.
            return false;
        }
    }
}
