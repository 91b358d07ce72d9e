/*
 * Shows a captured frame for one camera channel and lets the user move eight calibration dots with
 * arrow buttons, then saves them. At start it loads the locally stored dot list and asks the view
 * model for the device's list. Once that list arrives, it picks this channel's local entry if that
 * entry is enabled, and otherwise the device's entry. Tapping an arrow moves the dots one step
 * through the click handler, while holding an arrow starts a timer that moves them faster until
 * release or onStop. Save copies the manager's eight result points back into the chosen entry,
 * marks it enabled, and both sends and stores the whole list that entry came from.
 */
package com.prirotor.mdvr.direct.calibrate.c8;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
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
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Jp8DotLostCalibrationStandActivity extends AIbaseActivity {
    CommonCalibrateImageView mImage;
    Button mBtnBack;
    Button mBtnSave;
    Button btnHelp;
    Button btnDefault;
    ImageView mImgUp;
    ImageView mImgLeft;
    ImageView mImgRight;
    ImageView mImgDown;
    /**
     * Draws the dots over the snapshot and holds their positions; initPoint feeds it points, and
     * save reads them back through getResultPointList.
     */
    C8CalibrateManager mManager;
    /**
     * Repeat timer for a held arrow. At most one runs, since each new press, each release and
     * onStop dispose the previous one.
     */
    Disposable mTouchDisposable;
    View mLayoutLoading;
    FragmentCommonDialog commonDialog;


    private Jp8DotsLostCalibrationViewModel mViewModel;
    private String snapImagePath = "";
    /**
     * Dot entries read from shared preferences; they are tried first when picking this channel's
     * entry.
     */
    ArrayList<C8DotEntity> dotEntityData = new ArrayList<>();

    /**
     * Dot entries from the device, replaced by each non-empty param result; used when the local
     * entry is missing or not enabled.
     */
    ArrayList<C8DotEntity> remoteEntityData = new ArrayList<>();

    /**
     * Entry for this channel, taken out of one of the two lists itself rather than copied, so the
     * setters on save change that list's element. It is null until initPoint finds one, and save
     * does nothing while it is null.
     */
    C8DotEntity c8DotEntity;
    /**
     * Channel from the launching intent; -1 when the extra is absent.
     */
    private int channel = -1;
    /**
     * Records which list c8DotEntity came from, so save sends and stores that same list.
     */
    boolean useRemote = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // Help and default are bound but hidden on this screen.
        btnHelp.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);

        mViewModel = ViewModelProviders.of(this).get(Jp8DotsLostCalibrationViewModel.class);
        // These keys match the extras the channel preview screen puts on the intent it starts.
        snapImagePath = getIntent().getStringExtra("filePath");
        channel = getIntent().getIntExtra("channel", -1);
        mManager = new C8CalibrateManager();
        mManager.init(mImage,
                snapImagePath,
                0,
                0,
                false);

        // Save result: 0 closes the screen with a success toast, and any other code keeps it open
        // with a failure toast. The isFinishing check ignores results that arrive after the screen
        // began closing.
        mViewModel.getLivedata_saveData().observe(this, (Integer error) -> {
            if (isFinishing()) {
                return;
            }
            mLayoutLoading.setVisibility(View.GONE);
            if (error == 0) {
                onBackPressed();
                Toast.makeText(MyApp.newInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApp.newInstance(), getString(R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // Clearing first makes the list hold exactly the stored entries.
        dotEntityData.clear();
        dotEntityData.addAll(SharedPreferencesUtil.getInstance(this).getC8DotList());
        // The device list is handled after posting to the decor view and then to a new main-thread
        // Handler, so it runs behind the work already queued on the UI thread.
        mViewModel.getLivedata_getCurrentParam().observe(this, (ArrayList<C8DotEntity> list) -> {
            if (isFinishing()) {
                return;
            }
            getWindow().getDecorView().post(() -> {
                new Handler().post(() -> {
                    dismissProgress();
                    // A null or empty device list shows the channel tip and draws nothing, even if
                    // the local list has an entry for this channel.
                    if (list == null || list.size() == 0) {
                        ToastUtils.getInstance().showToast(this, getString(R.string.c53_set_channel_use_tip));
                        return;
                    }
                    List<C8DotEntity> listAll = new ArrayList<>();
                    for (C8DotEntity item : list) {
                        listAll.add(item);
                    }
                    if (listAll.size() != 0) {
                        // The local list is still tried first; the device list only serves as the
                        // fallback inside initPoint.
                        remoteEntityData = list;
                        initPoint(dotEntityData, false);
                    }
                });
            });
        });
        // A fetch error shows the same tip as an empty list and leaves no dots drawn.
        mViewModel.getLivedata_error().observe(this, error -> {
            dismissProgress();
            ToastUtils.getInstance().showToast(this, getString(R.string.c53_set_channel_use_tip));
        });
        // Each arrow has both this touch listener for hold-to-repeat and a click listener from the
        // view binding for a single step.
        mImgLeft.setOnTouchListener(new MyTouchListener());

        mImgRight.setOnTouchListener(new MyTouchListener());

        mImgUp.setOnTouchListener(new MyTouchListener());

        mImgDown.setOnTouchListener(new MyTouchListener());
        // Starts the device fetch; its outcome comes back through the param or error observers
        // above.
        mViewModel.getParam();
    }

    /**
     * Finds the first entry for this channel and draws its eight dots. On the local list, a
     * matching entry whose enable flag is not 1, or no match at all, makes it retry once on the
     * device list with useRemote true. On the device list, any match is taken whatever its flag.
     * Example: the local entry for channel 2 has enable 0 and the device list has channel 2, so
     * the device entry is drawn and useRemote stays true for save.
     */
    private void initPoint(ArrayList<C8DotEntity> list, boolean useRemote) {
        // This is set before the posted work runs, so a fallback call overwrites it with true.
        this.useRemote = useRemote;
        getWindow().getDecorView().post(() -> {
            new Handler().post(() -> {
                for (C8DotEntity item : list) {
                    if (item != null && item.getChannel() == channel) {
                        if (useRemote || item.getEnable() == 1) {
                            c8DotEntity = item;
                            break;
                        } else {
                            initPoint(remoteEntityData, true);
                            return;
                        }
                    }
                }
                // No match means falling back once to the device list; when already on it, the
                // method gives up with nothing drawn.
                if (c8DotEntity == null) {
                    if (!useRemote) {
                        initPoint(remoteEntityData, true);
                    }
                    return;
                }
                // Order is left-up, top-middle, right-up, right-middle, right-down, bottom-middle,
                // left-down, left-middle, going clockwise from the top-left. Save reads result
                // indices 0 to 7 in this same order, so the two must change together.
                List<Point> points = new ArrayList<>();
                points.add(getDrawDimension(c8DotEntity.getLeftUpX(), c8DotEntity.getLeftUpY()));
                points.add(getDrawDimension(c8DotEntity.getTopMiddleX(), c8DotEntity.getTopMiddleY()));
                points.add(getDrawDimension(c8DotEntity.getRightUpX(), c8DotEntity.getRightUpY()));
                points.add(getDrawDimension(c8DotEntity.getRightMiddleX(), c8DotEntity.getRightMiddleY()));
                points.add(getDrawDimension(c8DotEntity.getRightDownX(), c8DotEntity.getRightDownY()));
                points.add(getDrawDimension(c8DotEntity.getBottomMiddleX(), c8DotEntity.getBottomMiddleY()));
                points.add(getDrawDimension(c8DotEntity.getLeftDownX(), c8DotEntity.getLeftDownY()));
                points.add(getDrawDimension(c8DotEntity.getLeftMiddleX(), c8DotEntity.getLeftMiddleY()));

                mManager.drawPoints(points);

            });

        });
    }

    /**
     * The cast truncates toward zero, so 12.7 becomes 12 and -3.5 becomes -3.
     */
    private Point getDrawDimension(float x, float y) {
        Point point = new Point();
        point.x = (int) x;
        point.y = (int) y;
        return point;
    }


    /**
     * Re-enables the repeat moves that onStop turned off.
     */
    @Override
    protected void onStart() {
        super.onStart();
        movable = true;
    }

    /**
     * Click handler wired by the view binding; a tap on an arrow moves the dots one normal step.
     * Help has no case here, so a click on it does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                // Nothing was drawn, so there is nothing to save.
                if (c8DotEntity == null) {
                    return;
                }
                // The loading view stays up until the save observer hides it.
                mLayoutLoading.setVisibility(View.VISIBLE);
                // Expects the manager to return the eight points in the order initPoint gave them.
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
                // Marking the entry enabled lets a stored local entry be chosen for this channel
                // next time.
                c8DotEntity.setEnable(1);
                // The whole list goes out, not just this entry. The same list is written to
                // preferences before the device answers, so the local copy holds the new dots even
                // if the device save fails.
                mViewModel.saveData(useRemote ? remoteEntityData : dotEntityData);
                SharedPreferencesUtil.getInstance(this).setC8DotList(useRemote ? remoteEntityData : dotEntityData);
                break;

            case com.prirotor.mdvr.smartpad.R.id.img_up:
                mManager.move(C8CalibrateManager.Direction.UP);
                break;

            case com.prirotor.mdvr.smartpad.R.id.img_left:
                mManager.move(C8CalibrateManager.Direction.LEFT);
                break;

            case com.prirotor.mdvr.smartpad.R.id.img_right:
                mManager.move(C8CalibrateManager.Direction.RIGHT);
                break;

            case com.prirotor.mdvr.smartpad.R.id.img_down:
                mManager.move(C8CalibrateManager.Direction.DOWN);
                break;
        }
    }

    /**
     * Cleared in onStop and set again in onStart, so a repeat timer that is still running disposes
     * itself instead of moving points.
     */
    private boolean movable = true;


    /**
     * Turns off repeat moves and stops any running timer, so no tick moves dots while the screen
     * is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        movable = false;
        if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
            mTouchDisposable.dispose();
        }
    }

    /**
     * Hold-to-repeat for the arrows. After 500 ms of holding, the dots move one fast step every
     * 100 ms until release, so holding for 750 ms gives fast moves at 500, 600 and 700 ms.
     */
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Drops a timer left from an earlier press so that two never run at once.
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
                // Holding an arrow keeps moving fast after a short delay
                mTouchDisposable = Observable.interval(500,
                        100,
                        TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<Long, Integer>() {
                            @Override
                            public Integer apply(Long aLong) throws Exception {
                                // Each tick carries the pressed view's id so the consumer can pick
                                // the direction.
                                return id;
                            }
                        }).subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                // A tick arriving after onStop disposes the timer instead of
                                // moving the dots.
                                if (movable) {
                                    if (integer == com.prirotor.mdvr.smartpad.R.id.img_down) {
                                        mManager.move(C8CalibrateManager.Direction.DOWN_FAST);
                                    }
                                    if (integer == com.prirotor.mdvr.smartpad.R.id.img_up) {
                                        mManager.move(C8CalibrateManager.Direction.UP_FAST);
                                    }

                                    if (integer == com.prirotor.mdvr.smartpad.R.id.img_left) {
                                        mManager.move(C8CalibrateManager.Direction.LEFT_FAST);
                                    }

                                    if (integer == com.prirotor.mdvr.smartpad.R.id.img_right) {
                                        mManager.move(C8CalibrateManager.Direction.RIGHT_FAST);
                                    }
                                } else {
                                    if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                                        mTouchDisposable.dispose();
                                    }
                                }

                            }
                        }, throwable -> {
                            // Errors in the timer chain go to the shared exception handler.
                            ExceptionHandler.INSTANCE.handle(throwable);
                        }
                );
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Release or cancel ends the repeat.
                if (mTouchDisposable != null && !mTouchDisposable.isDisposed()) {
                    mTouchDisposable.dispose();
                }
            }
            // Not consuming the event lets the view's normal click handling run, so releasing an
            // arrow also fires onViewClicked for one normal step.
            return false;
        }
    }

    /**
     * Layout whose ids the view binding looks up.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_calibration_jp8dot;
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
