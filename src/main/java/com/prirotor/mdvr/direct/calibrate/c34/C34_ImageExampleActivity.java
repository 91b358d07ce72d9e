/*
 * Screen built from layout activity_c34_eg with exit, previous and next buttons. The exit button
 * is hidden at setup, and only previous does anything: it closes the screen.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.smartpad.R;

public class C34_ImageExampleActivity extends AIbaseActivity {


    /**
     * These ids resolve against the imported com.prirotor.mdvr.smartpad.R, while the others name
     * com.prirotor.mdvr.direct.R explicitly.
     */
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(com.prirotor.mdvr.direct.R.id.btn_next)
    Button mBtnNext;
    @BindView(com.prirotor.mdvr.direct.R.id.layout_constraint)
    ConstraintLayout mLayoutConstraint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_c34_eg;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initViews(View... views) {
        mBtnExit.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_previous, R.id.btn_exit, com.prirotor.mdvr.direct.R.id.btn_next})
    public void onViewClicked(View view) {
        // Only btn_previous has a case, so clicks on next or exit reach this method and do
        // nothing.
        switch (view.getId()) {
            case R.id.btn_previous:
                finish();
                break;

        }
    }

}
