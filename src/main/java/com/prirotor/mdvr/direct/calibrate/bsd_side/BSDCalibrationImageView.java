package com.prirotor.mdvr.direct.calibrate.bsd_side;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;

import com.prirotor.mdvr.direct.view.SnapshotImageView;

/**
 * The side camera's snapshot with the blind zone's cross point on it: the point and the lines from
 * it to the picture's edges on the vehicle's side (left camera: left edge, right camera: right edge)
 * and bottom. The point is kept in picture pixels and moved by the arrows, one pixel of the view a
 * step (five when held).
 */
public class BSDCalibrationImageView extends SnapshotImageView {

    public enum Direction {
        LEFT, RIGHT
    }

    public enum MoveDirection {
        LEFT, RIGHT, UP, DOWN, LEFT_FAST, RIGHT_FAST, UP_FAST, DOWN_FAST
    }

    private static final int FAST_STEP = 5;

    private final Paint mLinePaint = new Paint();
    private final Paint mPointPaint = new Paint();
    private Direction mDirection = Direction.LEFT;
    private float mCrossX;
    private float mCrossY;
    private boolean mHasData;

    public BSDCalibrationImageView(Context context) {
        this(context, null);
    }

    public BSDCalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.YELLOW);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setAntiAlias(true);
        mPointPaint.setColor(Color.RED);
        mPointPaint.setAntiAlias(true);
    }

    /**
     * Shows the snapshot at path with the cross point (picture pixels); a point at 0, 0 starts in the
     * middle of the picture. viewWidth is the view's width as laid out.
     */
    public void initData(String path, Direction direction, int crossPointX, int crossPointY, int viewWidth) {
        mDirection = direction;
        setImagePath(path);
        if (crossPointX == 0 && crossPointY == 0) {
            crossPointX = mImageWidth / 2;
            crossPointY = mImageHeight / 2;
        }
        mCrossX = crossPointX;
        mCrossY = crossPointY;
        mHasData = true;
        invalidate();
    }

    /** The cross point in picture pixels. */
    public Point getCrossPointPixel() {
        return new Point(Math.round(mCrossX), Math.round(mCrossY));
    }

    public void move(MoveDirection direction) {
        if (!mHasData || getWidth() == 0) {
            return;
        }
        float stepX = mImageWidth * 1f / getWidth();
        float stepY = mImageHeight * 1f / getHeight();
        switch (direction) {
            case LEFT:
                mCrossX -= stepX;
                break;
            case RIGHT:
                mCrossX += stepX;
                break;
            case UP:
                mCrossY -= stepY;
                break;
            case DOWN:
                mCrossY += stepY;
                break;
            case LEFT_FAST:
                mCrossX -= stepX * FAST_STEP;
                break;
            case RIGHT_FAST:
                mCrossX += stepX * FAST_STEP;
                break;
            case UP_FAST:
                mCrossY -= stepY * FAST_STEP;
                break;
            case DOWN_FAST:
                mCrossY += stepY * FAST_STEP;
                break;
        }
        mCrossX = Math.max(0, Math.min(mImageWidth, mCrossX));
        mCrossY = Math.max(0, Math.min(mImageHeight, mCrossY));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mHasData || mImageWidth == 0 || mImageHeight == 0) {
            return;
        }
        float x = mCrossX * getWidth() / mImageWidth;
        float y = mCrossY * getHeight() / mImageHeight;
        float edge = mDirection == Direction.LEFT ? 0 : getWidth();
        canvas.drawLine(x, y, edge, y, mLinePaint);
        canvas.drawLine(x, y, x, getHeight(), mLinePaint);
        canvas.drawCircle(x, y, 8, mPointPaint);
    }
}
