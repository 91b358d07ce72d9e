/*
 * First step of ADAS calibration. On open, it reads the ADAS channel's debug mode, saves it, and
 * then sets the channel to mode 2 with a third argument of 3. Next opens the height step only when
 * both checkboxes are ticked, and Example opens a sample image screen. Exit and Previous write the
 * saved mode back, then leave only when the set-result LiveData reports.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;

public class Adas_1_CheckActivity extends AIbaseActivity {

    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnEg;
    Button mBtnNext;
    CheckBox mCheckBox1;
    CheckBox mCheckBox2;

    /**
     * This stays -1 until the debug-mode reply arrives. If the user leaves before then, -1 is the
     * value written back.
     */
    private int oldDebugMode = -1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_1_check;
    }

    @Override
    public void initViews(View... views) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // The observer is registered before the query is sent. It saves the current mode and then
        // switches the channel to mode 2.
        mViewModel.liveData_getDebugMode
                .observe(this, integer -> {
                    oldDebugMode = integer;
                    mViewModel.setDebugMode(Constant.ADAS_CHANNEL, 2, 3);
                });
        mViewModel.getIPCDebugMode(Constant.ADAS_CHANNEL);


    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                // The screen closes from inside the set-result observer, so it stays open until
                // the restore call reports back.
                mViewModel.liveData_SetDebugModeResult.observe(this, integer -> {
                    dismissProgress();
                    toHome(this);
                });
                mViewModel.setDebugMode(Constant.ADAS_CHANNEL, oldDebugMode, 3);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                mViewModel.liveData_SetDebugModeResult.observe(this, integer -> {
                    dismissProgress();
                    finish();
                });
                mViewModel.setDebugMode(Constant.ADAS_CHANNEL, oldDebugMode, 3);
                break;
            case R.id.btn_eg:
                Intent intent = new Intent(this, Adas_1_ImageExampleActivity_1.class);
                // The drawable id is passed as the "img" extra, which the example activity reads
                // in initViews.
                intent.putExtra("img",R.drawable.img_adas_eg_1);
                startActivity(intent);
                break;
            case R.id.btn_next:
                // If either box is unticked, a toast is shown and the screen stays put.
                if (!mCheckBox1.isChecked()||!mCheckBox2.isChecked()) {
                    Toast.makeText(this, getString(R.string.please_check_the_steps_above), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intentNext = new Intent(this, Adas_2_setHeightActivity.class);
                startActivity(intentNext);
                break;
            default:
                break;
        }

    }


}
