/*
 * Lets the user mark a four-corner area on a camera image for one channel and send it back as that
 * channel's area config. initViews reads the channel and image path from the intent, registers
 * LiveData observers on the view model, shows progress and asks for the config. The config
 * observer sets the radio buttons and, after layout, turns the stored area into on-screen points.
 * onViewClicked handles redraw, undo, close and upload. Upload turns the drawn points back into an
 * area, adds the mounting position and asks the view model to save; the result comes back through
 * the save observer.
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
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.util.List;

public class TrashRcsCalibrationActivityNovatek extends BaseActivity {
    // Views are bound by TrashRcsCalibrationActivityNovatek_ViewBinding
    RadioButton mTextFront;
    RadioButton mTextLeftSide;
    RadioButton mTextRightSide;
    RadioGroup mRadioGroupPassenger;
    Group mGroupFront;
    Button mBtnRecall;
    Button mBtnUpload;
    Group mGroupSide;
    Guideline mGuideline;
    Button mBtnBack;
    Button mBtnExit;
    DotsCalibrationImageView mImageSide;
    Button mBtnSave;
    TrashRcsCalibrationImageView mImageFront;
    Button mBtnRedraw;
    TrashRcsCalibrationViewModel mViewModel;
    /**
     * Stays -1 until initViews reads the intent. It is then used as an index into the config list
     * and as the channel sent on save.
     */
    int currentChannel = -1;
    /**
     * Starts as an empty instance and is replaced by the loaded area. Upload copies only its
     * enable flag, so an upload before the config arrives uses this instance's default.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    int ColorSaved = Color.GREEN;//绿色 结果
    int ColorEdit = Color.RED;//红色 编辑中颜色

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
        // A missing extra gives channel 0.
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        mImageSide.setImageResource(filePath);

        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);

        mRadioGroupPassenger.setOnCheckedChangeListener((group, checkedId) -> {
        });

        mViewModel.livedata_showError.observe(this, message -> {
            dismissProgress();
            Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
        });

        //getConfig
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, list -> {
            KLog.e("ai", ".initViews() " + list.toString());
            dismissProgress();
            // The chained assignment keeps the area in the field for redraw and upload, and in a
            // local for the posted lambda. Function index 1 matches the index passed to
            // saveHuanweiConfig, and currentChannel must be a valid index into the list.
            HuanweiFunctionArea area = mHuanweiFunctionArea = list.get(currentChannel).getMFunctionList().get(1);
            int position = list.get(currentChannel).getSetupPosition();
            // Position codes are 1 left, 2 right and 3 front; any other value leaves the radio
            // buttons as they are.
            if (position == 1) {
                mTextLeftSide.setChecked(true);
            } else if (position == 2) {
                mTextRightSide.setChecked(true);
            } else if (position == 3) {
                mTextFront.setChecked(true);
            }
            // Points depend on the measured view size, so convert after layout
            getWindow().getDecorView().post(() -> {
                List<PointF> points = mViewModel.parseToPoints(area, mImageSide.getImageWidth(), mImageSide.getMeasuredWidth());
                mImageSide.setPoints(points);
            });
        });

        // Only the error or config observer dismisses this progress, and getHuanweiConfig is
        // called only after all observers are registered.
        showProgress();
        mViewModel.livedata_saveFinished.observe(this, integer -> {
            dismissProgress();
            // A result of 0 means the save succeeded; any other value is shown as a failure.
            if (integer == 0) {//成功
                Toast.makeText(getApplication(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
            } else {//失败
                Toast.makeText(getApplication(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }

        });
        mViewModel.getHuanweiConfig();
    }

    @Override
    public void doBusiness(Context context) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_redraw:
                // Clearing the drawing and switching the paint back to the edit color starts a
                // fresh outline.
                mImageSide.clearAll();
                mImageSide.setPaintColor(ColorEdit);

                //重置配置
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);

                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_recall:
                // Removes the last drawn step and keeps drawing in the edit color.
                mImageSide.previousStep();
                mImageSide.setPaintColor(ColorEdit);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:
                finish();
                break;
            case R.id.btn_upload://上传
                showProgress();
                List<PointF> points = mImageSide.getPoints();
                // Only an empty outline or a full four-corner one is accepted; three points, for
                // example, fall to the error toast below.
                if (points.size() == 0 || points.size() == 4) {
                    int imageWidth = mImageSide.getImageWidth();
                    int viewWidth = mImageSide.getMeasuredWidth();
                    // Passes the image width and the measured view width, the same pair
                    // parseToPoints got when loading.
                    HuanweiFunctionArea entity = mViewModel.parse2Entity(points, imageWidth, viewWidth);
                    if (entity == null) {
                        // Null means the points could not be converted. Progress is dismissed, and
                        // return leaves onViewClicked without saving.
                        Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                        dismissProgress();
                        return;
                    }
                    // Carries over the loaded enable flag, since the drawn points give only
                    // corners.
                    entity.setEnable(mHuanweiFunctionArea.getEnable());

                    // The codes mirror those read on load, with 0 when no radio button is checked.
                    int position = 0;//侧0 左1 右2 前3
                    if (mTextFront.isChecked()) {
                        position = 3;
                    } else if (mTextLeftSide.isChecked()) {
                        position = 1;
                    } else if (mTextRightSide.isChecked()) {
                        position = 2;
                    }
                    // Only the save and error observers dismiss the progress shown above.
                    mViewModel.saveHuanweiConfig(currentChannel, 1, entity, position);

                } else {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

}
