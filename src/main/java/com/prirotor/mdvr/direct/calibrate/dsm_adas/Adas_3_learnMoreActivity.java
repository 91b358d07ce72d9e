/*
 * One step screen of the ADAS calibration with four buttons: exit goes home, learn more opens
 * Adas_3_DocActivity_1, previous closes this screen, and next opens Adas_4_PreviewActivity for the
 * ADAS channel.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.smartpad.R;

public class Adas_3_learnMoreActivity extends AIbaseActivity {

    /**
     * Filled in by Adas_3_learnMoreActivity_ViewBinding from the layout.
     */
    Button mBtnExit;
    Button mBtnLearnMore;
    Button mBtnPrevious;
    Button mBtnNext;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_ai_adas_3_learn_more;
    }

    @Override
    public void initViews(View... views) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.direct.R.id.btn_learn_more:
                startActivity(new Intent(this, Adas_3_DocActivity_1.class));
                break;
            case R.id.btn_previous:
                // finish returns to whichever screen started this one on the back stack.
                finish();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_next:
                // The shared calibration state must be ADAS before the preview opens, because
                // Adas_4_PreviewActivity only moves on to Adas_5_SetIOActivity when it reads this
                // value.
                Constant.CurrentAiCalibrationSate = Constant.AiCalibrationState.ADAS;
                Intent intent = new Intent(Adas_3_learnMoreActivity.this, Adas_4_PreviewActivity.class);
                intent.putExtra("channel", Constant.ADAS_CHANNEL);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
