package com.prirotor.mdvr.direct.calibrate.trash.faceCapture;

import android.content.Context;
import android.util.AttributeSet;

import com.prirotor.mdvr.direct.calibrate.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationImageView;

/**
 * The face-capture area as one box on the snapshot (moved and resized as in the trash-can view).
 * The area keeps its outline form: left-up, right-up, right-down and left-down are the box's corners.
 */
public class TrashFaceCaptureCalibrationImageView extends TrashRcsCalibrationImageView {

    public TrashFaceCaptureCalibrationImageView(Context context) {
        super(context);
    }

    public TrashFaceCaptureCalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the area's bounds, or a box on the middle of the picture when it has none. */
    public void initData(HuanweiFunctionArea area, int viewWidth) {
        super.initData(area, viewWidth, viewWidth, 1);
        int left = Math.min(area.getLeftUpX(), area.getLeftDownX());
        int top = Math.min(area.getLeftUpY(), area.getRightUpY());
        int right = Math.max(area.getRightUpX(), area.getRightDownX());
        int bottom = Math.max(area.getLeftDownY(), area.getRightDownY());
        if (right <= left || bottom <= top) {
            left = getImageWidth() / 4;
            top = getImageHeight() / 4;
            right = getImageWidth() * 3 / 4;
            bottom = getImageHeight() * 3 / 4;
        }
        int viewHeight = getImageWidth() > 0 ? viewWidth * getImageHeight() / getImageWidth() : viewWidth;
        setBoxes(new int[]{left, top, right, bottom}, null, viewWidth, viewHeight);
    }

    @Override
    public HuanweiFunctionArea getTrashRcsArea() {
        HuanweiFunctionArea area = super.getTrashRcsArea();
        int[] box = getBox(0);
        if (area == null || box == null) {
            return area;
        }
        area.setRightUpX(box[2]);
        area.setRightUpY(box[1]);
        area.setRightDownX(box[2]);
        area.setRightDownY(box[3]);
        area.setLeftDownX(box[0]);
        area.setLeftDownY(box[3]);
        return area;
    }
}
