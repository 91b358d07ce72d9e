package com.prirotor.mdvr.direct.calibrate.busParking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.prirotor.mdvr.direct.view.SnapshotImageView;

/**
 * The snapshot of the channel with the bus parking line across it. The line is kept in picture
 * pixels and moved up or down by the screen's buttons: one pixel a step, ten when fast.
 */
public class BusParkingCalibrationImageView extends SnapshotImageView {

    public enum MoveDirection {
        UP, DOWN, UP_FAST, DOWN_FAST
    }

    private static final int LINE_WIDTH = 6;
    private static final int STEP = 1;
    private static final int STEP_FAST = 10;

    /** The line's height in picture pixels; -1 until the recorder's line is shown. */
    private int lineY = -1;
    private final Paint mPaintLine;

    public BusParkingCalibrationImageView(Context context) {
        this(context, null);
    }

    public BusParkingCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusParkingCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageWidth = 1920;
        mImageHeight = 1080;
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.YELLOW);
        mPaintLine.setStrokeWidth(LINE_WIDTH);
    }

    /** Shows the recorder's line on this picture (scaled from the picture it was marked on); none yet: the middle. */
    public void initData(BusParkingEntity entity, int viewWidth, int viewHeight) {
        if (entity != null && entity.getHeight() > 0) {
            lineY = Math.round(entity.getY() * 1f * mImageHeight / entity.getHeight());
        } else {
            lineY = mImageHeight / 2;
        }
        postInvalidate();
    }

    public void move(MoveDirection direction) {
        if (lineY < 0) {
            return;
        }
        switch (direction) {
            case UP:
                lineY -= STEP;
                break;
            case DOWN:
                lineY += STEP;
                break;
            case UP_FAST:
                lineY -= STEP_FAST;
                break;
            case DOWN_FAST:
                lineY += STEP_FAST;
                break;
        }
        lineY = Math.max(0, Math.min(mImageHeight, lineY));
        invalidate();
    }

    /** The line as shown, in this picture's pixels. */
    public BusParkingEntity getBusParkingEntity() {
        BusParkingEntity entity = new BusParkingEntity();
        entity.setY(lineY < 0 ? mImageHeight / 2 : lineY);
        entity.setWidth(mImageWidth);
        entity.setHeight(mImageHeight);
        return entity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (lineY < 0) {
            return;
        }
        float y = lineY * 1f * getHeight() / mImageHeight;
        canvas.drawLine(0, y, getWidth(), y, mPaintLine);
    }
}
