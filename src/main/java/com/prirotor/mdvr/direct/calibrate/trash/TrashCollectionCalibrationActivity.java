/*
 * Lets the user draw the trash-collection area on a channel's snapshot and saves it into one slot
 * of the device's four-dot area list. Both observers are registered before getCalibrationConfig is
 * called, so the read result always reaches the first one. That observer picks the slot, shows any
 * saved outline, or offers to clear the list when no slot is free. The upload button turns the
 * view's points into an area and sends the whole list back.
 */
package com.prirotor.mdvr.direct.calibrate.trash;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.view.View;
import android.widget.Toast;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationArea;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;
import com.prirotor.mdvr.direct.calibrate.four_dots.DotsCalibrationViewModel;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.symetia.ibase.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The trash-collection area of one channel ("channel", snapshot "filePath"): four dots on the
 * snapshot, kept as the four-dot area of use TRASH_COLLECTION in MDVR-CTAIC (its own slot, else the
 * first free one; with none free the areas are cleared after asking).
 */
public class TrashCollectionCalibrationActivity extends BaseActivity implements View.OnClickListener {
    private DotsCalibrationImageView mImageView;
    private View mLayoutLoading;
    private DotsCalibrationViewModel mViewModel;
    private int currentChannel;
    /**
     * Slot of the device's list the area is written to; it stays -1 when the read failed or no
     * slot was found, and upload refuses to send while it is -1.
     */
    private int mIndexOfOriginArray = -1;

    @Override
    public int bindLayout() {
        return R.layout.activity_trash_collection_calibration;
    }

    @Override
    public void initViews(View... views) {
        currentChannel = getIntent().getIntExtra("channel", 0);
        mImageView = findViewById(R.id.img_calibration);
        mLayoutLoading = findViewById(R.id.layout_loadig);
        mImageView.setImageResource(getIntent().getStringExtra("filePath"));
        mImageView.setPaintColor(Color.RED);
        for (int id : new int[]{R.id.btn_back, R.id.btn_redraw, R.id.btn_recall, R.id.btn_upload}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        mViewModel = ViewModelProviders.of(this).get(DotsCalibrationViewModel.class);
        mViewModel.getLiveData_calibrationArea().observe(this, areas -> {
            // A failed read posts null; the slot stays -1, so a later upload only shows the error.
            if (areas == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.failed_to_get_parameter_tip), Toast.LENGTH_SHORT).show();
                return;
            }
            // Gives the image view the picture's width:height ratio, since the point conversions
            // are given only the two widths.
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) findViewById(R.id.layout_constraint));
            set.setDimensionRatio(R.id.img_calibration, mImageView.getImageWidth() + ":" + mImageView.getImageHeight());
            set.applyTo(findViewById(R.id.layout_constraint));
            CalibrationArea own = null;
            // Scans from the end so lower indexes overwrite higher ones. For uses [None, TRASH,
            // None], i=2 picks slot 2, then i=1 finds the own area and picks 1, and i=0 is
            // skipped. The own area's slot therefore wins over a free one, and with no own area
            // the lowest free slot is used.
            for (int i = areas.size() - 1; i >= 0; i--) {
                if (areas.get(i).getUse() == CalibrationUse.TRASH_COLLECTION.getValue()) {
                    own = areas.get(i);
                    mIndexOfOriginArray = i;
                } else if (own == null && areas.get(i).getUse() == CalibrationUse.None.getValue()) {
                    mIndexOfOriginArray = i;
                }
            }
            if (own != null) {
                CalibrationArea area = own;
                // Posted so the conversion runs after the ratio change has been laid out and the
                // measured width is current.
                getWindow().getDecorView().post(() -> mImageView.setPoints(
                        mViewModel.parseToPoints(area, mImageView.getImageWidth(), mImageView.getMeasuredWidth())));
            } else if (mIndexOfOriginArray < 0) {
                // No own area and no free slot. OK empties every slot only in the view model's
                // copy (nothing is sent until upload) and takes slot 0; Cancel closes the screen.
                FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
                dialog.setTitle(getString(R.string.message));
                dialog.setContent(getString(R.string.dots_calibration_clear_tip));
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(this::finish);
                dialog.setOnOKListener(() -> {
                    mViewModel.clearData(new ArrayList<>());
                    mIndexOfOriginArray = 0;
                });
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        mViewModel.getLiveData_saveResult().observe(this, result -> {
            mLayoutLoading.setVisibility(View.GONE);
            // A result of 0 is success; the outline turns green to mark it saved until redraw or
            // recall turns it red again.
            if (result == 0) {
                mImageView.setPaintColor(Color.GREEN);
                Toast.makeText(getApplicationContext(), getString(R.string.green_drive_save_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.send_file_todevice_failed), Toast.LENGTH_SHORT).show();
            }
        });
        mViewModel.getCalibrationConfig();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_redraw:
                mImageView.clearAll();
                mImageView.setPaintColor(Color.RED);
                break;
            case R.id.btn_recall:
                mImageView.previousStep();
                mImageView.setPaintColor(Color.RED);
                break;
            case R.id.btn_upload:
                List<PointF> points = mImageView.getPoints();
                CalibrationArea area = mViewModel.parse2(points, mImageView.getImageWidth(), mImageView.getMeasuredWidth());
                // Nothing is sent without an area from parse2 or a slot to put it in.
                if (area == null || mIndexOfOriginArray < 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.ai_calibration_saved_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                mLayoutLoading.setVisibility(View.VISIBLE);
                area.setUse(CalibrationUse.TRASH_COLLECTION.getValue());
                area.setChannel(currentChannel);
                // setCalibrationConfig skips any area that is not marked changed or whose slot is
                // outside the list it read, so both values must be set.
                area.setIndexOfOriginArray(mIndexOfOriginArray);
                area.setChanged(true);
                mViewModel.setCalibrationConfig(Collections.singletonList(area));
                break;
            default:
                break;
        }
    }
}
