package com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste;

import android.content.Context;
import android.util.AttributeSet;

import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationArea;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationImageView;

/**
 * The kitchen-waste bins as up to two boxes on the snapshot (moved and resized as in the trash-can
 * view), kept in a four-dot area: left-up and right-up the first box's top-left and bottom-right,
 * left-down and right-down the second's; a box not used is all 0.
 */
public class TrashKitchenWasteCalibrationImageView extends TrashRcsCalibrationImageView {
    private CalibrationArea mCalibrationArea;

    public TrashKitchenWasteCalibrationImageView(Context context) {
        super(context);
    }

    public TrashKitchenWasteCalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initData(CalibrationArea area, int viewWidth, boolean hasArea1, boolean hasArea2) {
        mCalibrationArea = area;
        int viewHeight = getImageWidth() > 0 ? viewWidth * getImageHeight() / getImageWidth() : viewWidth;
        setBoxes(hasArea1 ? new int[]{area.getLeftUpX(), area.getLeftUpY(), area.getRightUpX(), area.getRightUpY()} : null,
                hasArea2 ? new int[]{area.getLeftDownX(), area.getLeftDownY(), area.getRightDownX(), area.getRightDownY()} : null,
                viewWidth, viewHeight);
    }

    /** The area given to initData with the boxes as they are now; null before that. */
    public CalibrationArea getCalibrationArea() {
        return mCalibrationArea == null ? null : putBoxes(mCalibrationArea);
    }
}
