/*
 * Lets the user pick where the camera on channel Constant.DSM_RESULT_CHANNEL sits and writes that
 * choice to the device through mViewModel in two stages. initViews registers the radio listener
 * and four LiveData observers, then asks for the current position. The position result checks
 * front or side and chains a request for the channel rotation, whose result checks left or right.
 * Pressing next sends a position code, the position result then sends a rotation code, and a
 * successful rotation opens Dsm_3_PreviewActivity. The set-position, get-rotation and set-rotation
 * observers write null back after handling, and their null guard skips that value when LiveData
 * replays it.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

public class Dsm_2_PositionActivity extends AIbaseActivity {

    /**
     * These view fields are filled by Dsm_2_PositionActivity_ViewBinding and set back to null by
     * its unbind.
     */
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    TextView mText1;
    Guideline mGuideline;
    RadioButton mCheckBoxSideLeft;
    RadioButton mCheckBoxSideRight;
    RadioButton mCheckBoxFront;
    RadioButton mCheckBoxSide;
    RadioGroup mRadioGroup;
    ImageView mImageView;
    TextView mTextDescribe1;
    TextView mTextDescribe2;
    TextView mTextTitle;

    /**
     * Indexed by choice: 0 for left, 1 for right, and 2 shared by front and side.
     */
    int[] imageIds = new int[]{
            R.drawable.bg_dsm_left,
            R.drawable.bg_dsm_right,
            R.drawable.bg_dsm_positive
    };

    /**
     * Index 0 is left, 1 right, 2 front, 3 side; textDescribe2 below has only a left/right entry
     * at 0 and a front/side entry at 1.
     */
    int[] textDescribe1 = new int[]{
            R.string.dsm_left_tip1,
            R.string.dsm_right_tip1,
            R.string.bg_dsm_positive_tip1,
            R.string.bg_dsm_side_tip1
    };
    int[] textDescribe2 = new int[]{
            R.string.dsm_left_tip2,
            R.string.bg_dsm_positive_tip2
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {

        // Runs for every checked change, including those made in code by the position and rotation
        // observers, so the image and tips follow the device's stored setting as well as user
        // taps.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radio = (RadioButton) radioGroup.findViewById(i);

            mTextTitle.setText(radio.getText());
            // i is the id of the newly checked button; an id outside the four cases changes only
            // the title.
            switch (i) {
                case R.id.checkBox_front:
                    mImageView.setImageResource(imageIds[2]);
                    {
                        mTextDescribe1.setText(textDescribe1[2]);
                        mTextDescribe2.setText(textDescribe2[1]);
                    }
                    break;
                case R.id.checkBox_side:
                    mImageView.setImageResource(imageIds[2]);
                    {
                        mTextDescribe1.setText(textDescribe1[3]);
                        mTextDescribe2.setText(textDescribe2[1]);
                    }
                    break;
                case R.id.checkBox_side_left:
                    mImageView.setImageResource(imageIds[0]);
                    mTextDescribe1.setText(textDescribe1[0]);
                    mTextDescribe2.setText(textDescribe2[0]);
                    break;
                case R.id.checkBox_side_right:
                    mImageView.setImageResource(imageIds[1]);
                    mTextDescribe1.setText(textDescribe1[1]);
                    mTextDescribe2.setText(textDescribe2[0]);
                    break;
            }

        });

        //step1: get position
        mViewModel.liveData_getDsmCameraPositionResult.observe(this, integer -> {
            dismissProgress();

            String strFront = getString(R.string.dsm_position_front);
            String strSide = getString(R.string.dsm_position_side);

            // 1 means front and 2 means side; any other value leaves the checks as they are, and
            // the rotation is fetched in every case.
            if (integer == 1) {
                mCheckBoxFront.setChecked(true);
            } else if (integer == 2) {
                mCheckBoxSide.setChecked(true);
            }
            mViewModel.getChannelRotate(Constant.DSM_RESULT_CHANNEL);
        });

        //step2: position set, then set rotate
        mViewModel.liveData_setDsmCameraPositionResult.observe(this, integer -> {
            // null is the value this observer itself writes back below, so it is skipped.
            if (integer == null) {
                return;
            }
            dismissProgress();
            if (integer == 0) {
                // Rotation code: left gives 3, right gives 1, front or plain side gives 0.
                // Example: with side left checked, next sends position 2, and a zero reply here
                // sends rotation 3.
                int rotate = 0;
                if (mCheckBoxSideLeft.isChecked()) {
                    rotate = 3;
                } else if (mCheckBoxSideRight.isChecked()) {
                    rotate = 1;
                }
                //set rotate
                mViewModel.setChannelRotate(Constant.DSM_RESULT_CHANNEL, rotate);
            } else {
                // A non-zero result is an error code turned into a message string by
                // ErrorCode.parseCode, and no rotation is sent.
                Toast.makeText(this, getString(ErrorCode.parseCode(integer)), Toast.LENGTH_SHORT).show();
            }
            mViewModel.liveData_setDsmCameraPositionResult.setValue(null);
        });

        //step3: get rotate
        mViewModel.liveData_getChannelRotate.observe(this, integer -> {
            if (integer == null) {
                return;
            }

            // Rotation 1 checks right and 3 checks left, matching the codes sent in step2; 0
            // leaves the front or side check from step1 in place.
            if (integer == 1) {
                mCheckBoxSideRight.setChecked(true);
            } else if (integer == 3) {
                mCheckBoxSideLeft.setChecked(true);
            }
            mViewModel.liveData_getChannelRotate.setValue(null);
        });

        //step4: rotate set, then open preview
        mViewModel.liveData_setChannelRotate.observe(this, integer -> {
            if (integer == null) {
                return;
            }
            dismissProgress();
            // Only a zero result opens the preview, with the channel passed along as the channel
            // extra.
            if (integer == 0) {
                Toast.makeText(this, getString(R.string.calibration_success), Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(this, Dsm_3_PreviewActivity.class);
                intent.putExtra("channel", Constant.DSM_RESULT_CHANNEL);
                startActivity(intent);

            } else {
                Toast.makeText(this, getString(ErrorCode.parseCode(integer)), Toast.LENGTH_SHORT).show();
            }

            mViewModel.liveData_setChannelRotate.setValue(null);
        });

        // Called after all observers are registered, so the step1 reply and the step3 reply it
        // leads to are both handled.
        mViewModel.getCameraPosition(Constant.DSM_RESULT_CHANNEL);
    }

    /**
     * Reached through the click listeners set up in the view binding; exit and previous ids come
     * from the smartpad R class, next from the direct R class.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            case R.id.btn_next:
                showProgress();
                // Position code: 1 for front, 2 for side, left or right, 0 when nothing is
                // checked. The reply arrives in the step2 observer, which hides the progress shown
                // just above.
                int position = 0;
                if (mCheckBoxFront.isChecked()) {
                    position = 1;
                } else if (mCheckBoxSide.isChecked() || mCheckBoxSideLeft.isChecked() || mCheckBoxSideRight.isChecked()) {
                    position = 2;
                }
                //step2: set position
                mViewModel.setCameraPosition(Constant.DSM_RESULT_CHANNEL, position);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_dsm_3_camera_position;
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
