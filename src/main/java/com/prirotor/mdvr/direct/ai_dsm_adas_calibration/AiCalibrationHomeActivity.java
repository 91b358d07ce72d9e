/*
 * Shows a menu of calibration and setup tools and opens the matching preview activity when a
 * button is tapped. initViews hides each tool button whose VersionManager preview flag is false,
 * so a build can offer only some of the tools. Clicks reach onViewClicked, which maps the clicked
 * view's id to a destination activity and starts it, or closes this screen for the exit button.
 * AiCalibrationHomeActivity_ViewBinding fills the button fields. initViews dereferences those
 * fields, so the binding must happen before initViews runs.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.DotsCalibration.Dots_PreviewActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.busParking.BusParking_PreviewActivity;
import com.prirotor.mdvr.direct.c27Calibration.C27_PreviewActivity;
import com.prirotor.mdvr.direct.c34Calibration.C34_PreviewActivity;
import com.prirotor.mdvr.direct.driverRegist.DriverRegist_PreviewActivity;
import com.prirotor.mdvr.direct.trash.HuanweiPreviewActivity;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.yuntai.Yuntai_PreviewActivity;

public class AiCalibrationHomeActivity extends AIbaseActivity {
    /**
     * Package-private rather than private so AiCalibrationHomeActivity_ViewBinding, in the same
     * package, can assign and clear these fields directly.
     */
    Button mBtnExit;
    Button mBtnAdas;
    Button mBtnDsm;
    Button mBtnBsd;
    Button mBtnC34;
    Button mBtnHuanwei;
    Button mBtn4Dots;
    Button mBtnDriverRegist;
    Button mBtnC27;
    Button mBtnYunTai;
    Button mBtnBusParking;

    @Override
    public int bindLayout() {
        // The binding class looks up every button id in this layout, including buttons initViews
        // later hides, so each id must exist here or binding throws.
        return R.layout.activity_ai_home_1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // Each false flag sets its button to GONE, which also frees the button's layout space.
        // This method never hides mBtnBsd or mBtnExit.
        if (!VersionManager.preview_showC34Calibrate) {
            // For example, with preview_showC34Calibrate false, the C34 button is gone, so its
            // case in onViewClicked can no longer be reached by tapping.
            mBtnC34.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showAdasCalibrate) {
            mBtnAdas.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showDsmCalibrate) {
            mBtnDsm.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showDriverRegistCalibrate) {
            mBtnDriverRegist.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_show4DotsCalibrate) {
            mBtn4Dots.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showC27Calibrate) {
            mBtnC27.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showTripodHeadCalibrate) {
            mBtnYunTai.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showSanitationCalibrate) {
            mBtnHuanwei.setVisibility(View.GONE);
        }
        if (!VersionManager.preview_showBusParkingCalibrate) {
            mBtnBusParking.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context context) {

    }

    public void onViewClicked(View view) {
        // Stays null for the exit button and for any id not listed below, which keeps
        // startActivity from running in those cases.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_exit:
                // Closes this screen without launching anything, since intent is still null.
                finish();
                break;
            case R.id.btn_adas:
                // Each tool case only picks the destination class. The shared startActivity below
                // launches it with no extras, and this screen is not finished, so it stays open
                // underneath.
                intent = new Intent(this, Adas_choose_channel_PreviewActivity.class);
                break;
            case R.id.btn_dsm:
                intent = new Intent(this, Dsm_choose_channel_PreviewActivity.class);

                break;
            case R.id.btn_bsd:
                intent = new Intent(this, Bsd_1_ChooseActivity.class);

                break;
            case R.id.btn_c34:
                intent = new Intent(this, C34_PreviewActivity.class);

                break;
            case R.id.btn_huanwei:
                intent = new Intent(this, HuanweiPreviewActivity.class);

                break;
            case R.id.btn_4_dots:
                intent = new Intent(this, Dots_PreviewActivity.class);

                break;
            case R.id.btn_driver_regist:
                intent = new Intent(this, DriverRegist_PreviewActivity.class);

                break;
            case R.id.btn_c27:
                intent = new Intent(this, C27_PreviewActivity.class);

                break;
            case R.id.btn_yuntai:
                intent = new Intent(this, Yuntai_PreviewActivity.class);

                break;
            case R.id.btn_bus_parking:
                intent = new Intent(this, BusParking_PreviewActivity.class);
                break;
        }


        if (intent != null) {
            startActivity(intent);
        }

    }


}
