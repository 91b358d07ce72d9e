/*
 * Second sample image screen, using the same layout as the first one. It hides Exit and Next and
 * centres Previous by tying both of its sides to the parent. The only visible button, Previous,
 * finishes the screen.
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

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.smartpad.R;

public class Adas_1_ImageExampleActivity_2 extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    ImageView mImageEg;
    ConstraintLayout mLayoutConstraint;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_ai_adas_2_eg;
    }

    @Override
    public void initViews(View... views) {
        // A missing "img" extra gives 0, and the layout's own image is then left in place.
        int resId=getIntent().getIntExtra("img",0);
        if(resId!=0){
            mImageEg.setImageResource(resId);
        }
        mBtnExit.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);

        ConstraintSet constraintSet=new ConstraintSet();
        constraintSet.clone(mLayoutConstraint);
        // Connecting Previous's start and end edges to the parent's start and end edges centres it
        // horizontally.
        constraintSet.connect(R.id.btn_previous,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START);
        constraintSet.connect(R.id.btn_previous,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END);
        constraintSet.applyTo(mLayoutConstraint);
    }

    @Override
    public void doBusiness(Context mContext) {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);

                break;
            case R.id.btn_previous:
                finish();
                break;
            // This case opens the height step, but the button is hidden in initViews.
            case com.prirotor.mdvr.direct.R.id.btn_next:
                Intent intentNext=new Intent(this,Adas_2_setHeightActivity.class);
                startActivity(intentNext);
                break;
            default:
                break;
        }

    }
}
