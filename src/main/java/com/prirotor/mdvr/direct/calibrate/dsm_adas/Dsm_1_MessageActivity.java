/*
 * First step of the DSM calibration flow, with no setup of its own. onViewClicked routes exit to
 * home and the example button to the sample image screen. Previous finishes the screen, and next
 * opens Dsm_2_PositionActivity.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;

public class Dsm_1_MessageActivity extends AIbaseActivity {
    Button mBtnEg;
    Button mBtnExit;
    Button mBtnNext;
    Button mBtnPrevious;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            // Opens the example screen, where only going back is offered.
            case R.id.btn_eg:
                startActivity(new Intent(this, Dsm_1_ImageExampleActivity_1.class));
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case R.id.btn_next:
                // Unlike next on the example screen, this starts the position step with no "img"
                // extra.
                startActivity(new Intent(this, Dsm_2_PositionActivity.class));
                break;
        }
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_dsm_1_message;
    }
}
