/*
 * Lets the user pick one of four directions (left, second left, right, second right) and starts
 * the common calibrate-mode preview, which is told to open BSDCalibrationActivity through the
 * PARAM_CLASS extra. The choice is stored in the shared static Constant.BSD_CURRENT_DIRECTION
 * rather than in the intent, and BSDCalibrationActivity reads it back in initViews, so it must be
 * written before the preview starts. The previous button closes this screen and the exit button
 * goes home.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_articulated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.calibrate.bsd_side.BSDCalibrationActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.smartpad.R;

public class Bsd_1_ChooseActivity_Articulated extends AIbaseActivity {
    /**
     * These button fields are filled and cleared by Bsd_1_ChooseActivity_Articulated_ViewBinding;
     * nothing in this class reads them.
     */
    Button mBtnPrevious;
    Button mBtnLeft;
    Button mBtnLeft2;
    Button mBtnRight;
    Button mBtnRight2;
    Button mBtnExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... rootViews) {

    }


    /**
     * Receives every click routed by the ViewBinding; each direction case sets the shared
     * direction first and then opens the preview, so the next screen sees the new value.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.direct.R.id.btn_left:
                Constant.BSD_CURRENT_DIRECTION = Constant.BSD_DIRECTION_LEFT;
                toBsdPreview();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_left_2:
                Constant.BSD_CURRENT_DIRECTION = Constant.BSD_DIRECTION_LEFT_SECOND;
                toBsdPreview();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_right:
                Constant.BSD_CURRENT_DIRECTION = Constant.BSD_DIRECTION_RIGHT;
                toBsdPreview();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_right_2:
                Constant.BSD_CURRENT_DIRECTION = Constant.BSD_DIRECTION_RIGHT_SECOND;
                toBsdPreview();
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_exit:
                toHome(this);
                break;
        }
    }

    /**
     * Only the target class name travels in the intent; the direction reaches
     * BSDCalibrationActivity solely through the static field set just before this call.
     */
    private void toBsdPreview() {

        Intent intent = new Intent(Bsd_1_ChooseActivity_Articulated.this, CommonCalibrateModePreviewActivity.class);
        intent.putExtra("PARAM_CLASS", BSDCalibrationActivity.class.getName());
        startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_bsd_choose_articulated;
    }

    @Override
    public void doBusiness(Context mContext) {
    }

}
