/*
 * Example-image step of the DSM calibration flow. It shows a fixed sample drawable, hides exit and
 * next, and centers the previous button, so in practice the only action left is going back.
 * onViewClicked still handles exit and next, and next would open Dsm_2_PositionActivity with an
 * image extra.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;

public class Dsm_1_ImageExampleActivity_1 extends AIbaseActivity {
    Button mBtnExit;
    Button mBtnNext;
    Button mBtnPrevious;
    ImageView mImageEg;
    ConstraintLayout mLayoutConstraint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(View... views) {
        mImageEg.setImageResource(R.drawable.img_dsm_eg_1);
        // Only the previous button stays visible. Its handler just finishes this screen.
        mBtnExit.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mLayoutConstraint);
        // Constraining both the left and right edges to the parent centers btn_previous
        // horizontally now that the other buttons are gone.
        constraintSet.connect(com.prirotor.mdvr.smartpad.R.id.btn_previous, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT);
        constraintSet.connect(com.prirotor.mdvr.smartpad.R.id.btn_previous,ConstraintSet.RIGHT,ConstraintSet.PARENT_ID ,
                ConstraintSet.RIGHT);
        // The cloned set changes nothing until it is applied back to the same layout.
        constraintSet.applyTo(mLayoutConstraint);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            // The next button is hidden in initViews, so this branch runs only if that button is
            // made visible again.
            case R.id.btn_next:
                Intent intent = new Intent(this, Dsm_2_PositionActivity.class);
                // Passes a drawable id under the key "img" for the next screen to read.
                intent.putExtra("img", R.drawable.img_adas_eg_2);
                startActivity(intent);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
        }
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public int bindLayout() {
        // The layout is one shared with the ADAS example screen. This class changes its image and
        // buttons at runtime.
        return R.layout.activity_ai_adas_2_eg;
    }
}
