/*
 * Runs a simple rear blind-spot calibration on an image of one channel, whose file path and
 * channel number come from intent extras. initViews sizes the image view to the image's aspect
 * ratio, registers for EventBus, observes three LiveData streams of SimpleBsdViewModel, and
 * requests the current parameters behind a progress indicator. A loaded entry is drawn as a single
 * point through SimpleBsdCalibrateManager, and a default point is used when its y is 0. Saving
 * checks the height, copies the manager's first point into the current-direction entry of the view
 * model's list, and sends the whole list. A resolution error event opens a dialog whose OK button
 * closes the activity.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_simple;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.R;
import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.PBMManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 易后盲区标定
 */
public class SimpleBsdCalibrationActivity extends BaseActivity {

    /**
     * Draws points on mImage and reports them back through getResultPointList when saving.
     */
    SimpleBsdCalibrateManager mManager;
    SimpleBsdViewModel mViewModel;
    /**
     * The entry at Constant.SIMPLE_BSD_CURRENT_DIRECTION from the last load. It stays null until
     * loading completes, and both the default and save actions stop early while it is null.
     */
    SimpleBsdViewModel.SimpleBsdParam mCurrentSimpleBsdParam;
    /**
     * Used when the loaded height is 0 and when the default button is pressed; 300 lies inside the
     * 210–400 range that save accepts.
     */
    private static int DEFAULT_BSD_HEIGHT = 300;
    /**
     * Read from the "channel" extra, defaulting to 0. It drives the resolution check and is
     * written into the saved entry.
     */
    int currentChannel = -1;
    Button mBtnBack;
    Button mBtnSave;
    CommonCalibrateImageView mImage;
    Button btnDefault;
    FrameLayout mLayoutLoadig;
    ConstraintLayout mConstraintLayout;
    TextView mTextHeight;
    TextView mTextRange;
    FragmentCommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.easy_bsd_calibration;
    }

    @Override
    public void initViews(View... views) {

        currentChannel = getIntent().getIntExtra("channel", 0);
        String imageFilePath = getIntent().getStringExtra("filePath");

        // Paired with the unregister calls in finish() and onDestroy().
        EventBus.getDefault().register(this);

        mManager = new SimpleBsdCalibrateManager();
        Log.d("标定判断", "initViews hasFMT_Data=" + PBMManager.getInstance().hasFMT_Data());
        Log.d("标定判断", "initViews isPBM1080=" + PBMManager.getInstance().isPBM1080(currentChannel));
        // When both PBMManager checks hold, the manager's original resolution and image size are
        // forced to 1920x1080; otherwise the sizing from init is kept.
        if (PBMManager.getInstance().hasFMT_Data() && PBMManager.getInstance().isPBM1080(currentChannel)) {
            mManager.init(mImage, imageFilePath, 0, 0, false);
            mManager.setOriginalResolution(1920, 1080);
            mManager.resetImageSize(1920, 1080);
        } else {
            mManager.init(mImage, imageFilePath, 0, 0, false);
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        // The ratio is width divided by height as a decimal string; for example, 1920x1080 gives
        // "1.7777778", which becomes the image view's dimension ratio.
        String ratio = (mManager.getImageWidth() * 1.0f) / mManager.getImageHeight() + "";
        set.setDimensionRatio(R.id.image, ratio);
        //重新绑定约束
        set.applyTo(mConstraintLayout);

        // Only the range label depends on the platform flag; the save check below accepts 210–400
        // in both cases.
        if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mTextRange.setText("CM(210-400)");
        } else {
            mTextRange.setText("CM(0,210-400)");
        }
        mViewModel = ViewModelProviders.of(this).get(SimpleBsdViewModel.class);
        mViewModel.getLivedata_getBsdParam().observe(this, bsdParamList -> {
            dismissProgress();

            // A null value arrives after this observer resets the LiveData below; that call only
            // hides the progress indicator.
            if (bsdParamList == null) {
                return;
            }
            SimpleBsdViewModel.SimpleBsdParam bsdParam = bsdParamList.get(Constant.SIMPLE_BSD_CURRENT_DIRECTION);
            Window window = getWindow();
            // Drawing is pushed to a later main-thread message, after the pending layout, so the
            // image view has its size when the points are drawn.
            window.getDecorView().post(() -> new Handler().post(() -> {
                mCurrentSimpleBsdParam = bsdParam;
                // bsdParam and mCurrentSimpleBsdParam are the same object, so a loaded height of 0
                // is shown as 300.
                if (bsdParam.getHeight() == 0) {
                    mCurrentSimpleBsdParam.setHeight(DEFAULT_BSD_HEIGHT);
                }
                mTextHeight.setText(bsdParam.getHeight() + "");
                List<Point> points = getPointsInImage(bsdParam);

                // A y of 0 is treated as unset and replaced by one point at the horizontal centre
                // and 7/8 of the image height; for example, 1920x1080 gives (960, 945).
                if (bsdParam.getY() == 0){
                    points.clear();
                    points.add(new Point(mManager.getImageWidth()/2,(int) (mManager.getImageHeight()*7/8f)));
                    mManager.drawPoints(points);
                }else{
                    mManager.drawPoints(points);
                }

                // The value is reset so that LiveData does not redeliver the same result and
                // redraw it when an observer attaches again.
                mViewModel.getLivedata_getBsdParam().setValue(null);
            }));
        });

        // An error only hides the progress indicator; the fields keep whatever they showed before.
        mViewModel.getLivedata_onError().observe(this, o -> {
            dismissProgress();
        });

        mViewModel.getLivedata_setBsdParamResult().observe(this, integer -> {
            if (integer == null) {
                return;
            }
            dismissProgress();
            // A result of 0 shows a success toast and closes the screen; any other value shows a
            // failure toast and keeps it open.
            if (integer == 0) {
                Toast.makeText(this, getString(com.prirotor.mdvr.direct.R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, getString(com.prirotor.mdvr.direct.R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
            // The value is cleared for the same redelivery reason as the load result.
            mViewModel.getLivedata_setBsdParamResult().setValue(null);
        });
        // The result comes back through the getLivedata_getBsdParam observer above, which hides
        // this progress indicator.
        mViewModel.getSimpleBsdParam();
        showProgress();
    }

    /**
     * Wraps the stored x and y as a one-point list; the coordinates go to drawPoints unchanged.
     */
    private List<Point> getPointsInImage(SimpleBsdViewModel.SimpleBsdParam bsdParam) {
        List<Point> points = new ArrayList<>();
        int x = bsdParam.getX();
        int y = bsdParam.getY();
        Point point = new Point(x, y);
        points.add(point);
        return points;
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.btn_back) {
            finish();
        } else if (id == com.prirotor.mdvr.smartpad.R.id.btn_default) {
            // The height text is reset even before parameters have loaded, but the stored height
            // and the point are reset only after loading.
            mTextHeight.setText(DEFAULT_BSD_HEIGHT + "");
            if (mCurrentSimpleBsdParam == null) {
                return;
            }
            mCurrentSimpleBsdParam.setHeight(DEFAULT_BSD_HEIGHT);
            List<Point> list = new ArrayList<>();
            // The same default point as the one used when a loaded y is 0.
            list.add(new Point(mManager.getImageWidth()/2,(int) (mManager.getImageHeight()*7/8f)));
            mManager.drawPoints(list);
        } else if (id == com.prirotor.mdvr.smartpad.R.id.btn_save) {
            String height = mTextHeight.getText().toString();
            if (TextUtils.isEmpty(height)) {
                Toast.makeText(this, getString(com.prirotor.mdvr.direct.R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                return;
            }
            int h = Integer.parseInt(height);
            // Both ends are accepted: 210 and 400 pass, while 209 and 401 get the same toast as
            // empty input.
            boolean inRange = h >= 210 && h <= 400;
            if (!inRange) {
                Toast.makeText(this, getString(com.prirotor.mdvr.direct.R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mCurrentSimpleBsdParam == null) {
                return;
            }
            // Only the first point of the manager's result list is saved.
            ArrayList<Point> resultPointList = mManager.getResultPointList();
            SimpleBsdViewModel.SimpleBsdParam paramToSave = getParamToSave(resultPointList);
            if (paramToSave == null) {
                return;
            }
            mCurrentSimpleBsdParam.setX(paramToSave.getX());
            mCurrentSimpleBsdParam.setY(paramToSave.getY());
            mCurrentSimpleBsdParam.setChannel(currentChannel);
            mCurrentSimpleBsdParam.setHeight(Integer.parseInt(height));
            // The JSON is built only for the debug log.
            String data = new Gson().toJson(mCurrentSimpleBsdParam);
            Log.d("标定判断", "data = " + data);
            // The current entry is replaced in the view model's list, and the whole list is sent,
            // with the other entries as they stand in it.
            mViewModel.getBsdList().set(Constant.SIMPLE_BSD_CURRENT_DIRECTION, mCurrentSimpleBsdParam);
            showProgress();
            mViewModel.setSimpleBsdParam(mViewModel.getBsdList());
        }
    }

    /**
     * Returns null for a null or empty point list, which turns the save click into a no-op.
     */
    private SimpleBsdViewModel.SimpleBsdParam getParamToSave(ArrayList<Point> resultPointList) {
        if (resultPointList == null || resultPointList.size() == 0) {
            return null;
        }
        Point point = resultPointList.get(0);
        SimpleBsdViewModel.SimpleBsdParam param = new SimpleBsdViewModel.SimpleBsdParam();
        param.setX(point.x);
        param.setY(point.y);
        return param;
    }


    /**
     * Delivered on the main thread. The dialog is created once and reused: on later events the
     * existing one is dismissed, given the new message and shown again. Its OK button dismisses it
     * and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlertMessage(MessageEvent.ResolutionErrorMessage error) {

        if (error == null) return;
        String message = error.getMessage();
        if (commonDialog == null) {
            commonDialog = FragmentCommonDialog.newInstance(false);
            commonDialog.setOnOKListener(() -> {
                commonDialog.dismiss();
                finish();
            });
            commonDialog.setTitle(getString(com.prirotor.mdvr.direct.R.string.message));
        } else {
            commonDialog.dismiss();
        }
        // Replaces any earlier dismiss listener with one that does nothing each time the dialog is
        // shown.
        commonDialog.setOnDismissListener(dialog -> { });
        commonDialog.setContent(message);
        commonDialog.show(getSupportFragmentManager(), "tip");
    }

    @Override
    protected void onDestroy() {
        // finish() may already have unregistered this activity, so the registration is checked
        // first.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Unregistering here stops events as soon as closing begins, before onDestroy runs.
        EventBus.getDefault().unregister(this);
        super.finish();
    }

}
