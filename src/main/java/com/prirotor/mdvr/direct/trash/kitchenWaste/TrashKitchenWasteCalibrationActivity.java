/*
 * Lets the user mark up to two square areas on a still image from one camera channel and save them
 * as calibration. initViews reads the channel and image path from the intent, observes the view
 * model's error, config and save-result data, then requests the stored config behind a progress
 * indicator. When the config arrives, an index of -1 leads to a clear-confirmation dialog and any
 * other index to the area-type dialog. The chosen types become a new CalibrationArea with default
 * squares, which the image view holds until Save sends it back through the view model.
 */
package com.prirotor.mdvr.direct.trash.kitchenWaste;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationArea;
import com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste.TrashAreaSelectFragment;
import com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste.TrashKitchenWasteCalibrationImageView;
import com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste.TrashKitchenWasteCalibrationViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

public class TrashKitchenWasteCalibrationActivity extends BaseActivity {

    Button mBtnExit;
    Button mBtnSave;
    TrashKitchenWasteCalibrationImageView mImage;
    TrashKitchenWasteCalibrationViewModel mViewModel;
    Guideline mGuideline;
    /**
     * Stays -1 until initViews runs; after that it holds the intent's "channel" extra, or 0 when
     * the extra is absent.
     */
    int currentChannel = -1;
    Group mGroupType1;
    Group mGroupType2;
    TextView mTextTypeOfArea1;
    TextView mTextTypeOfArea2;
    ConstraintLayout mConstraintLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_trash_can_calibration;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String path = getIntent().getStringExtra("filePath");
        mImage.setImagePath(path);

        mViewModel = ViewModelProviders.of(this).get(TrashKitchenWasteCalibrationViewModel.class);
        // Each error message dismisses the progress indicator first, so a failed request does not
        // leave it showing.
        mViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();

        });

        mViewModel.liveData_calibrationArea.observe(this, calibrationArea -> {
            // A null config is ignored and the progress indicator stays visible.
            if (calibrationArea == null) return;
            KLog.e("ai", ".initViews() " + calibrationArea.toString());
            dismissProgress();
            // 如果是清空数据后获取配置信息的！
            if (calibrationArea.getIndexOfOriginArray() == -1) {
                showClearConfirmDialog(calibrationArea);
            } else {
                showAreaSelectDialog(calibrationArea);
            }

        });
        // A result of 0 means success; any other value shows the failure message.
        mViewModel.liveData_saveResult.observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        mViewModel.liveData_showClearAlert.observe(this, aVoid -> {
        });
        // The request is made before the progress indicator is shown; every observer above
        // dismisses it when its result arrives.
        mViewModel.getCalibrationConfig();
        showProgress();

    }

    /**
     * Shapes the image view to the image's own width:height ratio, then asks which waste type each
     * of the two areas holds.
     */
    private void showAreaSelectDialog(CalibrationArea cArea) {

        ConstraintSet set = new ConstraintSet();
        set.clone(mConstraintLayout);
        set.setDimensionRatio(R.id.image, mImage.getImageWidth() + ":" + mImage.getImageHeight());
        set.applyTo(mConstraintLayout);


        TrashAreaSelectFragment areaFragment = new TrashAreaSelectFragment();
        areaFragment.setOnAreaSelectListener((type1, type2) -> {

            // Only the use and the index are copied from the loaded config; the coordinates are
            // rebuilt as default squares around the image centre.
            CalibrationArea calibrationArea = new CalibrationArea();
            calibrationArea.setUse(cArea.getUse());
            calibrationArea.setIndexOfOriginArray(cArea.getIndexOfOriginArray());

            // Each square's side is a quarter of the shorter image side, with a gap on each side
            // of the centre; e.g. 1280x720 gives side 180 and gap 25, so area 1 spans x 435..615
            // and area 2 spans x 665..845, both y 270..450.
            int shortSide = mImage.getImageWidth() < mImage.getImageHeight() ? mImage.getImageWidth() : mImage.getImageHeight();
            int areaSize = shortSide / 4;
            int space = areaSize / 7;

            // LeftUp and RightUp hold the top-left and bottom-right corners of area 1; LeftDown
            // and RightDown hold the same corners of area 2.
            calibrationArea.setLeftUpX(mImage.getImageWidth() / 2 - space - areaSize);
            calibrationArea.setLeftUpY(mImage.getImageHeight() / 2 - areaSize / 2);
            calibrationArea.setRightUpX(mImage.getImageWidth() / 2 - space);
            calibrationArea.setRightUpY(mImage.getImageHeight() / 2 + areaSize / 2);

            calibrationArea.setLeftDownX(mImage.getImageWidth() / 2 + space);
            calibrationArea.setLeftDownY(mImage.getImageHeight() / 2 - areaSize / 2);
            calibrationArea.setRightDownX(mImage.getImageWidth() / 2 + space + areaSize);
            calibrationArea.setRightDownY(mImage.getImageHeight() / 2 + areaSize / 2);


            boolean hasArea1 = false;
            boolean hasArea2 = false;
            // type1 goes into the upper four bits and type2 into the lower four; e.g. type1 2 and
            // type2 1 give 0x21, which is 33.
            int extendType = 0;
            if (type1 != -1) {
                mGroupType1.setVisibility(View.VISIBLE);
                // The type value serves as an index into the trash_area_type string array.
                mTextTypeOfArea1.setText(getResources().getStringArray(R.array.trash_area_type)[type1]);
                hasArea1 = true;
                extendType = extendType | (type1 << 4);
            } else {
                // An area with no type keeps all-zero corners.
                calibrationArea.setLeftUpX(0);
                calibrationArea.setLeftUpY(0);
                calibrationArea.setRightUpX(0);
                calibrationArea.setRightUpY(0);
            }
            if (type2 != -1) {
                mGroupType2.setVisibility(View.VISIBLE);
                mTextTypeOfArea2.setText(getResources().getStringArray(R.array.trash_area_type)[type2]);
                hasArea2 = true;
                extendType = extendType | type2;
            } else {
                calibrationArea.setLeftDownX(0);
                calibrationArea.setLeftDownY(0);
                calibrationArea.setRightDownX(0);
                calibrationArea.setRightDownY(0);
            }
            calibrationArea.setExtendType(extendType);
            calibrationArea.setChannel(currentChannel);
            // Only the areas whose flag is true were given a type; the other area's corners are
            // zero.
            mImage.initData(calibrationArea, mImage.getWidth(), hasArea1, hasArea2);

            areaFragment.dismiss();

        });

        // Cancelling the type dialog also closes the activity, since no area layout has been
        // chosen.
        areaFragment.setOnCancelClickListener(view -> {
            areaFragment.dismiss();
            finish();
        });
        areaFragment.show(getSupportFragmentManager(), "area");

    }


    /**
     * Both buttons reach this method through the activity's binding class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                finish();
                break;
            case R.id.btn_save:
                CalibrationArea area = mImage.getCalibrationArea();
                // A null area from the image view means nothing is saved and no progress indicator
                // is shown.
                if (area == null) return;
                showProgress();
                // The outcome comes back through liveData_saveResult, whose observer hides the
                // progress indicator.
                mViewModel.setCalibrationConfig(area);
                break;
        }
    }


    @Override
    public void finish() {
        super.finish();
    }

    // 清空数据后弹出来的框需要退出activity
    private void showClearConfirmDialog(CalibrationArea calibrationArea) {
        // Cancel closes the activity; OK clears the view model's data and continues straight to
        // the area-type dialog.
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(getString(R.string.message));
        dialog.setContent(getString(R.string.dots_calibration_clear_tip));
        dialog.setOnCancelListener(this::finish);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnOKListener(() -> {
            mViewModel.clearData();
            // The index is changed from -1 to 0 before the area-type dialog opens, and that dialog
            // copies the index into the area it builds.
            calibrationArea.setIndexOfOriginArray(0);
            showAreaSelectDialog(calibrationArea);
        });
        dialog.show(getSupportFragmentManager(), "dialog");
    }


}
