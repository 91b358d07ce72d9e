/*
 * Lets the user view and edit installation parameters (height, x0 and the da to lc presets) for
 * the left or right side of a vehicle, and sends them back through the view model. doBusiness
 * requests the current entity, and its observer stores it in mC53HeightEntity, applies the C46
 * variant when the intent extra PARAM_ACTIVITY_TYPE is 1, then fills the screen via
 * updateVehicleView, updateAlgorithmView and updateUnitView. The popups change the side, algorithm
 * or unit flags and rerun those update methods, and a unit change converts the fields between
 * centimetres and inches. save checks the visible, enabled fields against the range table for the
 * current unit, writes them into the shared entity and posts it, and a second observer reports the
 * result.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDEntity;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.view.CustomPopuWindow;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

/**
 * All state lives in the fields below and is mutated in place by the popups and by save, so the
 * screen and mC53HeightEntity must be kept in step through the update methods.
 */
public class C53CalibrateParamActivity extends AIbaseActivity {
    @BindView(R.id.x0_right)
    ImageView ivx0;
    @BindView(R.id.tv_x0_title)
    TextView sideTitleTextView;
    @BindView(R.id.tv_side_status)
    TextView sideStatuesTextView;
    @BindView(R.id.tv_top_title)
    TextView topTitleTextView;
    @BindView(R.id.tv_top_status)
    TextView topStatuesTextView;
    @BindView(R.id.et_x0)
    EditText etX0;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_da)
    EditText etDa;
    @BindView(R.id.et_db)
    EditText etDb;
    @BindView(R.id.et_dc)
    EditText etDc;
    @BindView(R.id.et_dd)
    EditText etDd;
    @BindView(R.id.et_la)
    EditText etLa;
    @BindView(R.id.et_lb)
    EditText etLb;
    @BindView(R.id.et_lc)
    EditText etLc;

    /**
     * tvRanges and mEditTexts list their views in the same order, so index i in both arrays and
     * row i of mParamRangeCM and mParamRangeInch describe the same field: 0 height, 1 x0, 2 da
     * through 8 lc.
     */
    @BindViews({R.id.tv_height_range, R.id.tv_x0_range, R.id.tv_da_range, R.id.tv_db_range, R.id.tv_dc_range,
            R.id.tv_dd_range, R.id.tv_la_range, R.id.tv_lb_range, R.id.tv_lc_range})
    TextView tvRanges[];
    @BindViews({R.id.et_height, R.id.et_x0, R.id.et_da, R.id.et_db, R.id.et_dc, R.id.et_dd, R.id.et_la, R.id.et_lb, R.id.et_lc})
    EditText mEditTexts[];

    @BindView(R.id.tv_algorithm_type_title)
    TextView tvAlgorithmTypeTitle;
    @BindView(R.id.tv_algorithm_type)
    TextView tvAlgorithmType;
    @BindView(R.id.btn_algorithm_type)
    ImageButton btnAlgorithmType;

    @BindView(R.id.tv_vehicle_type_title)
    TextView tvVehicleTypeTitle;
    @BindView(R.id.tv_vehicle_type)
    TextView tvVehicleType;
    @BindView(R.id.btn_vehicle_type)
    ImageButton btnVehicleType;

    @BindView(R.id.tv_unit_type)
    TextView tvUnitType;

    @BindView(R.id.iv_bsd)
    ImageView ivBsd;
    @BindView(R.id.iv_install_position)
    ImageView ivInstallPosition;

    @BindView(R.id.btn_restore)
    Button btnRestore;

    /**
     * Is 1 for the C46 layout and 0 otherwise; it is read from the intent only when the first
     * entity arrives, so it is 0 until then.
     */
    int mParamType;
    public static final String PARAM_ACTIVITY_TYPE = "PARAM_ACTIVITY_TYPE";

    private C53HeightEntity mC53HeightEntity;
    /**
     * Rows are {min, max} in centimetres, indexed like mEditTexts; resetC46View overwrites rows 0,
     * 3 and 4 in place.
     */
    private int[][] mParamRangeCM = {
            {100, 800}, {50, 500}, {0, 700},
            {500, 1500}, {0, 1500}, {30, 200},
            {0, 300}, {30, 300}, {2, 50}};
    /**
     * Inch counterpart of mParamRangeCM with the same row order, used whenever mUnit is 1.
     */
    private int[][] mParamRangeInch = {
            {40, 314}, {20, 196}, {0, 275},
            {196, 590}, {0, 590}, {12, 78},
            {0, 118}, {12, 118}, {1, 20}};

    /**
     * True for algorithm type 0 (shown as standard), false for the DVS type; it drives which
     * fields are enabled and which images show.
     */
    private boolean isStandard = true;
    /**
     * 0 means centimetres and 1 means inches, matching the heightUnit value stored in the entity.
     */
    private int mUnit = 0;
    /**
     * Selects index 0 (left) or 1 (right) in the per-side lists of the entity.
     */
    private boolean isLeft = true;
    /**
     * Filled with the display size in initViews; each popup is sized to a fifth of its width and a
     * quarter of its height.
     */
    private Point mScreenPoint = new Point();
    /**
     * Set once bsiss is seen in an entity and never cleared afterwards.
     */
    boolean mHasBSISS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_c53_calibrate_param;
    }

    @Override
    public void initViews(View... view) {
        // Stores the display size used to size the popups.
        getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);
    }

    @Override
    public void doBusiness(Context ctx) {
        showProgress();
        // A login sub-type of 148 makes the screen start on the right side instead of the left.
        if (GlobalDataUtils.getInstance().getLoginResult().getSubType() == 148)
            isLeft = false;
        // Runs on the first load and again after restoreSettings, because both requests answer
        // through this LiveData.
        mViewModel.liveData_getC53Height.observe(this, height -> {
            if (null == height) return;
            dismissProgress();
            mC53HeightEntity = height;
            // The labels written here use the previous mUnit; updateUnitView at the end rewrites
            // them once mUnit and any C46 ranges are set.
            reloadParamRange();
            isStandard = mC53HeightEntity.getAlgorithmType() == 0;
            mUnit = mC53HeightEntity.getHeightUnit();
            mParamType = getIntent().getIntExtra(PARAM_ACTIVITY_TYPE, 0);
            if (mC53HeightEntity.getBsiss() != null)
                mHasBSISS = true;
            // The C46 branch takes priority, so the x0 views are revealed only for the other
            // layout when bsiss exists.
            if (mParamType == 1) {
                resetC46View();
            } else if (mHasBSISS) {
                ivx0.setVisibility(View.VISIBLE);
                findViewById(R.id.tv_x0_range).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_x0_title).setVisibility(View.VISIBLE);
            }
            updateVehicleView();
            updateAlgorithmView();
            updateUnitView(false);
            ivBsd.setVisibility(View.VISIBLE);
            ivInstallPosition.setVisibility(View.VISIBLE);
            // Clearing the value makes the null check skip it if the LiveData delivers it again to
            // a new observer.
            mViewModel.liveData_getC53Height.setValue(null);
        });
        // A code of 0 means success; any other code is turned into a message through
        // ErrorCode.parseCode.
        mViewModel.liveData_setIpcHeigthResult.observe(this, code -> {
            if (null == code) return;
            dismissProgress();
            if (code == 0) {
                ToastUtils.getInstance().showToast(this, getString(R.string.p2_preview_save_success));
            } else {
                Toast.makeText(ctx.getApplicationContext(), getString(ErrorCode.parseCode(code)), Toast.LENGTH_SHORT).show();
            }
            // Cleared for the same reason as the height LiveData, so one result is not shown
            // twice.
            mViewModel.liveData_setIpcHeigthResult.setValue(null);
        });
        // Sends the first request; the progress shown above is dismissed by the height observer.
        mViewModel.getC53SetupHeight(false);
    }

    /**
     * The side and top titles, statuses and all x0 views are visible only when the DVS algorithm
     * is chosen and bsiss exists; otherwise they are set to GONE.
     */
    private void resetC53View() {
        boolean showC53 = !isStandard && mHasBSISS;
        sideTitleTextView.setVisibility(showC53 ? View.VISIBLE : View.GONE);
        sideStatuesTextView.setVisibility(showC53 ? View.VISIBLE : View.GONE);
        topTitleTextView.setVisibility(showC53 ? View.VISIBLE : View.GONE);
        topStatuesTextView.setVisibility(showC53 ? View.VISIBLE : View.GONE);
        ivx0.setVisibility(showC53 ? View.VISIBLE : View.GONE);
        etX0.setVisibility(showC53 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_x0_range).setVisibility(showC53 ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_x0_title).setVisibility(showC53 ? View.VISIBLE : View.GONE);
    }

    /**
     * Narrows the ranges for the C46 layout (height max, and the db and dc rows), forces the DVS
     * algorithm and hides its selector; running it again after a restore writes the same values.
     */
    private void resetC46View() {
        mParamRangeCM[0][1] = 500;
        mParamRangeInch[0][1] = 196;
        mParamRangeCM[3][0] = 300;
        mParamRangeCM[3][1] = 1000;
        mParamRangeCM[4][0] = 0;
        mParamRangeCM[4][1] = 800;
        mParamRangeInch[3][0] = 118;
        mParamRangeInch[3][1] = 393;
        mParamRangeInch[4][0] = 0;
        mParamRangeInch[4][1] = 314;
        isStandard = false;
        btnAlgorithmType.setVisibility(View.GONE);
        findViewById(R.id.height_help_btn).setVisibility(View.GONE);
        tvAlgorithmType.setAlpha(0.5F);
        tvVehicleTypeTitle.setText(R.string.device_type_c46);
        btnRestore.setVisibility(View.VISIBLE);
    }

    @OnClick({com.prirotor.mdvr.smartpad.R.id.btn_back, com.prirotor.mdvr.smartpad.R.id.btn_save,
            R.id.btn_algorithm_type, R.id.btn_vehicle_type,
            R.id.btn_unit_type, R.id.height_help_btn, R.id.btn_restore})
    public void onViewClicked(View view) {
        // btn_back and btn_save are ids from another R class, so they share this switch with the
        // local ids.
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                onBackPressed();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                save();
                break;
            case R.id.btn_restore:
                restoreSettings();
                break;
            case R.id.btn_algorithm_type:
                showAlgorithmPop();
                break;
            case R.id.btn_vehicle_type:
                showVehicleTypePop();
                break;
            case R.id.btn_unit_type:
                showUnitPop();
                break;
            case R.id.height_help_btn:
                showHeightAlert();
                break;
            default:
                break;
        }
    }

    private void showHeightAlert() {
        // Shows a one-button tip about install height; OK only dismisses it.
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
        dialog.setOnOKListener(() -> {
            dialog.dismiss();
        });
        dialog.setGravity(Gravity.LEFT);
        dialog.setTitle("");
        dialog.setShowCancelBtn(false);
        dialog.setContent(getString(R.string.c53_install_height_tip));
        dialog.show(getSupportFragmentManager(), "tip");
    }

    private void restoreSettings() {
        // The reply comes back through the height observer in doBusiness, which reloads every
        // field and overwrites any unsaved edits.
        mViewModel.getC53SetupHeight(true);
    }

    private void showAlgorithmPop() {
        CustomPopuWindow mCustomPopuWindow = new CustomPopuWindow();
        PopupWindow popupWindow = mCustomPopuWindow.customPopuWindow(this,
                mScreenPoint.x / 5,
                mScreenPoint.y / 4,
                R.layout.algorithm_type_pop_window);
        // Each call builds a new popup anchored below the algorithm row, offset 6 pixels down.
        popupWindow.showAsDropDown(findViewById(R.id.algorithm_type), 0, 6);
        mCustomPopuWindow.mCustomView.findViewById(R.id.algorithm_standard_linearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the flag and the view change here; nothing is sent to the device
                        // until save.
                        isStandard = true;
                        popupWindow.dismiss();
                        updateAlgorithmView();
                    }
                }
        );
        mCustomPopuWindow.mCustomView.findViewById(R.id.algorithm_dvs_linearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isStandard = false;
                        popupWindow.dismiss();
                        updateAlgorithmView();
                    }
                }
        );
    }

    private void showUnitPop() {
        CustomPopuWindow mCustomPopuWindow = new CustomPopuWindow();
        PopupWindow popupWindow = mCustomPopuWindow.customPopuWindow(this,
                mScreenPoint.x / 5,
                mScreenPoint.y / 4,
                R.layout.unit_type_pop_window);
        popupWindow.showAsDropDown(findViewById(R.id.unit_type), 0, 6);
        mCustomPopuWindow.mCustomView.findViewById(R.id.unit_cm_linearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Picking the unit already in use returns early, so the values are not
                        // multiplied or divided by 2.54 a second time.
                        if (mUnit == 0)
                            return;
                        mUnit = 0;
                        updateUnitView(true);
                    }
                }
        );
        mCustomPopuWindow.mCustomView.findViewById(R.id.unit_inches_linearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (mUnit == 1)
                            return;
                        mUnit = 1;
                        updateUnitView(true);
                    }
                }
        );
    }

    private void showVehicleTypePop() {
        CustomPopuWindow mCustomPopuWindow = new CustomPopuWindow();
        PopupWindow popupWindow = mCustomPopuWindow.customPopuWindow(this,
                mScreenPoint.x / 5,
                mScreenPoint.y / 4,
                R.layout.vehicle_type_pop_window);
        popupWindow.showAsDropDown(findViewById(R.id.vehicle_type), 0, 6);

        TextView left = (TextView) mCustomPopuWindow.mCustomView.findViewById(R.id.choose_left_pop);
        TextView right = (TextView) mCustomPopuWindow.mCustomView.findViewById(R.id.choose_right_pop);

        // In the C46 layout the two choices take the C46 labels instead of the defaults.
        if (mParamType == 1) {
            left.setText(R.string.left_lookingdown_bsd_c46);
            right.setText(R.string.right_lookingdown_bsd_c46);
        }
        mCustomPopuWindow.mCustomView.findViewById(R.id.vehicle_left_linearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Choosing the current side does nothing; switching side reloads the
                        // fields from the entity for that side, discarding edits that were not
                        // saved.
                        if (isLeft)
                            return;
                        isLeft = true;
                        updateVehicleView();
                        updateAlgorithmView();
                    }
                }
        );
        mCustomPopuWindow.mCustomView.findViewById(R.id.vehicle_right_linearLayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!isLeft)
                            return;
                        isLeft = false;
                        updateVehicleView();
                        updateAlgorithmView();
                    }
                }
        );
    }

    /**
     * Rewrites every range label for the current unit, visible or not.
     */
    private void reloadParamRange() {
        for (int i = 0; i < mEditTexts.length; i++) {
            setParamRange(i);
        }
    }

    /**
     * Every field is converted, hidden and disabled ones included. A field that holds no integer
     * (an empty one) is left as it is.
     */
    private void changeParamValue() {
        for (int i = 0; i < mEditTexts.length; i++) {
            EditText editText = mEditTexts[i];
            int currentNumber;
            try {
                // The field text is read in the old unit, since mUnit has already been switched
                // before this runs.
                currentNumber = Integer.parseInt(editText.getText().toString());
            } catch (NumberFormatException e) {
                continue;
            }
            float currentUnit;
            if (mUnit == 0) {//to cm
                // Inches to centimetres, then clamped to the row: 100 inches in the height row
                // gives 254.0, which lies inside 100 to 800.
                currentUnit = currentNumber * 2.54f;
                int minValue = mParamRangeCM[i][0];
                int maxValue = mParamRangeCM[i][1];
                if (currentUnit < minValue)
                    currentUnit = minValue;
                if (currentUnit > maxValue)
                    currentUnit = maxValue;
            } else {//to inch
                // Centimetres to inches, then clamped: 300 cm in the height row gives 118.11,
                // inside 40 to 314.
                currentUnit = currentNumber / 2.54f;
                int minValue = mParamRangeInch[i][0];
                int maxValue = mParamRangeInch[i][1];
                if (currentUnit < minValue)
                    currentUnit = minValue;
                if (currentUnit > maxValue)
                    currentUnit = maxValue;
            }
            // Adding 0.5 before the int cast rounds to nearest for these non-negative values, so
            // 118.11 becomes 118 and 254.0 stays 254.
            editText.setText(String.valueOf((int) (currentUnit + 0.5)));
        }
        // Vehicle dimensions and the current side's corner points are converted only for the
        // non-C46 layout with DVS; unlike the fields they are not clamped.
        if (mParamType == 0 && !isStandard) {
            int length = mC53HeightEntity.getCarLength();
            int width = mC53HeightEntity.getCarWidth();
            int headLength = mC53HeightEntity.getCarHeadLength();
            int sideIndex = isLeft ? 0 : 1;//左边或者右边
            mC53HeightEntity.setCarLength(convertToCurrentUnit(length));
            mC53HeightEntity.setCarWidth(convertToCurrentUnit(width));
            mC53HeightEntity.setCarHeadLength(convertToCurrentUnit(headLength));
            // Only bsist is null-checked here, yet bsiss is read too, so both lists must be
            // present together with an entry for the side.
            if (mC53HeightEntity.getBsist() != null) {
                int x1 = mC53HeightEntity.getBsist().get(sideIndex).getX1();
                int y1 = mC53HeightEntity.getBsist().get(sideIndex).getY1();
                int x3 = mC53HeightEntity.getBsiss().get(sideIndex).getX3();
                int y3 = mC53HeightEntity.getBsiss().get(sideIndex).getY3();
                mC53HeightEntity.getBsist().get(sideIndex).setX1(convertToCurrentUnit(x1));
                mC53HeightEntity.getBsist().get(sideIndex).setY1(convertToCurrentUnit(y1));
                mC53HeightEntity.getBsiss().get(sideIndex).setX3(convertToCurrentUnit(x3));
                mC53HeightEntity.getBsiss().get(sideIndex).setY3(convertToCurrentUnit(y3));
            }
        }
    }

    /**
     * Converts toward mUnit and rounds: with mUnit 1, 1000 cm becomes 393.70 + 0.5, cast to 394.
     */
    private int convertToCurrentUnit(int otherUnitValue) {
        float value = 0;
        if (mUnit == 0)//to cm
            value = otherUnitValue * 2.54f;
        else
            value = otherUnitValue / 2.54f;
        return (int) (value + 0.5);
    }

    /**
     * Builds a label such as "(100-800) " followed by the unit string, from the row for this
     * index.
     */
    private void setParamRange(int index) {
        int min = mUnit == 0 ? mParamRangeCM[index][0] : mParamRangeInch[index][0];
        int max = mUnit == 0 ? mParamRangeCM[index][1] : mParamRangeInch[index][1];
        tvRanges[index].setText("(" + min + "-" + max + ") " + getString(mUnit == 0 ? R.string.cm : R.string.inches));
    }

    /**
     * Sets the side's images and type text first, then fills the fields from the entity; the early
     * return below leaves the fields as they were.
     */
    private void updateVehicleView() {
        int sideIndex;
        if (isLeft) {
            if (mParamType == 1)
                ivBsd.setImageResource(R.drawable.c46_left_car);
            else {
                ivBsd.setImageResource(R.drawable.c53_left_car);
                ivx0.setImageResource(R.drawable.x0_left);
            }
            if (mParamType == 1)
                tvVehicleType.setText(R.string.left_lookingdown_bsd_c46);
            else
                tvVehicleType.setText(R.string.left_lookingdown_bsd);
            sideIndex = 0;
        } else {
            if (mParamType == 1)
                ivBsd.setImageResource(R.drawable.c46_right_car);
            else {
                ivBsd.setImageResource(R.drawable.c53_right_car);
                ivx0.setImageResource(R.drawable.x0_right);
            }
            if (mParamType == 1)
                tvVehicleType.setText(R.string.right_lookingdown_bsd_c46);
            else
                tvVehicleType.setText(R.string.right_lookingdown_bsd);
            sideIndex = 1;
        }
        // Without presets nothing below is read, so the height and preset fields keep their
        // previous text.
        if (mC53HeightEntity.getBSDPRE() == null || mC53HeightEntity.getBSDPRE().isEmpty()) return;
        // The height always comes from BSDT at index 0 or 1, before any C46 shift, so BSDT must
        // hold an entry for the side.
        int height = mC53HeightEntity.getBSDT().get(sideIndex).getBsdHeight();
        // With at least four presets the C46 layout uses entries 2 and 3, so the left side reads
        // index 2 and the right side index 3.
        if (mParamType == 1 && mC53HeightEntity.getBSDPRE().size() >= 4)
            sideIndex += 2;
        C53HeightEntity.BsdPreset bsdPreset = mC53HeightEntity.getBSDPRE().get(sideIndex);
        etHeight.setText(height + "");

        // sideIndex is not shifted in this layout, so x0 and both calibration statuses come from
        // entry 0 or 1 of bsist and bsiss.
        if (mParamType == 0 && mC53HeightEntity.getBsist() != null) {
            etX0.setVisibility(View.VISIBLE);
            etX0.setText(mC53HeightEntity.getBsist().get(sideIndex).getSbcd() + "");
            int status = mC53HeightEntity.getBsist().get(sideIndex).getCalibrateStatus();
            topStatuesTextView.setText(getString(ErrorCode.analyseCalibrateStatus(status)));
            status = mC53HeightEntity.getBsiss().get(sideIndex).getCalibrateStatus();
            sideStatuesTextView.setText(getString(ErrorCode.analyseCalibrateStatus(status)));
        }

        etDa.setText(bsdPreset.getDa() + "");
        etDb.setText(bsdPreset.getDb() + "");
        etDc.setText(bsdPreset.getDc() + "");
        etDd.setText(bsdPreset.getDd() + "");
        etLa.setText(bsdPreset.getLa() + "");
        etLb.setText(bsdPreset.getLb() + "");
        etLc.setText(bsdPreset.getLc() + "");
    }

    /**
     * For the non-C46 layout the x0 and status views are reset first, so the standard branch can
     * still hide the x0 image afterwards.
     */
    private void updateAlgorithmView() {
        if (mParamType == 0)
            resetC53View();
        if (isStandard) {
            ivx0.setVisibility(View.GONE);
            tvAlgorithmType.setText(R.string.standard);
            // lc is disabled in the standard algorithm, so save skips its range check, but
            // saveBsdPre still parses it and the field must hold an integer.
            etLc.setEnabled(false);
            etLc.setAlpha(0.5f);
            if (isLeft)
                if (mParamType == 1)
                    ivInstallPosition.setImageResource(R.drawable.c46_standard_left);
                else
                    ivInstallPosition.setImageResource(R.drawable.c53_standard_left);
            else if (mParamType == 1)
                ivInstallPosition.setImageResource(R.drawable.c46_standard_right);
            else
                ivInstallPosition.setImageResource(R.drawable.c53_standard_right);
        } else {
            tvAlgorithmType.setText(R.string.dvs);
            etLc.setEnabled(true);
            etLc.setAlpha(1.0f);
            if (isLeft)
                if (mParamType == 1)
                    ivInstallPosition.setImageResource(R.drawable.c46_dvs_left);
                else
                    ivInstallPosition.setImageResource(R.drawable.c53_dvs_left);
            else if (mParamType == 1)
                ivInstallPosition.setImageResource(R.drawable.c46_dvs_right);
            else
                ivInstallPosition.setImageResource(R.drawable.c53_dvs_right);
        }
    }

    /**
     * Passing true converts the field values; the first load passes false because the values
     * already arrive in the stored unit.
     */
    private void updateUnitView(boolean isTransformUnit) {
        if (mUnit == 0)//cm
            tvUnitType.setText(R.string.cm);
        else
            tvUnitType.setText(R.string.inches);
        reloadParamRange();
        if (isTransformUnit) {
            changeParamValue();
        }
    }

    /**
     * Each of the seven preset fields is parsed with Integer.parseInt, so any field that is not an
     * integer throws here.
     */
    private void saveBsdPre(C53HeightEntity.BsdPreset bsdPreset) {
        bsdPreset.setDa(Integer.parseInt(etDa.getText().toString()));
        bsdPreset.setDb(Integer.parseInt(etDb.getText().toString()));
        bsdPreset.setDc(Integer.parseInt(etDc.getText().toString()));
        bsdPreset.setDd(Integer.parseInt(etDd.getText().toString()));
        bsdPreset.setLa(Integer.parseInt(etLa.getText().toString()));
        bsdPreset.setLb(Integer.parseInt(etLb.getText().toString()));
        bsdPreset.setLc(Integer.parseInt(etLc.getText().toString()));
    }

    /**
     * Checks first and writes only after every check passes; the first empty, non-integer or
     * out-of-range field gets an error and nothing is sent.
     */
    private void save() {
        for (int i = 0; i < mEditTexts.length; i++) {
            EditText editText = mEditTexts[i];

            // Disabled and hidden fields are not checked, for example lc in the standard algorithm
            // and x0 when its views are GONE.
            if (!editText.isEnabled())
                continue;
            if (editText.getVisibility() != View.VISIBLE)
                continue;
            if (editText.getText().toString().isEmpty()) {
                editText.setError(getString(R.string.setting_server_param_isEmpty));
                return;
            }
            int min = mUnit == 0 ? mParamRangeCM[i][0] : mParamRangeInch[i][0];
            int max = mUnit == 0 ? mParamRangeCM[i][1] : mParamRangeInch[i][1];
            int currentValue = 0;
            String editValue = editText.getText().toString();
            try {
                currentValue = Integer.parseInt(editValue);
            } catch (NumberFormatException e) {
                editText.setError(getString(R.string.invalid_value));
                return;
            }
            // Bounds are inclusive: in centimetres the height row accepts 100 and 800 but rejects
            // 99 and 801.
            if (currentValue < min || currentValue > max) {
                editText.setError(getString(R.string.invalid_value));
                return;
            }
        }
        // Algorithm type is written as 0 for standard and 1 for DVS, the reverse of how isStandard
        // was read.
        mC53HeightEntity.setAlgorithmType(isStandard ? 0 : 1);
        mC53HeightEntity.setHeightUnit(mUnit);
        int sideIndex = isLeft ? 0 : 1;//左边或者右边
        if (mParamType == 0) {
            // Only the non-C46 layout writes the height into BSDC here; BSDC must have an entry
            // for the side.
            mC53HeightEntity.getBSDC().get(sideIndex).setBsdHeight(Integer.parseInt(etHeight.getText().toString()));
            if (mC53HeightEntity.getBsist() != null) {
                int x0 = Integer.parseInt(etX0.getText().toString());
                // The bsiss copy of x0 is lowered by 2 in centimetres or by 1 in inches, so x0 =
                // 100 cm stores 100 in bsist and 98 in bsiss.
                int mdvr_x0 = mUnit == 0 ? x0 - 2 : x0 - 1;
                mC53HeightEntity.getBsist().get(sideIndex).setSbcd(x0);
                mC53HeightEntity.getBsiss().get(sideIndex).setSbcd(mdvr_x0);
            }
        }
        mC53HeightEntity.setHeightUnit(mUnit);
        // Point lists on every side entry, not just the edited one, are set to null before
        // sending.
        if (mC53HeightEntity.getBSDC() != null) {
            for (C53SideBSDEntity sideBSD : mC53HeightEntity.getBSDC())
                sideBSD.setPointList(null);
        }

        if (mC53HeightEntity.getBSDT() != null) {
            // The height is also written to BSDT for the side, in both layouts, whenever that list
            // exists.
            mC53HeightEntity.getBSDT().get(sideIndex).setBsdHeight(Integer.parseInt(etHeight.getText().toString()));
            for (C53TopBSDEntity topBSD : mC53HeightEntity.getBSDT())
                topBSD.setPointList(null);
        }

        // This matches the index shift in updateVehicleView, so C46 presets are written back to
        // index 2 or 3 when the list is long enough, else to index 0 or 1 as shown.
        if (mParamType == 1 && mC53HeightEntity.getBSDPRE() != null && mC53HeightEntity.getBSDPRE().size() >= 4)
            sideIndex += 2;
        // When the preset list is too short for the index, the presets are not written, but the
        // rest of the entity is still saved.
        if (mC53HeightEntity.getBSDPRE() != null && sideIndex < mC53HeightEntity.getBSDPRE().size())
            saveBsdPre(mC53HeightEntity.getBSDPRE().get(sideIndex));
        // The progress stays until the result observer in doBusiness dismisses it.
        showProgress();
        mViewModel.setC53Height(mC53HeightEntity);
    }
}
