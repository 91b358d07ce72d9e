/*
 * Lets the user adjust eight calibration dots for one camera channel over a snapshot image. The
 * snapshot path, the channel and a list of dot records for all channels come from the intent. The
 * record for the channel is turned into eight points, ordered clockwise from the top-left corner,
 * and handed to C8CalibrateManager to draw on mImage. The arrow views nudge the points, by a
 * single step on a tap or by repeated fast steps while held. Save writes the manager's points back
 * into that record and sends the whole list through the view model. Restore-default fetches
 * defaults through the same view model and redraws from them.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.c34.C34_ImageExampleActivity;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Jp8DotLostCalibrationActivity extends AIbaseActivity {

    private String snapImagePath = "";

    ImageView mImgUp;
    ImageView mImgLeft;
    ImageView mImgRight;
    ImageView mImgDown;
    CommonCalibrateImageView mImage;
    Button mBtnBack;
    Button mBtnSave;
    Button btnHelp;
    View mLayoutLoading;

    /**
     * Owns the points drawn on mImage. initDrawData feeds it eight points, and save reads them
     * back in the same order.
     */
    C8CalibrateManager mManager;
    /**
     * Timer behind the press-and-hold fast move. At most one is live, since a new press, a release
     * and onStop each dispose the previous one.
     */
    Disposable mTouchDisposable;
    /**
     * All channels' dot records from the "data" extra. Only the entry matching channel is edited,
     * but the whole list is saved and returned.
     */
    ArrayList<C8DotEntity> dotEntityData = new ArrayList<>();
    FragmentCommonDialog commonDialog;

    /**
     * Defaults to -1 when the intent has no "channel" extra; it selects which record in
     * dotEntityData is drawn and edited.
     */
    private int channel = -1;

    /**
     * The record being edited. It is the same object that sits in dotEntityData, so writing into
     * it changes the list passed to saveData. It is null until initDrawData finds a match, and
     * save does nothing while it is null.
     */
    C8DotEntity c8DotEntity;
    private Jp8DotsLostCalibrationViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_calibration_jp8dot;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {

        mViewModel =
                ViewModelProviders.of(this).get(Jp8DotsLostCalibrationViewModel.class);

        snapImagePath = getIntent().getStringExtra("filePath");
        channel = getIntent().getIntExtra("channel", -1);
        dotEntityData = (ArrayList<C8DotEntity>) getIntent().getSerializableExtra("data");
        mManager = new C8CalibrateManager();
        mManager.init(mImage, snapImagePath, 0, 0, false);
        // Save outcome: 0 returns the whole list with result code 10086 and leaves the screen
        // open, while any other value only shows a failure toast. The loading layer is hidden in
        // both cases.
        mViewModel.getLivedata_saveData().observe(this, integer -> {
            // Replies that arrive while the activity is finishing are dropped.
            if (isFinishing()) {
                return;
            }
            mLayoutLoading.setVisibility(View.GONE);
            if (integer == 0) {
                Intent intent = new Intent(this, JpSteelChooseChannelPreviewActivity.class);
                intent.putExtra("data", dotEntityData);
                setResult(10086,
                        intent);
                Toast.makeText(MyApp.newInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApp.newInstance(), getString(R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show();

            }

        });

        // Reached when fetching defaults fails. It closes the progress shown after the restore
        // dialog was confirmed.
        mViewModel.getLivedata_def_error().observe(this, error -> {
            if (isFinishing()) {
                return;
            }
            dismissProgress();

            Toast.makeText(getApplication(), getString(R.string.c34_restore_default_failed_no_turkey), Toast.LENGTH_SHORT).show();

        });

        // Takes the first non-null default whose channel matches and copies it into the matching
        // record, then redraws. A null or empty list, or no default for this channel, ends in the
        // failure toast with nothing changed.
        mViewModel.getLivedata_getDefaultParam().observe(this, new Observer<ArrayList<C8DotEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<C8DotEntity> defaultList) {
                if (isFinishing()) {
                    return;
                }
                dismissProgress();
                if (defaultList != null && defaultList.size() != 0) {

                    C8DotEntity entity = null;

                    for (C8DotEntity dotEntity : defaultList) {
                        if (dotEntity != null && dotEntity.getChannel() == channel) {
                            entity = dotEntity;
                            break;
                        }
                    }


                    if (entity == null) {
                        Toast.makeText(getApplication(), getString(R.string.c34_restore_default_failed_no_turkey), Toast.LENGTH_SHORT).show();

                        return;
                    }

                    // Copies values into the existing object instead of replacing it. Because
                    // c8DotEntity points to that same object, initDrawData draws the defaults.
                    // Enable is forced to 1 and only the first matching record is updated.
                    for (C8DotEntity dotEntity : dotEntityData) {
                        if (dotEntity == null) {
                            continue;
                        }
                        if (dotEntity.getChannel() == channel) {
                            dotEntity.setLeftUpX(entity.getLeftUpX());
                            dotEntity.setLeftUpY(entity.getLeftUpY());
                            dotEntity.setRightUpX(entity.getRightUpX());
                            dotEntity.setRightUpY(entity.getRightUpY());

                            dotEntity.setLeftDownX(entity.getLeftDownX());
                            dotEntity.setLeftDownY(entity.getLeftDownY());
                            dotEntity.setRightDownX(entity.getRightDownX());
                            dotEntity.setRightDownY(entity.getRightDownY());

                            dotEntity.setLeftMiddleX(entity.getLeftMiddleX());
                            dotEntity.setLeftMiddleY(entity.getLeftMiddleY());
                            dotEntity.setRightMiddleX(entity.getRightMiddleX());
                            dotEntity.setRightMiddleY(entity.getRightMiddleY());

                            dotEntity.setTopMiddleX(entity.getTopMiddleX());
                            dotEntity.setTopMiddleY(entity.getTopMiddleY());
                            dotEntity.setBottomMiddleX(entity.getBottomMiddleX());
                            dotEntity.setBottomMiddleY(entity.getBottomMiddleY());
                            dotEntity.setChannel(entity.getChannel());
                            dotEntity.setId(entity.getId());
                            dotEntity.setEnable(1);
                            break;
                        }
                    }
                    initDrawData();
                } else {
                    Toast.makeText(getApplication(), getString(R.string.c34_restore_default_failed_no_turkey), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Drawing waits two turns of the main-thread queue, first a post on the decor view and
        // then a Handler post, so it runs after the work already queued when initViews returns.
        getWindow().getDecorView().post(() -> new Handler().post(() -> initDrawData()));

        // Each arrow gets its own listener for press-and-hold, while single taps still reach
        // onViewClicked through the click binding.
        mImgLeft.setOnTouchListener(new MyTouchListener());
        mImgRight.setOnTouchListener(new MyTouchListener());
        mImgUp.setOnTouchListener(new MyTouchListener());
        mImgDown.setOnTouchListener(new MyTouchListener());
    }


    /**
     * Re-enables the fast moves that onStop switched off.
     */
    protected void onStart() {
        super.onStart();
        movable = true;
    }


    /**
     * Click target for every bound arrow and button; it dispatches on the view id taken from the
     * smartpad R class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_default:
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
                dialog.setTitle(getString(R.string.c34_restore_default_no_turkey));
                dialog.setContent(getString(R.string.c34_restore_default_tip));
                // On confirm the progress stays visible until either default-parameter observer
                // dismisses it.
                dialog.setOnOKListener(() -> {
                    showProgress();
                    mViewModel
                            .getParamDef();
                });
                dialog.setOnCancelListener(() -> {
                    dialog.dismiss();
                });
                dialog.setOkBtnText(getString(R.string.c34_ok_no_turkey));
                dialog.setCancelBtnText(getString(R.string.c34_cancel_no_turkey));
                dialog.show(getSupportFragmentManager(), "restore");
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                //返回
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_help:
                startActivity(new Intent(this, C34_ImageExampleActivity.class));
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                //保存
                if (c8DotEntity == null) {
                    return;
                }
                mLayoutLoading.setVisibility(View.VISIBLE);
                ArrayList<Point> resultPointList = mManager.getResultPointList();
                c8DotEntity.setLeftUpX(resultPointList.get(0).x);
                c8DotEntity.setLeftUpY(resultPointList.get(0).y);

                c8DotEntity.setTopMiddleX(resultPointList.get(1).x);
                c8DotEntity.setTopMiddleY(resultPointList.get(1).y);


                c8DotEntity.setRightUpX(resultPointList.get(2).x);
                c8DotEntity.setRightUpY(resultPointList.get(2).y);

                c8DotEntity.setRightMiddleX(resultPointList.get(3).x);
                c8DotEntity.setRightMiddleY(resultPointList.get(3).y);

                c8DotEntity.setRightDownX(resultPointList.get(4).x);
                c8DotEntity.setRightDownY(resultPointList.get(4).y);

                c8DotEntity.setBottomMiddleX(resultPointList.get(5).x);
                c8DotEntity.setBottomMiddleY(resultPointList.get(5).y);

                c8DotEntity.setLeftDownX(resultPointList.get(6).x);
                c8DotEntity.setLeftDownY(resultPointList.get(6).y);

                c8DotEntity.setLeftMiddleX(resultPointList.get(7).x);
                c8DotEntity.setLeftMiddleY(resultPointList.get(7).y);
                // The whole list is sent, not just the edited record, and the reply comes through
                // getLivedata_saveData.
                mViewModel.saveData(dotEntityData);
                break;
            // A tap moves one normal step; holding the arrow adds the fast steps driven by
            // MyTouchListener.
            case com.prirotor.mdvr.smartpad.R.id.img_up:
                mManager.move(C8CalibrateManager.Direction.UP);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_down:
                mManager.move(C8CalibrateManager.Direction.DOWN);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_right:
                mManager.move(C8CalibrateManager.Direction.RIGHT);
                break;
            case com.prirotor.mdvr.smartpad.R.id.img_left:
                mManager.move(C8CalibrateManager.Direction.LEFT);
                break;
        }
    }

    /**
     * Cleared in onStop and set again in onStart. The hold timer checks it on every tick and
     * disposes itself when it is false.
     */
    private boolean movable = true;

    /**
     * Picks the first non-null record for the current channel and draws its eight points clockwise
     * from the top-left corner. The loop assigns only on a match, so an earlier c8DotEntity is
     * kept when none is found; with no record at all, nothing is drawn.
     */
    private void initDrawData() {
        for (C8DotEntity dotEntity : dotEntityData) {
            if (dotEntity == null) {
                continue;
            }
            if (dotEntity.getChannel() == channel) {
                c8DotEntity = dotEntity;
                break;
            }
        }
        if (c8DotEntity == null) {
            return;
        }
        List<Point> pointList = new ArrayList<>();
        pointList.add(getDrawDimension(c8DotEntity.getLeftUpX(), c8DotEntity.getLeftUpY()));
        pointList.add(getDrawDimension(c8DotEntity.getTopMiddleX(), c8DotEntity.getTopMiddleY()));
        pointList.add(getDrawDimension(c8DotEntity.getRightUpX(), c8DotEntity.getRightUpY()));
        pointList.add(getDrawDimension(c8DotEntity.getRightMiddleX(), c8DotEntity.getRightMiddleY()));
        pointList.add(getDrawDimension(c8DotEntity.getRightDownX(), c8DotEntity.getRightDownY()));
        pointList.add(getDrawDimension(c8DotEntity.getBottomMiddleX(), c8DotEntity.getBottomMiddleY()));
        pointList.add(getDrawDimension(c8DotEntity.getLeftDownX(), c8DotEntity.getLeftDownY()));
        pointList.add(getDrawDimension(c8DotEntity.getLeftMiddleX(), c8DotEntity.getLeftMiddleY()));
        mManager.drawPoints(pointList);

    }

    /**
     * The cast truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
     */
    private Point getDrawDimension(float x, float y) {

        Point point = new Point();
        point.x = (int) x;
        point.y = (int) y;
        return point;

    }

    /**
     * 用于 图片的上下左右键  长按快速加速
     */
    class MyTouchListener implements View.OnTouchListener {

        /**
         * interval(500, 100) emits first after 500 ms and then every 100 ms, each tick applied on
         * the main thread. For example, a 1 s hold ticks at 500, 600, …, 1000 ms, giving six fast
         * moves, so a press shorter than 500 ms gives none.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new press cancels any timer still running from an earlier press.
                    if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                        mTouchDisposable.dispose();
                    }
                    mTouchDisposable = Observable.interval(500, 100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(aLong -> id)
                            .subscribe(viewId -> {
                                if (!movable) {
                                    if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                                        mTouchDisposable.dispose();
                                    }
                                    return;
                                }
                                if (viewId == com.prirotor.mdvr.smartpad.R.id.img_down) {
                                    mManager.move(C8CalibrateManager.Direction.DOWN_FAST);
                                } else if (viewId == com.prirotor.mdvr.smartpad.R.id.img_up) {
                                    mManager.move(C8CalibrateManager.Direction.UP_FAST);
                                } else if (viewId == com.prirotor.mdvr.smartpad.R.id.img_left) {
                                    mManager.move(C8CalibrateManager.Direction.LEFT_FAST);
                                } else if (viewId == com.prirotor.mdvr.smartpad.R.id.img_right) {
                                    mManager.move(C8CalibrateManager.Direction.RIGHT_FAST);
                                }
                            }, ExceptionHandler.INSTANCE::handle);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                        mTouchDisposable.dispose();
                    }
                    break;
            }

            // Returning false leaves the event to the view, so its click handling still runs.
            return false;
        }
    }


    /**
     * Stops any running hold timer and blocks further ticks until onStart, so no moves happen
     * while the screen is stopped.
     */
    protected void onStop() {
        super.onStop();
        movable = false;
        if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
            mTouchDisposable.dispose();
        }
    }

}
