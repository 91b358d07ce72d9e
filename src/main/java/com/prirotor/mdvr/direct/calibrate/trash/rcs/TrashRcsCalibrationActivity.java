/*
 * Edits the stored area of one camera channel in one of two ways chosen by a radio group. For left
 * or right mounting the user draws points on a DotsCalibrationImageView, and for front mounting a
 * default pair of squares is placed on a TrashRcsCalibrationImageView. initViews loads the
 * snapshot into both views, wires the radio group, subscribes to the view model and requests the
 * config. The config reply checks the stored mounting button, which through the radio listener
 * shows the matching views, and after layout turns the stored area into side-view points. Save
 * sends the front view's area with position 3, while Upload converts the drawn side points into an
 * area and sends it with the checked position.
 */
package com.prirotor.mdvr.direct.calibrate.trash.rcs;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.calibrate.trash.TrashRcsCalibrationViewModel;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.util.List;

public class TrashRcsCalibrationActivity extends BaseActivity {

    TrashRcsCalibrationViewModel mViewModel;
    TrashRcsCalibrationImageView mImageFront;
    DotsCalibrationImageView mImageSide;
    Button mBtnExit;
    Button mBtnRedraw;
    Button mBtnBack;
    Button mBtnRecall;
    Button mBtnSave;
    RadioButton mTextLeftSide;
    RadioButton mTextRightSide;
    RadioButton mTextFront;
    Group mGroupSide;
    Group mGroupFront;
    Guideline mGuideline;
    RadioGroup mRadioGroupPassenger;
    Button mBtnUpload;
    /**
     * Set from the "channel" extra (default 0) and used both as the index into the loaded config
     * list and as the channel to save.
     */
    int currentChannel = -1;
    /**
     * Holds function index 1 of this channel once the config loads, and is an empty area before
     * that. Redraw zeroes its corners, and Upload copies its enable flag onto the new area.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();
    int ColorSaved = Color.GREEN;
    /**
     * ColorEdit is the side view's paint colour after redraw or recall.
     */
    int ColorEdit = Color.RED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_rcs_calibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        mImageFront.setImagePath(filePath);
        mImageSide.setImageResource(filePath);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);

        mRadioGroupPassenger.setOnCheckedChangeListener((group, checkedId) -> {
            // Left and right mounting show the same side views; which one was picked only matters
            // at upload, as position 1 or 2.
            if (checkedId == R.id.text_left_side) {
                mGroupFront.setVisibility(View.GONE);
                mGroupSide.setVisibility(View.VISIBLE);


            } else if (checkedId == R.id.text_right_side) {
                mGroupFront.setVisibility(View.GONE);
                mGroupSide.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.text_front) {
                mGroupFront.setVisibility(View.VISIBLE);
                mGroupSide.setVisibility(View.GONE);

                // The front default is two 400-pixel squares inset 50 pixels from the bottom-left
                // and bottom-right corners. For a 1920x1080 snapshot the first spans (50,630) to
                // (450,1030) and the second (1470,630) to (1870,1030).
                int height = mImageFront.getImageHeight();
                int width = mImageFront.getImageWidth();
                HuanweiFunctionArea calibrationAreaNew = new HuanweiFunctionArea();
                calibrationAreaNew.setLeftUpX(50);
                calibrationAreaNew.setLeftUpY(height - 450);
                calibrationAreaNew.setRightUpX(450);
                calibrationAreaNew.setRightUpY(height - 50);

                calibrationAreaNew.setLeftDownX(width - 450);
                calibrationAreaNew.setLeftDownY(height - 450);
                calibrationAreaNew.setRightDownX(width - 50);
                calibrationAreaNew.setRightDownY(height - 50);

                // The OK button reads "1" and Cancel reads "2", and the chosen number is passed as
                // initData's last argument.
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
                dialog.setCancelBtnText("2");
                dialog.setOkBtnText("1");
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.trash_can_calibrate_count_tip));
                dialog.setOnOKListener(() -> {
                    mImageFront.initData(calibrationAreaNew, mImageFront.getWidth(), mImageFront.getHeight(),1);
                    dialog.dismiss();
                });
                dialog.setOnCancelListener(() -> {
                    mImageFront.initData(calibrationAreaNew, mImageFront.getWidth(), mImageFront.getHeight(),2);
                    dialog.dismiss();
                });
                dialog.show(getSupportFragmentManager(),"trash");
            }
        });

        mViewModel.livedata_showError.observe(this, s -> {
            dismissProgress();
            Toast.makeText(getApplication(), s, Toast.LENGTH_SHORT).show();
        });
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, configBeans -> {
            KLog.e("ai", ".initViews() " + configBeans.toString());
            dismissProgress();
            // Assumes the list has an entry at index currentChannel and that this entry has a
            // function at index 1; saving uses the same function index.
            HuanweiFunctionArea functionArea = mHuanweiFunctionArea = configBeans.get(currentChannel).getMFunctionList().get(1);
            int setupPosition = configBeans.get(currentChannel).getSetupPosition();
            // Checking a button fires the radio listener, so a stored position 3 also opens the
            // front count dialog; any other value leaves the buttons as they were.
            if (setupPosition == 1) {
                mTextLeftSide.setChecked(true);
            } else if (setupPosition == 2) {
                mTextRightSide.setChecked(true);
            } else if (setupPosition == 3) {
                mTextFront.setChecked(true);
            }

            // Posted so it runs after layout, when mImageSide's measured width is known;
            // parseToPoints receives that width together with the image width.
            getWindow().getDecorView().post(() -> {
                List<PointF> points = mViewModel.parseToPoints(functionArea, mImageSide.getImageWidth(), mImageSide.getMeasuredWidth());
                mImageSide.setPoints(points);
            });
        });
        showProgress();
        // 0 is success and any other code is reported as failure; livedata_showError also ends the
        // progress.
        mViewModel.livedata_saveFinished.observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }
        });
        mViewModel.getHuanweiConfig();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                finish();
                break;
            // Clears the drawn points and zeroes the remembered area's corners, but nothing is
            // sent until Upload.
            case R.id.btn_redraw:
                mImageSide.clearAll();
                mImageSide.setPaintColor(ColorEdit);
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            // Steps the side drawing back once and keeps drawing in the edit colour.
            case com.prirotor.mdvr.smartpad.R.id.btn_recall:
                mImageSide.previousStep();
                mImageSide.setPaintColor(ColorEdit);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                // Save reads only the front view; a null area makes the button do nothing.
                HuanweiFunctionArea huanweiFunctionArea = mImageFront.getTrashRcsArea();
                if (huanweiFunctionArea == null) {
                    return;
                }
                showProgress();
                // Position 3 is sent whichever radio button is checked.
                mViewModel.saveHuanweiConfig(currentChannel, 1, huanweiFunctionArea, 3);
                break;
            case R.id.btn_upload:
                showProgress();
                List<PointF> points = mImageSide.getPoints();
                // Only zero or exactly four points are accepted; three drawn points, for example,
                // are rejected with a toast before any conversion.
                if (points.size() != 0 && points.size() != 4) {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    return;
                }
                // Uses the same two widths as parseToPoints, and a null result is treated as
                // invalid input.
                HuanweiFunctionArea dataAfterConvert = mViewModel.parse2Entity(points, mImageSide.getImageWidth(), mImageSide.getMeasuredWidth());
                if (dataAfterConvert == null) {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    return;
                }

                // Keeps the enable flag that was loaded with the config.
                dataAfterConvert.setEnable(mHuanweiFunctionArea.getEnable());
                // camera position: 1 left side, 2 right side, 3 front, 0 none
                int cameraPosition = 0;
                if (mTextFront.isChecked()) {
                    cameraPosition = 3;
                } else {
                    if (mTextLeftSide.isChecked()) cameraPosition = 1;
                    else if (mTextRightSide.isChecked()) cameraPosition = 2;
                }
                // The position stays 0 when no radio button is checked.
                mViewModel.saveHuanweiConfig(currentChannel, 1, dataAfterConvert, cameraPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

}
