package com.prirotor.mdvr.direct.calibrate.trash.rcs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prirotor.mdvr.direct.calibrate.AreaCorners;
import com.prirotor.mdvr.direct.calibrate.trash.HuanweiFunctionArea;
import com.prirotor.mdvr.direct.view.SnapshotImageView;

/**
 * A snapshot with up to two boxes on it (the trash cans in front of the camera). A box is moved by
 * dragging it and resized by dragging its lower-right corner. The area holds the first box's
 * top-left and bottom-right corners as left-up and right-up, the second's as left-down and
 * right-down, in picture pixels.
 */
public class TrashRcsCalibrationImageView extends SnapshotImageView {
    private static final float HANDLE = 40;
    private static final float MIN_SIZE = 20;

    /** The boxes in view pixels; null for a box not shown. */
    private final RectF[] mBoxes = new RectF[2];
    private final Paint mPaint = new Paint();
    /** View pixels per picture pixel. */
    private float mRatioX = 1;
    private float mRatioY = 1;
    private HuanweiFunctionArea mArea;
    private int mTouched = -1;
    private boolean mResizing;
    private float mLastX;
    private float mLastY;

    public TrashRcsCalibrationImageView(Context context) {
        this(context, null);
    }

    public TrashRcsCalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.RED);
    }

    /** Shows the area's first box, and its second when count is 2, on a view of this size. */
    public void initData(HuanweiFunctionArea area, int viewWidth, int viewHeight, int count) {
        mArea = area;
        setBoxes(new int[]{area.getLeftUpX(), area.getLeftUpY(), area.getRightUpX(), area.getRightUpY()},
                count == 2 ? new int[]{area.getLeftDownX(), area.getLeftDownY(), area.getRightDownX(), area.getRightDownY()} : null,
                viewWidth, viewHeight);
    }

    /** The boxes as the area given to initData (its enable kept); null before that. */
    public HuanweiFunctionArea getTrashRcsArea() {
        if (mArea == null) {
            return null;
        }
        HuanweiFunctionArea area = new HuanweiFunctionArea();
        area.setEnable(mArea.getEnable());
        return putBoxes(area);
    }

    /**
     * Puts the boxes as they are now into area: the first as left-up and right-up, the second as
     * left-down and right-down (a box not shown leaves its corners as they are).
     */
    protected <T extends AreaCorners> T putBoxes(T area) {
        int[] first = getBox(0);
        if (first != null) {
            area.setLeftUpX(first[0]);
            area.setLeftUpY(first[1]);
            area.setRightUpX(first[2]);
            area.setRightUpY(first[3]);
        }
        int[] second = getBox(1);
        if (second != null) {
            area.setLeftDownX(second[0]);
            area.setLeftDownY(second[1]);
            area.setRightDownX(second[2]);
            area.setRightDownY(second[3]);
        }
        return area;
    }

    /** Shows the boxes given as {left, top, right, bottom} in picture pixels (null: not shown). */
    protected void setBoxes(int[] first, int[] second, int viewWidth, int viewHeight) {
        mRatioX = mImageWidth > 0 ? (float) viewWidth / mImageWidth : 1;
        mRatioY = mImageHeight > 0 ? (float) viewHeight / mImageHeight : mRatioX;
        int[][] boxes = {first, second};
        for (int i = 0; i < 2; i++) {
            mBoxes[i] = boxes[i] == null ? null
                    : new RectF(boxes[i][0] * mRatioX, boxes[i][1] * mRatioY, boxes[i][2] * mRatioX, boxes[i][3] * mRatioY);
        }
        invalidate();
    }

    /** The box as {left, top, right, bottom} in picture pixels; null when not shown. */
    protected int[] getBox(int index) {
        RectF box = mBoxes[index];
        if (box == null) {
            return null;
        }
        return new int[]{Math.round(box.left / mRatioX), Math.round(box.top / mRatioY),
                Math.round(box.right / mRatioX), Math.round(box.bottom / mRatioY)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouched = -1;
                for (int i = mBoxes.length - 1; i >= 0 && mTouched < 0; i--) {
                    RectF box = mBoxes[i];
                    if (box == null) {
                        continue;
                    }
                    mResizing = Math.abs(x - box.right) < HANDLE && Math.abs(y - box.bottom) < HANDLE;
                    if (mResizing || box.contains(x, y)) {
                        mTouched = i;
                    }
                }
                mLastX = x;
                mLastY = y;
                return mTouched >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mTouched < 0) {
                    return false;
                }
                RectF box = mBoxes[mTouched];
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (mResizing) {
                    box.right = Math.min(getWidth(), Math.max(box.left + MIN_SIZE, box.right + dx));
                    box.bottom = Math.min(getHeight(), Math.max(box.top + MIN_SIZE, box.bottom + dy));
                } else {
                    box.offset(Math.max(-box.left, Math.min(getWidth() - box.right, dx)),
                            Math.max(-box.top, Math.min(getHeight() - box.bottom, dy)));
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                mTouched = -1;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (RectF box : mBoxes) {
            if (box == null) {
                continue;
            }
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(box, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(box.right, box.bottom, 8, mPaint);
        }
    }
}
