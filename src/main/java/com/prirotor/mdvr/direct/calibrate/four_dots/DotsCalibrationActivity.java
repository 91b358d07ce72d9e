/*
 * Lets the user draw calibration regions over a camera snapshot for several calibration purposes
 * on one channel, then uploads the regions. initViews reads the channel, snapshot path and
 * optional single purpose from the intent. It also sizes the canvas to the snapshot's aspect ratio
 * and tags each radio button with its purpose. doBusiness asks the view model for the stored
 * areas. When they arrive, fillTempCalibrationArea builds one drawing view and one working area
 * per radio button, and the same index links button, view and area everywhere. Switching buttons
 * shows one view and claims a free slot in the device's area array; upload turns drawn points back
 * into areas. On the ESS-B path, a button also starts one-key automatic calibration.
 */
package com.prirotor.mdvr.direct.calibrate.four_dots;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.essa_essb.EssDataManager;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.PBMManager;
import com.prirotor.mdvr.direct.util.SuperThreadUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class DotsCalibrationActivity extends BaseActivity {
    /**
     * Tag key under which each radio button stores its CalibrationUse. initViews writes the tags,
     * and the listener, fill and upload code read them.
     */
    public static final int KEY_USAGE = R.id.key_usage;

    ConstraintLayout mConstraintLayout;

    Button mBtnBack;

    Button mBtnRedraw;

    Button mBtnRecall;

    Button mBtnUpload;

    FrameLayout mFrameLayout;

    View mLayoutLoading;

    RadioGroup mRadioGroup;

    RadioButton mTextCab;
    RadioButton mTextPassage;

    TextView mTextView2;

    Button mEssbButton;


    DotsCalibrationViewModel mViewModel;

    String snapPath;

    /**
     * Channel from the intent, 0 if absent. It is stamped on changed areas, and stored points are
     * shown only for areas with this channel.
     */
    int currentChannel = -1;

    /**
     * Filled by fillTempCalibrationArea. Entry i belongs to mRadioButtons entry i and tempAreaList
     * entry i.
     */
    List<DotsCalibrationImageView> mImageViews = new ArrayList<>();
    List<RadioButton> mRadioButtons;

    RadioButton defaultRadioButton;

    /**
     * Green marks drawings that match what is loaded or saved. Red marks a view edited by redraw
     * or undo.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;

    List<CalibrationArea> tempAreaList = new ArrayList<>();

    /**
     * Index of the purpose currently shown. Redraw, undo and the clear dialog act on this entry of
     * the parallel lists.
     */
    int currentCheckedRadioIndex = 0;

    private boolean isPBM1080 = false;

    /**
     * -1 means every purpose can be edited and uploaded. Any other code hides the radio group and
     * limits display and upload to that purpose.
     */
    int singleVisiableUse = -1;

    //原有参数中空闲的索引列表
    List<Integer> mNoneUseIndexOfOriginArray = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_aicalibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");
        singleVisiableUse = getIntent().getIntExtra("PARAM_DOTS_USE_TYPE", -1);

        // Only forward and backward BSD can need the 1920x1080 base image in
        // fillTempCalibrationArea, so the 1080 check is made only for them.
        if (singleVisiableUse==CalibrationUse.BEFORE_CAR.getValue()
                ||singleVisiableUse==CalibrationUse.BACK_PASSENGER_BSD.getValue()){
            isPBM1080 = PBMManager.getInstance().isPBM1080(currentChannel);
        }


        adjustImageViewRatio();

        // Fixed order: index 1 must stay the cockpit, because fill and upload treat i == 1 as the
        // two-point purpose. This needs at least seven radio buttons.
        mRadioButtons.get(0).setTag(R.id.key_usage, CalibrationUse.Aisel);
        mRadioButtons.get(1).setTag(R.id.key_usage, CalibrationUse.Cockpit);
        mRadioButtons.get(2).setTag(R.id.key_usage, CalibrationUse.RIGHT_ALARM);
        mRadioButtons.get(3).setTag(R.id.key_usage, CalibrationUse.ROOF_ALARM);
        mRadioButtons.get(4).setTag(R.id.key_usage, CalibrationUse.BEFORE_CAR);
        mRadioButtons.get(5).setTag(R.id.key_usage, CalibrationUse.BACK_PASSENGER_BSD);
        mRadioButtons.get(6).setTag(R.id.key_usage, CalibrationUse.RIGHT_TOPVIEW_BSD);
        //车顶防滑 也是车顶遗留使用
        if (VersionManager.preview_showRoofAntiSlip){
            mRadioButtons.get(3).setText(R.string.roof_anti_slip);
        }
        // 设置默认选中项
        defaultRadioButton = mTextPassage;

        // If no button carries the requested code, mTextPassage stays the default.
        if (singleVisiableUse != -1) {
            mRadioGroup.setVisibility(View.GONE);
            for (RadioButton radioButton : mRadioButtons) {
                CalibrationUse use = (CalibrationUse) radioButton.getTag(KEY_USAGE);
                if (use.getValue() == singleVisiableUse) {
                    defaultRadioButton = radioButton;
                    break;
                }
            }
        }
        if (VersionManager.preview_showForwardBSDInBSDHome){
            mRadioButtons.get(4).setVisibility(View.GONE);//屏蔽前进bsd标定
        }

        // Automatic calibration is offered only when EssDataManager reports isFromEssB.
        if(EssDataManager.getInstance().isFromEssB()){
            mEssbButton.setVisibility(View.VISIBLE);
            mEssbButton.setOnClickListener(v -> {
                showProgress();
                calibrateByAuto();
            });

        }

    }


    @Override
    public void doBusiness(Context mContext) {
        mViewModel = ViewModelProviders.of(this).get(DotsCalibrationViewModel.class);
        // This observer runs once per delivered area list, and a null list means the parameters
        // could not be read.
        mViewModel.getLiveData_calibrationArea().observe(this, calibrationAreas -> {

            if (calibrationAreas == null) {
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                dialog.setOnOKListener(() -> {
                    finish();
                });
                // The dialog cannot be dismissed by an outside tap, so the only way on is OK,
                // which closes the activity.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show(getSupportFragmentManager(), "tip");
                return;
            }
            fillTempCalibrationArea(calibrationAreas);

            // 延时等待视图布局完成后再初始化单选按钮监听
            getWindow().getDecorView().postDelayed(() -> new Handler().post(DotsCalibrationActivity.this::initRadioButtonsCheckListener), 200);
        });
        mViewModel.getLiveData_saveResult().observe(this, integer -> {
            // Every save result repaints all views green, whether it succeeded or not. Only the
            // toast tells 0 (success) apart from other codes.
            mLayoutLoading.setVisibility(View.GONE);

            for (int i = 0; i < mImageViews.size(); i++) {
                DotsCalibrationImageView imageView = mImageViews.get(i);
                imageView.setPaintColor(ColorSaved);
            }

            if (integer == 0) {
                Toast.makeText(mContext, getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, getString(R.string.green_drive_save_failed), Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the fetch. The result comes back through the first observer above.
        mViewModel.getCalibrationConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The snapshot file passed in by path is deleted when the activity is destroyed, so it
        // lasts only while the activity lives.
        if (!TextUtils.isEmpty(snapPath)) {
            File file = new File(snapPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back: {
                finish();
            }
            break;
            case R.id.btn_redraw: {
                // 清除当前的view
                mImageViews.get(currentCheckedRadioIndex).clearAll();

                mImageViews.get(currentCheckedRadioIndex).setPaintColor(ColorEdit);

                // All eight coordinates are zeroed. On the next load, fillTempCalibrationArea
                // treats zero left corners as an unused slot.
                tempAreaList.get(currentCheckedRadioIndex).setLeftUpX(0);
                tempAreaList.get(currentCheckedRadioIndex).setLeftUpY(0);
                tempAreaList.get(currentCheckedRadioIndex).setLeftDownX(0);
                tempAreaList.get(currentCheckedRadioIndex).setLeftDownY(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightDownX(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightDownY(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightUpX(0);
                tempAreaList.get(currentCheckedRadioIndex).setRightUpY(0);

            }
            break;
            case com.prirotor.mdvr.smartpad.R.id.btn_recall: {
                // Removes the last drawn point and marks the view as edited.
                mImageViews.get(currentCheckedRadioIndex).previousStep();
                mImageViews.get(currentCheckedRadioIndex).setPaintColor(ColorEdit);

            }
            break;
            case R.id.btn_upload: {
                // Before the config has loaded, both lists are empty and upload does nothing.
                if (mImageViews.size() == 0 || tempAreaList.size() == 0) {
                    return;
                }
                mLayoutLoading.setVisibility(View.VISIBLE);
                // 从上向下遍历每个view, 获取到点加入到list中
                for (int i = 0; i < mRadioButtons.size(); i++) {
                    DotsCalibrationImageView imageView = mImageViews.get(i);
                    CalibrationArea calibrationArea = tempAreaList.get(i);
                    // Every change flag is reset first, so only areas whose view changed in this
                    // pass go up flagged. Areas skipped by singleVisiableUse go up unflagged.
                    calibrationArea.setChanged(false);

                    // 如果没有设置单独用途, 或者用途相同才保存上传
                    if (singleVisiableUse == -1 || calibrationArea.getUse() == singleVisiableUse) {

                        // 取出view上的点
                        List<PointF> pointFS = imageView.getPoints();

                        // 校验点数是否正常
                        if (pointFS.size() != 0 && pointFS.size() != (i == 1 ? 2 : 4)) {
                            // Allowed counts are 0 (nothing drawn), 2 for the cockpit at index 1,
                            // and 4 for the others. For example, 3 points on the aisle view abort
                            // the whole upload. Areas earlier in the loop keep the values already
                            // copied into tempAreaList.
                            Toast.makeText(DotsCalibrationActivity.this, mRadioButtons.get(i).getText().toString() + " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                            mLayoutLoading.setVisibility(View.GONE);
                            calibrationArea.setChanged(false);
                            return;
                        }
                        // 驾驶舱2点: 作为对角两点补成四角
                        if (pointFS.size() == 2) {
                            // Example: a=(10,20) and b=(50,80) become (10,20), (50,20), (50,80),
                            // (10,80). The given points land at positions 0 and 2, which fill
                            // reads back for the cockpit.
                            PointF a = pointFS.get(0), b = pointFS.get(1);
                            pointFS = Arrays.asList(a, new PointF(b.x, a.y), b, new PointF(a.x, b.y));
                        }
                        // The points are converted using the image's pixel width and the view's
                        // measured width. A null result aborts the upload like a bad point count
                        // does.
                        CalibrationArea area = mViewModel.parse2(pointFS,imageView.getImageWidth(),imageView.getMeasuredWidth());

                        if (area == null) {
                            Toast.makeText(DotsCalibrationActivity.this, mRadioButtons.get(i).getText().toString() + " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                            mLayoutLoading.setVisibility(View.GONE);
                            calibrationArea.setChanged(false);
                            return;
                        }
                        // clone
                        area.cloneTo(calibrationArea);
                        // The area is copied in even when nothing was redrawn. Only an edited view
                        // flags the area and stamps it with the current channel.
                        if (imageView.isChanged()) {
                            calibrationArea.setChanged(true);
                            calibrationArea.setChannel(currentChannel);
                        }
                    }
                }
                // The whole list is handed over, including areas that are unflagged or untouched.
                mViewModel.setCalibrationConfig(tempAreaList);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Builds the working state from the stored areas. First it finds the free slots, then it
     * creates one view and one working area per radio button and copies in the stored area that
     * has the same purpose.
     */
    private void fillTempCalibrationArea(List<CalibrationArea> calibrationAreaList) {
        //记录空闲的索引,
        mNoneUseIndexOfOriginArray.clear();
        for (int i = 0; i < calibrationAreaList.size(); i++) {
            CalibrationArea calibrationArea = calibrationAreaList.get(i);
            // A stored area whose left corners are all zero counts as empty. Its use is reset to
            // None and its right corners are zeroed, so it is listed as a free slot below.
            if (calibrationArea.getLeftDownX() == 0 && calibrationArea.getLeftDownY() == 0
                    && calibrationArea.getLeftUpX() == 0 && calibrationArea.getLeftUpY() == 0){
                calibrationArea.setUse(CalibrationUse.None.getValue());
                calibrationArea.setRightDownX(0);
                calibrationArea.setRightDownY(0);
                calibrationArea.setRightUpX(0);
                calibrationArea.setRightUpY(0);
            }
            if (calibrationAreaList.get(i).getUse() == CalibrationUse.None.getValue()) {
                // Free slots are collected in ascending order, and the radio listener hands them
                // out from the front.
                mNoneUseIndexOfOriginArray.add(i);
            }
        }

        tempAreaList.clear();

        for (int i = 0; i < mRadioButtons.size(); i++) {
            // All views are stacked in the same FrameLayout. The radio listener decides which one
            // is visible.
            DotsCalibrationImageView dotsImageView = new DotsCalibrationImageView(this);
            mFrameLayout.addView(dotsImageView);
            mImageViews.add(dotsImageView);

            // 根据用途显示底图(1080的兼容性 只有这两个需要自己判断)
            CalibrationUse use = (CalibrationUse) mRadioButtons.get(i).getTag(KEY_USAGE);
            // 前进/后退bsd标定且为1080时,使用1920x1080的底图
            if (isPBM1080 && (use.getValue() == CalibrationUse.BEFORE_CAR.getValue()||use.getValue() == CalibrationUse.BACK_PASSENGER_BSD.getValue())){
                // For a 1080 channel, forward and backward BSD draw on a fixed 1920x1080 base
                // image instead of the snapshot's own size.
                dotsImageView.setImageResource(snapPath,1920,1080);
            }else {
                dotsImageView.setImageResource(snapPath);
            }

            // 设置画笔颜色
            dotsImageView.setPaintColor(ColorSaved);
            // 设置边框类型面(4点) 点类型(2点)
            dotsImageView.setMaxPoints(4);
            // The cockpit at index 1 takes two diagonal points; every other purpose takes four.
            if (i == 1) {
                // 驾驶舱只需2点
                dotsImageView.setMaxPoints(2);
            }

            CalibrationUse useTag = (CalibrationUse) mRadioButtons.get(i).getTag(R.id.key_usage);
            CalibrationArea calibrationArea = new CalibrationArea();
            calibrationArea.setUse(useTag.getValue());
            // Adding at i keeps tempAreaList aligned with the radio buttons and image views.
            tempAreaList.add(i, calibrationArea);

            boolean find = false;
            // The first stored area with the same use wins, and its position is kept so the upload
            // can write back to that slot.
            for (int ii = 0; ii < calibrationAreaList.size(); ii++) {
                CalibrationArea area = calibrationAreaList.get(ii);

                if (area.getUse() == useTag.getValue()){
                    find = true;

                    area.cloneTo(calibrationArea);
                    calibrationArea.setIndexOfOriginArray(ii);
                    break;
                }
            }


            // -1 means this purpose has no slot yet, and a free one is assigned when its button is
            // first checked.
            if (!find)
                calibrationArea.setIndexOfOriginArray(-1);
            else if (calibrationArea.getChannel()==currentChannel){
                // Saved points are drawn only for areas from this channel. Areas from other
                // channels keep their copied values but show nothing.
                List<PointF> points = mViewModel.parseToPoints(calibrationArea, dotsImageView.getImageWidth(), mFrameLayout.getMeasuredWidth());
                // 驾驶舱只显示对角两点
                List<PointF> pointList = i == 1 && points.size() == 4 ? Arrays.asList(points.get(0), points.get(2)) : points;
                // Logs the frame's aspect ratio so it can be compared with the image ratio logged
                // by adjustImageViewRatio.
                KLog.e("ai","DotsCalibrationActivity.initViews() view ratio:"+1.0f*mFrameLayout.getMeasuredWidth()/mFrameLayout.getMeasuredHeight());
                if (singleVisiableUse == -1 || calibrationArea.getUse() == singleVisiableUse) {
                    // Posting defers setPoints until the view has been through layout.
                    dotsImageView.post(() -> dotsImageView.setPoints(pointList));
                }
            }
        }
    }



    /**
     * 调整画布大小
     */
    private void adjustImageViewRatio() {
        // inJustDecodeBounds reads only the image size, without loading pixels. A 1280x720
        // snapshot, for example, gives a ratio of about 1.78 for the canvas constraint.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(snapPath, options);
        int originWidth = options.outWidth;
        int originHeight = options.outHeight;
        KLog.e("ai","DotsCalibrationActivity.initViews() image width:"+originWidth+" image height:"+originHeight);

        ConstraintSet cs = new ConstraintSet();
        cs.clone(mConstraintLayout);
        float ratio = 1.0f * originWidth / originHeight;
        cs.setDimensionRatio(com.prirotor.mdvr.smartpad.R.id.img_calibration, "" + ratio);
        cs.applyTo(mConstraintLayout);
        KLog.e("ai","DotsCalibrationActivity.initViews() ratio:"+ratio);
    }


    // 单选按钮选中监听
    private void initRadioButtonsCheckListener() {
        for (RadioButton radioButton : mRadioButtons) {
            // Only a check event acts. The uncheck event fired for the previous button returns at
            // once.
            radioButton.setOnCheckedChangeListener((compoundButton, b) -> {
                if (!b) {
                    return;
                }
                // The checked button's position selects the matching view and area. Every other
                // view becomes INVISIBLE.
                int index = mRadioButtons.indexOf(compoundButton);
                currentCheckedRadioIndex = index;
                for (int ii = 0; ii < mImageViews.size(); ii++) {
                    if (ii != index)
                        mImageViews.get(ii).setVisibility(View.INVISIBLE);
                }
                mImageViews.get(index).setVisibility(View.VISIBLE);

                // 配置原array的index
                CalibrationArea tempArea = tempAreaList.get(index);
                // A purpose that already has a stored slot keeps it, and drawing stays as it was.
                if (tempArea.getIndexOfOriginArray() != -1) {
                    // 当前选择的有原始数据, 直接return不进行下面的操作
                    return;
                }

                // 没有原始数据
                if (mNoneUseIndexOfOriginArray.size() > 0) {
                    // 有没用到的原array位置
                    tempArea.setIndexOfOriginArray(mNoneUseIndexOfOriginArray.get(0));
                    // The lowest free slot is taken and removed from the list, so no two purposes
                    // can claim the same slot.
                    mNoneUseIndexOfOriginArray.remove(0);
                    mImageViews.get(index).setDrawEnable(true);
                } else {
                    // 跳出弹窗
                    mImageViews.get(index).setDrawEnable(false);
                    // With no free slot left, drawing stays off until the user confirms clearing.
                    showClearConfirmDialog();
                }
            });
        }
        // Checking the default fires the listener above for it, which shows its view and assigns
        // its slot.
        defaultRadioButton.setChecked(true);

    }

    private void showClearConfirmDialog() {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(getString(R.string.message));
        dialog.setContent(getString(R.string.dots_calibration_clear_tip));
        dialog.setOnCancelListener(() -> dialog.dismiss());
        dialog.setOnOKListener(() -> {
            // 清除其它的array
            mImageViews.get(currentCheckedRadioIndex).setDrawEnable(true);
            // After confirmation the view model clears data using the free-slot list. The current
            // purpose then takes slot 0, and every other purpose drops to -1 so it must claim a
            // slot again.
            mViewModel.clearData(mNoneUseIndexOfOriginArray);
            for (int i = 0; i < tempAreaList.size(); i++) {
                CalibrationArea area = tempAreaList.get(i);
                if (i == currentCheckedRadioIndex) {
                    area.setIndexOfOriginArray(0);
                } else {
                    area.setIndexOfOriginArray(-1);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Written by the background task and read in onSuccess to show the failure text.
     */
    String errStr = "";
    /**
     * 自动标定
     */
    private void calibrateByAuto() {
        SuperThreadUtils.executeByCached(new SuperThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                // If there is no response, or it has no ERRORCODE, the code stays 6 and is
                // reported through ErrorCode like any other error.
                JSONObject jsonObject = GeneralImpl.getInstance().sendCalibrateCommond(5);
                int error = 6;
                if (jsonObject != null) {
                    error = jsonObject.optInt("ERRORCODE", 6);
                }
                Log.d("设置参数", "errorCode=" + error);
                if (error != 0) {
                    errStr = getString(ErrorCode.parseCode(error));
                    return -1;
                }
                // An error code of 0 counts as success only with STATE 2. Otherwise the message is
                // built from STATE, which defaults to 0 when absent.
                if (jsonObject.has("STATE")) {
                    int calState = jsonObject.optInt("STATE");// 2-标定成功
                    if (calState == 2) {
                        return 0;
                    }
                }
                errStr = getString(R.string.one_calibrate_result) + "\n" + getString(ErrorCode.analyseCalibrateStatus(jsonObject.optInt("STATE", 0)));
                return -1;
            }

            @Override
            public void onSuccess(Integer result) {
                dismissProgress();
                Log.d("设置参数", "result=" + result);
                // doInBackground returns only 0 (success) or -1 (failure with errStr set).
                if (result == 0) {
                    showToast(getString(R.string.calibration_success));
                } else if (result == -1) {
                    showToast(errStr);
                } else {
                    showToast(getString(R.string.one_calibrate_result) + getString(R.string.calibration_failed));
                }
            }
        });

    }

}
