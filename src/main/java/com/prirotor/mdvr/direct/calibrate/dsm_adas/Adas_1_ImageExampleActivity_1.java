/*
 * Shows a sample image whose drawable id arrives in the "img" extra, and hides the Exit button. It
 * then re-anchors Previous to the parent's start edge and Next to the parent's end edge. Previous
 * finishes this screen, and Next opens the second example with img_adas_eg_2.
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

public class Adas_1_ImageExampleActivity_1 extends AIbaseActivity {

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
        // A value of 0 means the extra was absent, and the layout's own image is kept.
        int resId=getIntent().getIntExtra("img",0);
        if(resId!=0){
            mImageEg.setImageResource(resId);
        }
        mBtnExit.setVisibility(View.GONE);

        // clone copies the current constraints, so only the two connections below change before
        // applyTo writes them back.
        ConstraintSet constraintSet=new ConstraintSet();
        constraintSet.clone(mLayoutConstraint);
        constraintSet.connect(R.id.btn_previous,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START);
        constraintSet.connect(com.prirotor.mdvr.direct.R.id.btn_next,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END);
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
            case com.prirotor.mdvr.direct.R.id.btn_next:
                Intent intentNext=new Intent(this,Adas_1_ImageExampleActivity_2.class);
                // The next image is passed the same way this screen receives its own, through the
                // "img" extra.
                intentNext.putExtra("img",com.prirotor.mdvr.direct.R.drawable.img_adas_eg_2);
                startActivity(intentNext);
                break;
            default:
                break;
        }

    }
}
