/*
 * Shows a screen where the user picks where the DSM camera is mounted, and saves that choice
 * before moving on to the preview step. At start it fills the position spinner, asks the view
 * model for the current position of Constant.DSM_RESULT_CHANNEL and selects the matching entry
 * when the answer arrives. Pressing Next shows progress and sends the chosen position. Only a
 * result of 0 opens Dsm_3_PreviewActivity. Stored positions are 1-based and spinner indices
 * 0-based, so reading subtracts one and writing adds one.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.Dsm_3_PreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;

public class Dsm_2_PositionActivity extends AIbaseActivity {

    /**
     * These view fields are set by Dsm_2_PositionActivity_ViewBinding and set back to null by its
     * unbind, so they must not be used after unbinding.
     */
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    Button mBtnSide;
    ImageButton mBtnSpinner1;
    Spinner mSpinnerPosition;
    ImageButton mBtnSpinner2;
    TextView mText1;
    Guideline mGuideline;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_dsm_3_camera_position;
    }

    @Override
    public void initViews(View... view) {
        // mSpinnerPosition must already be bound here; the adapter gives the spinner its entries
        // before the stored position has been read.
        mSpinnerPosition.setAdapter(new ArrayAdapter<>(this,R.layout.spinner_textview,getResources().getStringArray(R.array.dsm_position)));

        // Each position answer closes the progress indicator and rebuilds the adapter before
        // selecting; for example, 2 selects index 1, and any value other than 1 or 2 leaves the
        // selection the new adapter gives.
        mViewModel.liveData_getDsmCameraPositionResult.observe(this, position -> {
            dismissProgress();
            String[] positionStrings = getResources().getStringArray(R.array.dsm_position);
            mSpinnerPosition.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_textview, positionStrings));
            if (position == 1)
                mSpinnerPosition.setSelection(0);
            else if (position == 2)
                mSpinnerPosition.setSelection(1);
        });

        // Only a result of 0 moves on to the preview for the DSM channel; any other value just
        // closes the progress indicator and the user stays on this screen.
        mViewModel.liveData_setDsmCameraPositionResult.observe(this, aInt -> {
            dismissProgress();
            if (aInt==0) {
                Intent intent =new Intent(this,Dsm_3_PreviewActivity.class);
                intent.putExtra("channel", Constant.DSM_RESULT_CHANNEL);
                startActivity(intent);
            }
        });
        // Both observers are registered before this request, so the answer is handled by the code
        // above.
        mViewModel.getCameraPosition(Constant.DSM_RESULT_CHANNEL);

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Called from the debounced listeners in the ViewBinding; clicks from btn_side and
     * btn_spinner_1 match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_next:
                showProgress();
                // Index plus one turns the selection back into the stored value, for example index
                // 0 sends 1; the progress shown just before is closed by the
                // setDsmCameraPositionResult observer.
                int position = mSpinnerPosition.getSelectedItemPosition();
                mViewModel.setCameraPosition(Constant.DSM_RESULT_CHANNEL, position + 1);
                break;
            case R.id.btn_spinner_2:
                 // Opens the spinner's drop-down as if the spinner itself had been tapped.
                 mSpinnerPosition.performClick();
                break;
        }
    }
}
