/*
 * Lets the user draw or redraw a four-point area for one camera channel on top of a snapshot
 * image, and upload it as entry 3 of that channel's function list. initViews reads the channel
 * index and snapshot path from the intent. doBusiness shows the image, subscribes to the view
 * model's config and save results, and then requests the config. When the config arrives, the
 * activity checks the radio button for the stored setup position and scales the stored area to
 * view points. Upload converts the drawn points back to image coordinates and saves them together
 * with the currently checked position.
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

public class TrashOverflowCalibrationActivity extends BaseActivity {

    /**
     * Stays -1 until initViews runs and is then used as the index into the loaded channel config
     * list.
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

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_overflow_calibration;
    }

    @Override
    public void initViews(View... views) {
        // A missing "channel" extra gives 0.
        currentChannel = getIntent().getIntExtra("channel", 0);
        // Read here so that doBusiness can load it into the image view.
        snapPath = getIntent().getStringExtra("filePath");
    }


    String snapPath;
    TrashRcsCalibrationViewModel mViewModel;
    /**
     * Green marks a drawn area that matches what was saved, and red marks an area being edited.
     */
    int ColorSaved = Color.GREEN;
    int ColorEdit = Color.RED;
    @BindView(R.id.img_calibration)
    DotsCalibrationImageView mImageView;
    @BindView(R.id.layout_constraint)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.layout_loadig)
    View mLayoutLoading;
    /**
     * Starts as an empty area so that redraw still has an object to reset before the config
     * arrives. It is replaced by the loaded entry later.
     */
    HuanweiFunctionArea mHuanweiFunctionArea = new HuanweiFunctionArea();

    int currentCheckedRadioIndex = 0;

    @Override
    public void doBusiness(Context mContext) {
        mImageView.setImageResource(snapPath);
        mViewModel = ViewModelProviders.of(this).get(TrashRcsCalibrationViewModel.class);
        // Runs for each config value delivered. A null value means the fetch failed.
        mViewModel.livedata_getHuanweiChannelConfig.observe(this, channelConfigs -> {
            if (channelConfigs == null) {
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.failed_to_get_parameter_tip));
                // The dialog cannot be dismissed by touching outside it, and OK closes the
                // activity, since there is no config to edit.
                dialog.setOnOKListener(() -> finish());
                dialog.setCanceledOnTouchOutside(false);
                dialog.show(getSupportFragmentManager(), "tip");
                return;
            }
            // Entry 3 of the function list is edited. The same index 3 is passed to
            // saveHuanweiConfig.
            HuanweiFunctionArea huanweiparam = channelConfigs.get(currentChannel).getMFunctionList().get(3);
            // This is the same object the loaded list holds at index 3, so redraw's zeroing
            // changes that entry in place.
            mHuanweiFunctionArea = huanweiparam;
            // setup position: 3 front, 4 back, 1 left side, 2 right side
            int setupPosition = channelConfigs.get(currentChannel).getSetupPosition();
            if (setupPosition == 3) {
                mTextFront.setChecked(true);
            } else if (setupPosition == 4) {
                mTextBack.setChecked(true);
            } else if (setupPosition == 1) {
                mTextLeftSide.setChecked(true);
            } else if (setupPosition == 2) {
                mTextRightSide.setChecked(true);
            } else {
                // Any other stored value, including 0, falls back to front.
                mTextFront.setChecked(true);
            }
            // Sets the aspect ratio of the view with id image to the snapshot's size. For example,
            // a 1280x720 image gives the ratio "1280:720".
            ConstraintSet set = new ConstraintSet();
            set.clone(mConstraintLayout);
            set.setDimensionRatio(com.symetia.sdk2.R.id.image, mImageView.getImageWidth() + ":" + mImageView.getImageHeight());
            set.applyTo(mConstraintLayout);

            View v = getWindow().getDecorView();
            // Deferred to a posted runnable so that layout has run and getMeasuredWidth returns
            // the on-screen width. parseToPoints scales from image width to that width.
            v.post(() -> {
                List<PointF> listPoints = mViewModel.parseToPoints(huanweiparam, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                mImageView.setPoints(listPoints);
            });
        });
        mViewModel.livedata_saveFinished.observe(this, result -> {
            // The loading overlay is hidden whatever the result.
            mLayoutLoading.setVisibility(View.GONE);
            // 0 is success. Any other value shows the send-failure toast.
            if (result == 0) {
                mImageView.setPaintColor(ColorSaved);
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext.getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });

        // Requested last, so both observers are already registered when results come back.
        mViewModel.getHuanweiConfig();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the views already under the window, so it follows super.onCreate. Until
        // then the @BindView fields are null.
        ButterKnife.bind(this);
    }

    /**
     * btn_back and btn_recall come from the smartpad R class and the other two ids come from this
     * module's R class.
     */
    @OnClick({com.prirotor.mdvr.smartpad.R.id.btn_back, com.prirotor.mdvr.smartpad.R.id.btn_recall, R.id.btn_redraw, R.id.btn_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                finish();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_recall:
                // Undoes the last drawing step. Red shows that the shape no longer matches the
                // saved one.
                mImageView.previousStep();
                mImageView.setPaintColor(ColorEdit);

                break;
            case R.id.btn_redraw:
                mImageView.clearAll();
                mImageView.setPaintColor(ColorEdit);
                // Zeroes all four corners of the held area. On upload only its enable flag is
                // read, so the saved coordinates always come from the drawn points.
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
                // The overlay is shown first. Each early return hides it again, and on the save
                // path it stays until livedata_saveFinished fires.
                mLayoutLoading.setVisibility(View.VISIBLE);
                List<PointF> listpoints = mImageView.getPoints();
                // Zero points is allowed and goes on to parse2Entity. Any other count but 4 is
                // rejected; for example, 3 points shows the error toast.
                if (listpoints.size() == 0) {
                    //删除区域
                } else if (listpoints.size() != 4) {
                    //画框失败
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }
                // Converts the points back to image scale using the same width pair that
                // parseToPoints used. A null result counts as a failed drawing.
                HuanweiFunctionArea saveParam = mViewModel.parse2Entity(listpoints, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                if (saveParam == null) {
                    //画框失败
                    Toast.makeText(getApplicationContext(), " " + getResources().getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    mLayoutLoading.setVisibility(View.GONE);
                    return;
                }
                // The enable flag is carried over from the loaded entry, or from the default area
                // if no config ever arrived.
                saveParam.setEnable(mHuanweiFunctionArea.getEnable() );
                // Reverses the mapping used in the config observer. The value stays 0 if no
                // position button is checked.
                int setupPosition = 0;
                if (mTextFront.isChecked()) {
                    setupPosition = 3;
                } else if (mTextBack.isChecked()) {
                    setupPosition = 4;
                } else if (mTextLeftSide.isChecked()) {
                    setupPosition = 1;
                } else if (mTextRightSide.isChecked()) {
                    setupPosition = 2;
                }
                // The result comes back through livedata_saveFinished, which hides the overlay.
                mViewModel.saveHuanweiConfig(currentChannel, 3, saveParam, setupPosition);
                break;
        }
    }
}
