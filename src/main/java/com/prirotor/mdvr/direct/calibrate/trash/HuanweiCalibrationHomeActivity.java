/*
 * Home screen that chooses which trash-related calibration screens to offer for one channel. It
 * reads the channel and a capture file path from the launching intent, asks the view model for the
 * channel config and then for the channel's configured use, and shows the buttons that fit that
 * use and the platform type. The order matters: platformType, set from the config, decides which
 * buttons appear and which activity class each click opens. Kitchen-waste and trash-collection
 * uses skip the menu and open one screen directly, and an unknown use shows a dialog that closes
 * the screen. Every screen opened gets the same channel and filePath extras.
 */
package com.prirotor.mdvr.direct.calibrate.trash;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;
import com.prirotor.mdvr.direct.calibrate.trash.faceCapture.TrashFaceCaptureCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.faceCapture.TrashFaceCaptureCalibrationActivityNovatek;
import com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste.TrashKitchenWasteCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationActivityNovatek;
import com.prirotor.mdvr.direct.calibrate.trash.rcsp.TrashRcspCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.rcsp.TrashRcspCalibrationActivityNovatek;
import com.prirotor.mdvr.direct.calibrate.trash.trashOverflow.TrashOverflowCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.trashOverflow.TrashOverflowCalibrationActivityNovatek;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

public class HuanweiCalibrationHomeActivity extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnTrashDump;
    Button mBtnKitchenWaste;
    Button mBtnPassenger;
    Button mBtnFaceCapture;
    Button mBtnTrashOverflow;
    View layoutWrap;
    TrashRcsCalibrationViewModel mViewModel;
    Button mBtnTrashCollection;
    /**
     * Stays -1 until initViews reads the intent; it becomes 0 if the channel extra is missing.
     */
    private int currentChannel = -1;
    /**
     * Replaced in initViews by the filePath extra, which is null if the launcher did not supply
     * it; it is passed on unchanged to each calibration screen.
     */
    private String captureFilePath = "";
    // 1 selects the Novatek variants of the calibration screens
    private int platformType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        captureFilePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void doBusiness(Context context) {
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        // Runs when the channel use arrives, which the config observer below requests, and ends
        // the progress shown further down.
        mViewModel.liveData_getUseOfChannel.observe(HuanweiCalibrationHomeActivity.this, integer -> {
            dismissProgress();
            // Any use outside the five handled below shows a dialog with no title and no cancel
            // button, which cannot be dismissed by touching outside; its OK button finishes this
            // activity.
            if (integer != CalibrationUse.TRASH_PASSENGER.getValue() && integer != CalibrationUse.KITCHEN_WASTE.getValue()
                    &&integer!=CalibrationUse.TRASH_DUMP.getValue()&&integer!=CalibrationUse.TRASH_FULL.getValue()
                    &&integer!=CalibrationUse.TRASH_COLLECTION.getValue()
            ) {
                FragmentCommonDialog dialog = new FragmentCommonDialog();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setShowCancelBtn(false);
                dialog.setVisibleTitle(false);
                dialog.setOnOKListener(() -> {
                    finish();
                });
                dialog.setContent(getString(R.string.huanwei_null_use_tip));
                dialog.show(getSupportFragmentManager(), "dialog");
            } else if(integer ==
                    CalibrationUse.TRASH_PASSENGER.getValue() ){
               // For the passenger use, platform 1 offers only face capture; other platforms also
               // offer the btn_rcs (mBtnTrashDump) and btn_rcsp (mBtnPassenger) screens.
               if(platformType==1){
                   mBtnFaceCapture.setVisibility(View.VISIBLE);
               }else {
                   mBtnTrashDump.setVisibility(View.VISIBLE);
                   mBtnPassenger.setVisibility(View.VISIBLE);
                   mBtnFaceCapture.setVisibility(View.VISIBLE);
               }
            } else if(integer==CalibrationUse.TRASH_DUMP.getValue()){
                // For the dump use, both platforms show mBtnTrashDump and the overflow button;
                // platform 1 adds the passenger button, and other platforms add face capture.
                if(platformType==1){
                    mBtnTrashDump.setVisibility(View.VISIBLE);
                    mBtnPassenger.setVisibility(View.VISIBLE);
                    mBtnTrashOverflow.setVisibility(View.VISIBLE);
                }else {
                    mBtnTrashDump.setVisibility(View.VISIBLE);
                    mBtnFaceCapture.setVisibility(View.VISIBLE);
                    mBtnTrashOverflow.setVisibility(View.VISIBLE);
                }
            }else if(integer==CalibrationUse.KITCHEN_WASTE.getValue()){
                // Kitchen waste skips the menu: the button area is hidden and its calibration
                // screen opens at once with the same extras.
                layoutWrap.setVisibility(View.GONE);
            Intent intent = new Intent(this, TrashKitchenWasteCalibrationActivity.class);
            intent.putExtra("channel", currentChannel);
            intent.putExtra("filePath", captureFilePath);
            startActivity(intent);
            }else  if(integer==CalibrationUse.TRASH_FULL.getValue()){
                // The full-trash use shows the same three buttons whatever the platform type.
                mBtnPassenger.setVisibility(View.VISIBLE);
                mBtnFaceCapture.setVisibility(View.VISIBLE);
                mBtnTrashOverflow.setVisibility(View.VISIBLE);
            }else  if(integer==CalibrationUse.TRASH_COLLECTION.getValue()){
                // Trash collection, like kitchen waste, hides the button area and opens its screen
                // directly.
                mBtnTrashCollection.setVisibility(View.VISIBLE);
                layoutWrap.setVisibility(View.GONE);
                Intent intent = new Intent(this,TrashCollectionCalibrationActivity.class);
                intent.putExtra("channel", currentChannel);
                intent.putExtra("filePath", captureFilePath);
                startActivity(intent);
            }
            // Buttons not made visible above keep whatever visibility the layout gives them.
            layoutWrap.postInvalidate();
        });
        // The progress stays up until the channel-use observer runs.
        showProgress();

        mViewModel.livedata_getHuanweiChannelConfig.observe(this, list -> {
            // currentChannel is used as a list index, so the config list must have an entry for it
            // or get throws IndexOutOfBoundsException. platformType is set before the use is
            // requested because the use observer reads it.
            platformType = list.get(currentChannel).getPlatformType();
            mViewModel.getChannelUse(currentChannel);
        });
        // Starts the chain: config, then platform type, then channel use, then buttons.
        mViewModel.getHuanweiConfig();

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_home_1;
    }

    public void onViewClicked(View view) {
        // Stays null for exit and for any id without a case, such as the kitchen-waste button, so
        // nothing is started for them.
        Intent intent = null;
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                finish();
                break;
            case R.id.btn_rcs:
                // For each calibration button, platform type 1 picks the variant activity class
                // and any other value picks the default class.
                if (platformType == 1) {
                    intent = new Intent(this, TrashRcsCalibrationActivityNovatek.class);
                } else {
                    intent = new Intent(this, TrashRcsCalibrationActivity.class);
                }
                break;
            case R.id.btn_rcsp:
                if (platformType == 1) {
                    intent = new Intent(this, TrashRcspCalibrationActivityNovatek.class);
                } else {
                    intent = new Intent(this, TrashRcspCalibrationActivity.class);
                }
                break;
            case R.id.btn_face_capture:
                if (platformType == 1) {
                    intent = new Intent(this, TrashFaceCaptureCalibrationActivityNovatek.class);
                } else {
                    intent = new Intent(this, TrashFaceCaptureCalibrationActivity.class);
                }
                break;
            case R.id.btn_trash_overflow:
                if (platformType == 1) {
                    intent = new Intent(this, TrashOverflowCalibrationActivityNovatek.class);
                } else {
                    intent = new Intent(this, TrashOverflowCalibrationActivity.class);
                }
                break;
        }
        if (null != intent) {
            intent.putExtra("channel", currentChannel);
            intent.putExtra("filePath", captureFilePath);
            startActivity(intent);
        }
    }

}
