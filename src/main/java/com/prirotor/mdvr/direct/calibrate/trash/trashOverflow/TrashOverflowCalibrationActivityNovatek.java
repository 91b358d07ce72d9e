/*
 * Variant of the overflow-area calibration screen that lets the user redraw entry 3 of a channel's
 * function list on a snapshot and upload it. It does not show the setup-position choice. initViews
 * reads the intent extras and hides the layout_left panel. doBusiness shows the image, observes
 * the view model's config and save results, and then asks for the config. The loaded setup
 * position is stored in originPosition and sent back unchanged on upload, so only the area and its
 * enable flag can change here.
 */
package com.prirotor.mdvr.direct.calibrate.trash.trashOverflow;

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

public class TrashOverflowCalibrationActivityNovatek extends BaseActivity {

    /**
     * Set from the "channel" extra in initViews, which defaults to 0. Used as the index into the
     * loaded config list.
     */
    int currentChannel = -1;
    @BindView(com.prirotor.mdvr.smartpad.R.id.btn_back)
    Button mBtnBack;
    @BindView(com.prirotor.mdvr.smartpad.R.id.btn_recall)
    Button mBtnRecall;
    @BindView(R.id.btn_redraw)
    Button mBtnRedraw;
    @BindView(R.id.btn_upload)
    Button mBtnUpload;
    @BindView(R.id.text_passage)
    RadioButton mTextPassage;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.text_back)
    RadioButton mTextBack;
    @BindView(R.id.text_front)
    RadioButton mTextFront;
    @BindView(R.id.text_left_side)
    RadioButton mTextLeftSide;
    @BindView(R.id.text_right_side)
    RadioButton mTextRightSide;
    @BindView(R.id.radioGroup_passenger)
    RadioGroup mRadioGroupPassenger;
    List<RadioButton> mRadioButtons;

    /**
     * Setup position read from the loaded config. It is 0 until the config arrives, and that 0 is
     * what upload sends if it never does.
     */
    private int originPosition;


    @Override
    public int bindLayout() {
        // Shares its layout resource with TrashOverflowCalibrationActivity. Parts of that layout
        // that do not apply are hidden in initViews.
        return R.layout.activity_trash_overflow_calibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        snapPath = getIntent().getStringExtra("filePath");

        // Hides the layout_left panel, so the user has no on-screen way to change the setup
        // position in this variant.
        findViewById(R.id.layout_left).setVisibility(View.GONE);
    }


    String snapPath;
    TrashRcsCalibrationViewModel mViewModel;
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;
    @BindView(R.id.img_calibration)
    DotsCalibrationImageView mImageView;
    @BindView(R.id.layout_constraint)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.layout_loadig)
    View mLayoutLoading;
    /**
     * Empty default so redraw and upload have an object before any config arrives. Replaced by the
     * loaded entry 3.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    int currentCheckedRadioIndex = 0;

    @Override
    public void doBusiness(Context mContext) {
        mImageView.setImageResource(snapPath);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, channelConfigs -> {
            // A null config means the fetch failed. The dialog's OK button then closes the screen.
            if (channelConfigs == null) {
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                dialog.setOnOKListener(() -> finish());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show(getSupportFragmentManager(), "tip");
                return;
            }
            // Entry 3 is edited. Index 3 is also the one passed on save.
            HuanweiFunctionArea huanweiparam = channelConfigs.get(currentChannel).getMFunctionList().get(3);
            mHuanweiFunctionArea = huanweiparam;
            // Kept as is instead of being shown with radio buttons, and passed back unchanged by
            // upload.
            this.originPosition = channelConfigs.get(currentChannel).getSetupPosition();

            ConstraintSet set = new ConstraintSet();
            set.clone(mConstraintLayout);
            // Sizes the view with id image to the snapshot's width-to-height ratio, for example
            // "1920:1080", so the view width maps evenly to image pixels.
            set.setDimensionRatio(com.symetia.sdk2.R.id.image, mImageView.getImageWidth() + ":" + mImageView.getImageHeight());
            set.applyTo(mConstraintLayout);

            View v = getWindow().getDecorView();
            // Runs after layout, when getMeasuredWidth holds the real view width that
            // parseToPoints scales to.
            v.post(() -> {
                List<PointF> listPoints = mViewModel.parseToPoints(huanweiparam, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                mImageView.setPoints(listPoints);
            });
        });
        mViewModel.livedata_saveFinished.observe(this, result -> {
            mLayoutLoading.setVisibility(View.GONE);
            // 0 means the save succeeded and turns the drawing green. Any other code only shows
            // the failure toast.
            if (result == 0) {
                mImageView.setPaintColor(ColorSaved);
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // Issued after both observers are registered.
        mViewModel.getHuanweiConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate so the layout's views exist when the fields are bound.
        ButterKnife.bind(this);
    }

    @OnClick({com.prirotor.mdvr.smartpad.R.id.btn_back, com.prirotor.mdvr.smartpad.R.id.btn_recall, R.id.btn_redraw, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_recall:
                // Removes the last drawing step and switches back to the editing colour.
                mImageView.previousStep();
                mImageView.setPaintColor(ColorEdit);

                break;
            case R.id.btn_redraw:
                mImageView.clearAll();
                mImageView.setPaintColor(ColorEdit);
                // Resets the corners of the held area. Upload reads only its enable flag, so these
                // zeros are not what gets saved.
                mHuanweiFunctionArea.setLeftUpX(0);
                mHuanweiFunctionArea.setLeftUpY(0);
                mHuanweiFunctionArea.setLeftDownX(0);
                mHuanweiFunctionArea.setLeftDownY(0);
                mHuanweiFunctionArea.setRightDownX(0);
                mHuanweiFunctionArea.setRightDownY(0);
                mHuanweiFunctionArea.setRightUpX(0);
                mHuanweiFunctionArea.setRightUpY(0);


                break;
            case R.id.btn_upload:
                // Each early return below hides the overlay again. On a save,
                // livedata_saveFinished hides it.
                mLayoutLoading.setVisibility(View.VISIBLE);
                List<PointF> listpoints = mImageView.getPoints();
                // An empty drawing continues on to parse2Entity. Counts other than 0 or 4, for
                // example 2, are rejected here.
                if (listpoints.size() == 0) {
                    //删除区域
                } else if (listpoints.size() != 4) {
                    //画框失败
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }
                // Scales the view points back to image coordinates, the inverse of parseToPoints.
                // A null result is treated as a failed drawing.
                HuanweiFunctionArea saveParam = mViewModel.parse2Entity(listpoints, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                if (saveParam == null) {
                    //画框失败
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }
                // Keeps the enable state from the loaded entry.
                saveParam.setEnable(mHuanweiFunctionArea.getEnable() );
                // Saves entry 3 with the position loaded from config, not one chosen on screen.
                mViewModel.saveHuanweiConfig(currentChannel, 3, saveParam, originPosition);
                break;
        }
    }
}
