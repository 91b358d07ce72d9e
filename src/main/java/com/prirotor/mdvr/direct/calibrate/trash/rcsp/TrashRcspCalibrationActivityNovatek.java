/*
 * Same outline-and-save screen as the plain variant, with two differences. initViews hides the
 * layout_left view, and the setup position is neither shown nor chosen. The position read from the
 * loaded configuration is kept in originPosition and sent back unchanged on upload. Loading,
 * drawing, undo, the four-point check and the save-result handling follow the same path: the
 * observer restores the first function's corners, and onViewClicked builds a new
 * HuanweiFunctionArea from the drawn points.
 */
package com.prirotor.mdvr.direct.calibrate.trash.rcsp;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.calibrate.trash.TrashRcsCalibrationViewModel;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

import java.util.List;

public class TrashRcspCalibrationActivityNovatek extends BaseActivity {
    @BindView(R.id.text_passage)
    RadioButton mTextPassage;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.img_calibration)
    DotsCalibrationImageView mImageView;
    @BindView(R.id.layout_constraint)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.layout_loadig)
    View mLayoutLoading;
    @BindView(R.id.text_front)
    RadioButton mTextFront;
    @BindView(R.id.text_left_side)
    RadioButton mTextLeftSide;
    @BindView(R.id.text_right_side)
    RadioButton mTextRightSide;
    @BindView(R.id.radioGroup_passenger)
    RadioGroup mRadioGroupPassenger;
    TrashRcsCalibrationViewModel mViewModel;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_redraw)
    Button mBtnRedraw;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_upload)
    Button mBtnUpload;
    /**
     * Holds -1 until initViews sets it from the channel extra, which defaults to 0. It indexes the
     * configuration list and names the channel on save.
     */
    int currentChannel = -1;
    List<RadioButton> mRadioButtons;
    String snapPath;
    /**
     * Green marks a saved outline. Redraw and previous restore ColorEdit, so edits show as unsaved
     * until the next successful save.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_passenger_calibration;
    }

    @Override
    public void initViews(View... view) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");
        // Hides layout_left. Upload here never reads the position radio buttons and uses
        // originPosition instead.
        findViewById(R.id.layout_left).setVisibility(View.GONE);
    }

    /**
     * A fresh area until the configuration loads, so upload before then copies this object's
     * enable flag.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();
    int currentCheckedRadioIndex = 0;

    @Override
    public void doBusiness(Context mContext) {
        mImageView.setImageResource(snapPath);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, huanweiChannelConfigs -> {
            // A null result shows a dialog that cannot be dismissed by touching outside, and its
            // OK button finishes the activity.
            if (huanweiChannelConfigs == null) {
                FragmentCommonDialog commonDialog = FragmentCommonDialog.newInstance(false);
                commonDialog.setTitle(getString(R.string.message));
                commonDialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                commonDialog.setOnOKListener(() -> finish());
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show(getSupportFragmentManager(), "tip");
                return;
            }
            // Only the first function of the channel is edited. Redraw and upload both reuse this
            // field.
            mHuanweiFunctionArea = huanweiChannelConfigs.get(currentChannel).getMFunctionList().get(0);
            // The posted runnable uses this local, so it draws the area from this delivery even if
            // the field changes later.
            HuanweiFunctionArea functionArea = mHuanweiFunctionArea;
            // Remembered only to be written back on upload. The user cannot change it on this
            // screen.
            originPosition = huanweiChannelConfigs.get(currentChannel).getSetupPosition();

            // fix the width/height ratio of the image view at runtime
            ConstraintSet set = new ConstraintSet();
            set.clone(mConstraintLayout);
            // The ratio string is width:height of the loaded image, for example "1920:1080", so
            // the view keeps the snapshot's shape.
            set.setDimensionRatio(com.symetia.sdk2.R.id.image, (mImageView.getImageWidth()) + ":" + (mImageView.getImageHeight()));
            set.applyTo(mConstraintLayout);

            // Runs on a later turn of the main loop so the measured width reflects the new
            // constraints. That width, together with the image width, is the same pair upload
            // hands to parse2Entity.
            getWindow().getDecorView().post(() -> {

                List<PointF> points = mViewModel.parseToPoints(functionArea, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                mImageView.setPoints(points);
            });
        });

        mViewModel.livedata_saveFinished.observe(this, integer -> {
            mLayoutLoading.setVisibility(View.GONE);
            // Only 0 counts as success and turns the outline green. The loading overlay is hidden
            // whatever the code.
            if (integer == 0) {
                mImageView.setPaintColor(ColorSaved);
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });
        // Requested after both observers are attached, so the configuration reaches the handler
        // above.
        mViewModel.getHuanweiConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the content view to exist once super.onCreate returns, because the bound views are
        // looked up in the window.
        ButterKnife.bind(this);
    }

    /**
     * Stays 0 until the configuration loads, so an upload before then sends position 0.
     */
    private int originPosition;
    @OnClick({R.id.btn_back, R.id.btn_redraw, R.id.btn_previous, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_redraw:
                // Clears the drawing and zeroes the kept area's corners. The saved area is built
                // fresh from points, and only its enable flag comes from the kept one.
                mImageView.clearAll();
                mImageView.setPaintColor(ColorEdit);
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);
                break;
            case R.id.btn_previous:
                // Undoes a step in the view and switches back to the edit colour.
                mImageView.previousStep();
                mImageView.setPaintColor(ColorEdit);
                break;
            case R.id.btn_upload:
                // Every early return below hides the overlay. On the save path it stays visible
                // until the save observer hides it.
                mLayoutLoading.setVisibility(View.VISIBLE);
                List<PointF> points = mImageView.getPoints();
                // Any count other than 0 or 4 is refused. With 0 points, parse2Entity's result
                // decides whether the save goes ahead.
                if (points.size() != 0 && points.size() != 4) {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }
                HuanweiFunctionArea huanweiFunctionArea = mViewModel.parse2Entity(points, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                if (huanweiFunctionArea == null) {
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }else{
                    // Keeps the loaded enable state, then saves with the position read at load
                    // time rather than one chosen on screen.
                    huanweiFunctionArea.setEnable(mHuanweiFunctionArea.getEnable());
                    mViewModel.saveHuanweiConfig(currentChannel, 0, huanweiFunctionArea, originPosition);
                }
                break;
        }
    }
}
