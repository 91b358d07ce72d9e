/*
 * Lets the user outline one area on a snapshot for a chosen channel and saves it through
 * TrashRcsCalibrationViewModel. doBusiness shows the image, observes the loaded channel
 * configuration, restores the first function's corners onto DotsCalibrationImageView, checks the
 * radio button for the stored setup position, and then requests the configuration. onViewClicked
 * handles back, redraw, undo and upload. Upload turns the drawn points into a HuanweiFunctionArea,
 * keeps the loaded enable flag, reads the position from the radio buttons and saves it. A second
 * observer receives the save result, hides the loading overlay and turns the outline green on
 * success.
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

public class TrashRcspCalibrationActivity extends BaseActivity {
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
     * Holds -1 until initViews overwrites it from the channel extra, which falls back to 0 when
     * absent. It is used both as the index into the loaded configuration list and as the channel
     * on save.
     */
    int currentChannel = -1;
    List<RadioButton> mRadioButtons;
    String snapPath;
    /**
     * Outline colour shown after a successful save. Redraw and previous switch back to ColorEdit,
     * so any later change shows as unsaved.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_passenger_calibration;
    }

    @Override
    public void initViews(View... view) {
        // Both extras are read here and used by doBusiness: snapPath as the image to draw on, and
        // currentChannel to pick the configuration entry.
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");
    }

    /**
     * Starts as an empty area, so an upload pressed before the configuration arrives still has an
     * enable flag to copy. The observer replaces it with the loaded function.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();
    int currentCheckedRadioIndex = 0;

    @Override
    public void doBusiness(Context mContext) {
        mImageView.setImageResource(snapPath);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, huanweiChannelConfigs -> {
            // A null list means loading failed. The non-cancelable dialog closes the screen when
            // OK is pressed, and nothing is drawn.
            if (huanweiChannelConfigs == null) {
                FragmentCommonDialog commonDialog = FragmentCommonDialog.newInstance(false);
                commonDialog.setTitle(getString(R.string.message));
                commonDialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                commonDialog.setOnOKListener(() -> finish());
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show(getSupportFragmentManager(), "tip");
                return;
            }
            // Only the first function of the channel is edited. It is kept in a field because
            // redraw zeroes it and upload copies its enable flag.
            mHuanweiFunctionArea = huanweiChannelConfigs.get(currentChannel).getMFunctionList().get(0);
            // Captured in a local so the posted runnable draws the area from this delivery, even
            // if the field is replaced before it runs.
            HuanweiFunctionArea functionArea = mHuanweiFunctionArea;
            int position = huanweiChannelConfigs.get(currentChannel).getSetupPosition();
            // Setup positions 0, 1 and 2 map to front, left side and right side. Any other value
            // leaves all three unchecked, and upload then sends 0.
            if (position==0){
                mTextFront.setChecked(true);
            }else if (position ==1){
                mTextLeftSide.setChecked(true);
            }else if (position ==2){
                mTextRightSide.setChecked(true);
            }
            // fix the width/height ratio of the image view at runtime
            ConstraintSet set = new ConstraintSet();
            set.clone(mConstraintLayout);
            // Builds a width:height ratio from the image size, for example "1280:720" for a
            // 1280-by-720 image, so the view keeps the snapshot's proportions.
            set.setDimensionRatio(com.symetia.sdk2.R.id.image, (mImageView.getImageWidth()) + ":" + (mImageView.getImageHeight()));
            set.applyTo(mConstraintLayout);

            // Deferred so the measured width is read on a later turn of the main loop, after the
            // constraint change has had a chance to be laid out. The widths passed here are the
            // same pair upload gives to parse2Entity.
            getWindow().getDecorView().post(() -> {

                List<PointF> points = mViewModel.parseToPoints(functionArea, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                mImageView.setPoints(points);
            });
        });

        mViewModel.livedata_saveFinished.observe(this, integer -> {
            mLayoutLoading.setVisibility(View.GONE);
            // 0 means success. Any other code shows the failure toast and leaves the outline in
            // its current colour. The overlay is hidden in both cases, since upload leaves it
            // visible.
            if (integer == 0) {
                mImageView.setPaintColor(ColorSaved);
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });
        // Issued after both observers are attached, so the configuration result reaches the
        // handler above.
        mViewModel.getHuanweiConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler against the window, so it relies on the
        // content view being in place once super.onCreate returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_redraw, R.id.btn_previous, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_redraw:
                // Clears the drawing and zeroes the corners of the kept area. Upload builds a new
                // area from the drawn points and reads only the enable flag from this one.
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
                // Steps the drawing back and returns to the edit colour, so a green saved outline
                // turns red once it is touched.
                mImageView.previousStep();
                mImageView.setPaintColor(ColorEdit);
                break;
            case R.id.btn_upload:
                // The overlay is shown first. Each early return hides it again, and on the save
                // path it stays visible until livedata_saveFinished fires.
                mLayoutLoading.setVisibility(View.VISIBLE);
                List<PointF> points = mImageView.getPoints();
                // Only zero or four points pass. Three points, for example, are rejected here. An
                // empty list is passed to parse2Entity, whose null or non-null result decides what
                // happens next.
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
                    // Copies the loaded enable flag so redrawing the shape does not change whether
                    // the function is on.
                    huanweiFunctionArea.setEnable(mHuanweiFunctionArea.getEnable());
                    int position = 0;
                    if (mTextFront.isChecked()){
                        position = 0;
                    }else if (mTextLeftSide.isChecked()){
                        position = 1;
                    }else if (mTextRightSide.isChecked()){
                        position = 2;
                    }
                    // Passes 0 in the second slot, the same value the observer uses as the
                    // function-list index when loading.
                    mViewModel.saveHuanweiConfig(currentChannel, 0, huanweiFunctionArea, position);
                }
                break;
        }
    }
}
