/*
 * Shows a static example page during ADAS calibration; the fields are filled by its view binding,
 * and clicks come back through onViewClicked. The exit button is hidden, previous closes this
 * page, and exit returns home through toHome.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.smartpad.R;

public class Adas_2_ImageExampleActivity extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    ConstraintLayout mLayoutConstraint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_ai_adas_height_2_eg;
    }

    @Override
    public void initViews(View... views) {
        // The exit button is still bound and still has a listener; it is hidden here, so it cannot
        // be tapped.
        mBtnExit.setVisibility(View.GONE);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * The binding's listeners call this for the exit, previous and next buttons; an id with no
     * case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
        }
    }
}
