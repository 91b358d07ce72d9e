/*
 * Collects the mounting measurements of the ADAS camera in centimetres or inches, checks them
 * against per-unit ranges and sends them to the device through the view model. On the older
 * platform only the height is used. On the new platform the left distance, head width and head
 * length are also shown, filled and checked, and the entity is the N9M20 subtype. Each onStart
 * shows progress and asks for the stored values. The live-data observers fill the form, report the
 * save result, or hide the progress on error, and each resets its value to null so a stale value
 * is not handled twice. An optional spinner reads and writes the lane-departure sensitivity.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.AdasHeightEntity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.AdasHeightEntityN9M20;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.versions.VersionManager;

public class Adas_2_setHeightActivity extends AIbaseActivity {

    EditText mEditTextHeight;
    TextView mTextViewRange;
    RadioButton mRadioButtonCM;
    RadioButton mRadioButtonInch;
    Button mButtonEg;

    EditText mEditTextMargin;
    TextView mTextViewRangeLeftDistnece;
    TextView mTextViewRangeCarWidth;
    EditText mEditTextWidth;
    TextView mTextViewRangeHeadLength;
    EditText mEditTextHeadLength;
    ImageView imageEg;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    RadioGroup mRadioGroup;

    // Row 0 holds the centimetre range, row 1 the inch range
    int[][] leftDistenceRangeCm_Inch = {{40, 450}, {16, 177}};
    int[][] heightRangeCm_Inch = {{50, 700}, {20, 275}};

    /**
     * Bounds are inclusive and are checked only when next is clicked; rangeChange shows the same
     * pairs as labels.
     */
    int[][] headWidthRangeCm_Inch = {{140, 900}, {56, 354}};
    int[][] headLengthRangeCm_Inch = {{0, 300}, {0, 118}};

    AppCompatSpinner mSpinner;
    Group mGroupLdw;

    AdasHeightEntity mAdasHeightEntity;
    Group mGroupPosition;
    RadioButton mRadioButtonForward;
    RadioButton mRadioButtonBackward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_2_height;
    }

    @Override
    public void initViews(View... views) {
        // With this flag off, the height is always saved as the forward height when next is
        // clicked.
        if (!VersionManager.preview_showForwardBackwardADAS) {
            mRadioButtonForward.setVisibility(View.GONE);
            mRadioButtonBackward.setVisibility(View.GONE);
            findViewById(R.id.text_position).setVisibility(View.GONE);
        }
        // Runs for programmatic setChecked calls too, such as the unit set from device data in
        // doBusiness. Those update the range labels but do not convert, because the button is not
        // pressed.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == com.prirotor.mdvr.smartpad.R.id.checkBox_cm) {
                rangeChange(0);
                // Only convert the entered values when the user changed the unit
                if (group.findViewById(checkedId).isPressed()) {
                    allToCm();
                }
            } else {
                rangeChange(1);
                if (group.findViewById(checkedId).isPressed()) {
                    allToInch();
                }
            }
        });
        // The position group is for the new platform only; there the example-page button is hidden
        // instead.
        if (!GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
            mGroupPosition.setVisibility(View.GONE);
        } else {
            mButtonEg.setVisibility(View.GONE);
        }
        // Spinner positions 0 to 2 stand for sensitivity levels 1 to 3.
        String[] ldwStrings = {getString(R.string.Low), getString(R.string.Middle), getString(R.string.High)};
        ldwArrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_textview, ldwStrings);

        mSpinner.setAdapter(ldwArrayAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips a position that is already selected, which also covers the callback fired
                // for position 0 when the adapter is set.
                if (position == ldwSelectedIndex) return;
                ldwSelectedIndex = position;
                // Sends the level as position + 1, so choosing Middle (position 1) sends 2.
                mViewModel.setLDWSensitivity(5, position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mViewModel.liveData_getChannelSensitivity.observe(this, integer -> {
            if (integer == null) return;
            // Values outside 1 to 3 are ignored and are not cleared from the live data.
            if (integer >= 1 && integer <= 3) {
                int index = integer - 1;
                // A changed selection fires onItemSelected, which does not send back a value the
                // device already holds.
                ldwSelectedIndex = index;
                mSpinner.setSelection(index);
                // Cleared so the observer returns early when the stale value is delivered again.
                mViewModel.liveData_getChannelSensitivity.setValue(null);
            }
        });
        // Sensitivity is read from the device only when its controls are shown.
        if (VersionManager.preview_showAdas_LDW) {
            mGroupLdw.setVisibility(View.VISIBLE);
            mViewModel.getLDWSensitivity(5);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Fills the form from the device; its setChecked calls also set the matching range labels
        // through the radio-group listener.
        mViewModel.liveData_getAdasHeigth.observe(this, adasHeightEntity -> {
            if (adasHeightEntity == null) return;
            dismissProgress();
            // Unit 0 means centimetres; any other value selects inches.
            if (adasHeightEntity.getHeightUnit() == 0) {
                mRadioButtonCM.setChecked(true);
            } else {
                mRadioButtonInch.setChecked(true);
            }
            this.mEditTextHeight.setText("" + adasHeightEntity.getHeight());
            // The cast needs the N9M20 subtype, which the view model must deliver on the new
            // platform or a ClassCastException follows.
            if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                this.mEditTextWidth.setText("" + ((AdasHeightEntityN9M20) adasHeightEntity).getCarHeadWidth());
                this.mEditTextMargin.setText("" + ((AdasHeightEntityN9M20) adasHeightEntity).getLeftDistence());
                this.mEditTextHeadLength.setText("" + ((AdasHeightEntityN9M20) adasHeightEntity).getCarHeadLength());
            }
            mViewModel.liveData_getAdasHeigth.setValue(null);
        });
        // A result of 0 means the values were saved; any other code is an error.
        mViewModel.liveData_setIpcHeigthResult.observe(this, ipcHeigthResult -> {
            if (ipcHeigthResult == null) return;
            dismissProgress();
            if (ipcHeigthResult == 0) {
                // With this flag on, the learn page is skipped and the preview opens for the ADAS
                // channel, with the calibration state set to ADAS first.
                if (VersionManager.preview_adas_calibrate_remove_learn_page) {
                    Constant.CurrentAiCalibrationSate = Constant.AiCalibrationState.ADAS;
                    Intent preview = new Intent(Adas_2_setHeightActivity.this, Adas_4_PreviewActivity.class);
                    preview.putExtra("channel", Constant.ADAS_CHANNEL);
                    startActivity(preview);
                } else {
                    Intent intent = new Intent(this, Adas_3_learnMoreActivity.class);
                    startActivity(intent);
                }
            } else {
                // ErrorCode.parseCode turns the device code into a string resource id for the
                // toast.
                Toast toast = Toast.makeText(mContext.getApplicationContext(), getString(ErrorCode.parseCode(ipcHeigthResult)), Toast.LENGTH_SHORT);
                toast.show();
            }
            mViewModel.liveData_setIpcHeigthResult.setValue(null);
        });
        // Any error only hides the progress dialog; the form keeps what the user entered.
        mViewModel.liveData_onError.observe(this, code -> {
            dismissProgress();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to this page, for example back from preview, so the fields are
        // refilled from the device and unsaved edits are replaced.
        showProgress();
        mViewModel.getAdasSetupHeight();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_eg:
                Intent exampleIntent = new Intent(this, Adas_2_ImageExampleActivity.class);
                startActivity(exampleIntent);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
            // Checks run in order (empty fields, height, left distance, width, head length), and
            // the first failure shows a toast and stops before anything is sent.
            case R.id.btn_next:
                String height = mEditTextHeight.getText().toString();
                String carWidth = mEditTextWidth.getText().toString();
                String length = mEditTextHeadLength.getText().toString();
                String leftDistance = mEditTextMargin.getText().toString();
                // A plain entity is enough on the old platform; on the new one it is replaced by
                // the N9M20 subtype, which has the extra fields.
                AdasHeightEntity heightEntity = new AdasHeightEntity();
                if (!GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                    if (TextUtils.isEmpty(height)) {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_value), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                } else {
                    heightEntity = new AdasHeightEntityN9M20();
                    if (TextUtils.isEmpty(height) || TextUtils.isEmpty(carWidth) || TextUtils.isEmpty(length) || TextUtils.isEmpty(leftDistance)) {
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_value), Toast.LENGTH_SHORT);
                        toast.show();
                        return;
                    }
                }
                // 0 for centimetres, 1 for inches, used as the row in each range table.
                int isInch = mRadioButtonInch.isChecked() ? 1 : 0;
                int[] heightRange = heightRangeCm_Inch[isInch];
                int[] leftDistenceRange = leftDistenceRangeCm_Inch[isInch];
                int[] headWidthRange = headWidthRangeCm_Inch[isInch];
                int[] headLengthRange = headLengthRangeCm_Inch[isInch];
                // parseInt throws on text that is not a whole number, such as "1.5".
                int height_i = Integer.parseInt(height);
                // Inclusive: in centimetres 50 and 700 pass and 701 fails; in inches the limit is
                // 275.
                if (height_i > heightRange[1] || height_i < heightRange[0]) {
                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT);
                    toast.show();
                    mEditTextHeight.setError(getString(R.string.please_input_the_right_value));
                    return;
                } else {
                    // The height goes to the forward or backward field based on the position
                    // choice; if neither button is checked, no height is set.
                    if (!VersionManager.preview_showForwardBackwardADAS) {
                        heightEntity.setHeight(height_i);
                    } else if (mRadioButtonForward.isChecked()) {
                        heightEntity.setHeight(height_i);
                    } else if (mRadioButtonBackward.isChecked()) {
                        heightEntity.setBackwardAdasHeight(height_i);
                    }
                    // The unit sent is the one shown now, so it matches the ranges just checked.
                    heightEntity.setHeightUnit(mRadioButtonCM.isChecked() ? 0 : 1);
                    if (GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion()) {
                        // All three values are parsed before any of them is range-checked, so bad
                        // text in any one throws first.
                        int ldistance = Integer.parseInt(leftDistance);
                        int width = Integer.parseInt(carWidth);
                        int lenth = Integer.parseInt(length);
                        if (ldistance > leftDistenceRange[1] || ldistance < leftDistenceRange[0]) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT);
                            toast.show();
                            mEditTextMargin.setError(getString(R.string.please_input_the_right_value));
                            return;
                        }
                        if (width > headWidthRange[1] || width < headWidthRange[0]) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT);
                            toast.show();
                            mEditTextWidth.setError(getString(R.string.please_input_the_right_value));
                            return;
                        }
                        if (lenth > headLengthRange[1] || lenth < headLengthRange[0]) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT);
                            toast.show();
                            mEditTextHeadLength.setError(getString(R.string.please_input_the_right_value));
                            return;
                        }
                        ((AdasHeightEntityN9M20) heightEntity).setLeftDistence(ldistance);
                        ((AdasHeightEntityN9M20) heightEntity).setCarHeadWidth(width);
                        ((AdasHeightEntityN9M20) heightEntity).setCarHeadLength(lenth);
                    }
                }
                // Hidden again by the save-result or error observer once the device answers.
                showProgress();
                mViewModel.setAdasHeight(heightEntity);

                break;
            // A separate button opens the same spinner's dropdown.
            case R.id.btn_spinner_ldw_sensitivity:
                mSpinner.performClick();
                break;
        }
    }

    ArrayAdapter<String> ldwArrayAdapter;
    /**
     * Starts at 0 to match the spinner's first position, so the initial selection does not send a
     * value.
     */
    private int ldwSelectedIndex = 0;

    /**
     * Each non-empty field must hold a whole number, since it is parsed. Each value is rounded on its
     * own, so switching units back and forth can drift: 100 cm becomes 39 in, which becomes 99 cm.
     */
    private void allToInch() {
        String height = mEditTextHeight.getText().toString();
        String width = mEditTextWidth.getText().toString();
        String length = mEditTextHeadLength.getText().toString();
        String ldistance = mEditTextMargin.getText().toString();

        // Left distance goes to mEditTextMargin; the same field pairing is used when the form is
        // filled from the device.
        this.mEditTextHeight.setText(inchText(height));
        this.mEditTextWidth.setText(inchText(width));
        this.mEditTextMargin.setText(inchText(ldistance));
        this.mEditTextHeadLength.setText(inchText(length));
    }

    /**
     * Empty text is returned unchanged, so a blank field stays blank instead of failing to parse.
     */
    private String inchText(String cm) {
        return TextUtils.isEmpty(cm) ? cm : "" + toInch(Integer.parseInt(cm));
    }

    private String cmText(String inch) {
        return TextUtils.isEmpty(inch) ? inch : "" + toCm(Integer.parseInt(inch));
    }

    /**
     * Reverses allToInch for each field; rounding can make a value differ from what was typed
     * before.
     */
    private void allToCm() {
        String height = mEditTextHeight.getText().toString();
        String width = mEditTextWidth.getText().toString();
        String length = mEditTextHeadLength.getText().toString();
        String ldistance = mEditTextMargin.getText().toString();

        this.mEditTextHeight.setText(cmText(height));
        this.mEditTextWidth.setText(cmText(width));
        this.mEditTextMargin.setText(cmText(ldistance));
        this.mEditTextHeadLength.setText(cmText(length));
    }


    /**
     * Rounds to the nearest inch; for example, 450 cm / 2.54 = 177.17, giving 177, the
     * left-distance maximum in inches.
     */
    private int toInch(int cm) {
        return Math.round(cm / 2.54f);
    }

    /**
     * Rounds to the nearest centimetre; for example, 20 in × 2.54 = 50.8, giving 51.
     */
    private int toCm(int inch) {
        return Math.round(inch * 2.54f);
    }

    /**
     * Writes each label as "(min-max)"; with 1, the height label reads "(20-275)".
     */
    private void rangeChange(int isInch) {
        this.mTextViewRange.setText("(" + heightRangeCm_Inch[isInch][0] + "-" + heightRangeCm_Inch[isInch][1] + ")");
        this.mTextViewRangeLeftDistnece.setText("(" + leftDistenceRangeCm_Inch[isInch][0] + "-" + leftDistenceRangeCm_Inch[isInch][1] + ")");
        this.mTextViewRangeCarWidth.setText("(" + headWidthRangeCm_Inch[isInch][0] + "-" + headWidthRangeCm_Inch[isInch][1] + ")");
        this.mTextViewRangeHeadLength.setText("(" + headLengthRangeCm_Inch[isInch][0] + "-" + headLengthRangeCm_Inch[isInch][1] + ")");
    }
}
