/*
 * Shows two two-point lines over a C27 snapshot, the dot line with round ends and the cross line
 * with cross-shaped ends, and lets a finger move their four ends. initData converts the recorder's
 * entities from a 1280 x 720 picture into the view size it is given and stores that size. From
 * then on the points live in view pixels, and result converts them back. Touches are compared with
 * raw event coordinates, so the size given to initData has to match the size the view is actually
 * drawn at.
 */
package com.prirotor.mdvr.direct.calibrate.c27;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prirotor.mdvr.direct.view.SnapshotImageView;

/**
 * The snapshot of a C27 channel with its two calibration lines: the dot line (red) and the cross
 * line (green), each from its upper to its lower point. A finger drags the nearest point. Points
 * are kept in view pixels and handed back in picture pixels.
 */
public class C27CalibrationImageView extends SnapshotImageView {
    private static final int LINE_WIDTH = 6;
    private static final int DOT_RADIUS = 18;
    /**
     * Half the arm length of each cross end, so a cross spans 48 pixels each way.
     */
    private static final int CROSS_HALF = 24;
    /**
     * On a touch-down, a point farther than 60 view pixels from the finger cannot be picked.
     */
    private static final int TOUCH_DISTANCE = 60;

    /**
     * The size given to initData, not read from layout; the conversions and the drag clamp use it,
     * and 0 makes result return null.
     */
    private int viewWidth;
    private int viewHeight;
    private Paint mPaintDot, mPaintCross;
    /** 0, 1: dot line up and down; 2, 3: cross line up and down (view pixels). */
    private final PointF[] points = new PointF[4];
    /**
     * Index into points of the end being dragged, -1 when none.
     */
    private int currentIndex = -1;

    public C27CalibrationImageView(Context context) {
        this(context, null);
    }

    public C27CalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public C27CalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Entities are read and written as if marked on a 1280 x 720 picture.
        mImageWidth = 1280;
        mImageHeight = 720;
        mPaintDot = new Paint();
        mPaintDot.setColor(Color.RED);
        mPaintDot.setAntiAlias(true);
        mPaintDot.setStrokeWidth(LINE_WIDTH);
        // Copied from the dot paint so the cross keeps its width and anti-aliasing, and only the
        // color differs.
        mPaintCross = new Paint(mPaintDot);
        mPaintCross.setColor(Color.GREEN);
    }

    /** Shows the recorder's lines (picture pixels) on a view of this size; a missing line starts at the middle. */
    public void initData(C27DotEntity dot, C27DotEntity cross, int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The default x puts the dot line at a third of the width (426 for 1280) and the cross
        // line at two thirds (853).
        setLine(0, dot, mImageWidth / 3);
        setLine(2, cross, mImageWidth * 2 / 3);
        postInvalidate();
    }

    /**
     * Fills points[index] with the upper end and points[index + 1] with the lower one; a null
     * entity becomes a vertical line from a quarter to three quarters of the height (180 to 540 on
     * 720).
     */
    private void setLine(int index, C27DotEntity entity, int defaultX) {
        if (entity == null) {
            entity = new C27DotEntity();
            entity.setLeftUpX(defaultX);
            entity.setLeftUpY(mImageHeight / 4);
            entity.setLeftDownX(defaultX);
            entity.setLeftDownY(mImageHeight * 3 / 4);
        }
        points[index] = new PointF(toView(entity.getLeftUpX(), mImageWidth, viewWidth), toView(entity.getLeftUpY(), mImageHeight, viewHeight));
        points[index + 1] = new PointF(toView(entity.getLeftDownX(), mImageWidth, viewWidth), toView(entity.getLeftDownY(), mImageHeight, viewHeight));
    }

    /**
     * Picture to view: with 1280 shown in a 640-wide view, 426 becomes 213.0.
     */
    private static float toView(int value, int image, int view) {
        return value * 1f * view / image;
    }

    /**
     * View to picture, rounded: 213.0 in a 640-wide view gives back 426 on 1280; 332.8 in a
     * 1000-wide view also gives 426.
     */
    private static int toImage(float value, int view, int image) {
        return Math.round(value * image / view);
    }

    /** The dot line in picture pixels, or null before initData. */
    public C27DotEntity getC27EntityResult() {
        return result(0);
    }

    /** The cross line in picture pixels, or null before initData. */
    public C27DotEntity getCrossDotEntityResult() {
        return result(2);
    }

    private C27DotEntity result(int index) {
        // Null before initData; the view-size check also keeps toImage from dividing by zero.
        if (points[index] == null || viewWidth == 0 || viewHeight == 0) {
            return null;
        }
        C27DotEntity entity = new C27DotEntity();
        entity.setLeftUpX(toImage(points[index].x, viewWidth, mImageWidth));
        entity.setLeftUpY(toImage(points[index].y, viewHeight, mImageHeight));
        entity.setLeftDownX(toImage(points[index + 1].x, viewWidth, mImageWidth));
        entity.setLeftDownY(toImage(points[index + 1].y, viewHeight, mImageHeight));
        return entity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // initData fills all four points together, so checking points[0] covers the rest.
        if (points[0] == null) {
            return;
        }
        canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, mPaintDot);
        canvas.drawCircle(points[0].x, points[0].y, DOT_RADIUS, mPaintDot);
        canvas.drawCircle(points[1].x, points[1].y, DOT_RADIUS, mPaintDot);
        canvas.drawLine(points[2].x, points[2].y, points[3].x, points[3].y, mPaintCross);
        // Each cross end is drawn as one horizontal and one vertical stroke, reaching CROSS_HALF
        // to each side of the point.
        for (int i = 2; i < 4; i++) {
            canvas.drawLine(points[i].x - CROSS_HALF, points[i].y, points[i].x + CROSS_HALF, points[i].y, mPaintCross);
            canvas.drawLine(points[i].x, points[i].y - CROSS_HALF, points[i].x, points[i].y + CROSS_HALF, mPaintCross);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (points[0] == null) {
            // Before initData the event goes to the base view's own handling.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentIndex = -1;
                // Starting at TOUCH_DISTANCE means only ends closer than 60 pixels qualify; among
                // those the closest wins, and a tie keeps the lower index.
                float nearest = TOUCH_DISTANCE;
                for (int i = 0; i < points.length; i++) {
                    float distance = (float) Math.hypot(points[i].x - event.getX(), points[i].y - event.getY());
                    if (distance < nearest) {
                        nearest = distance;
                        currentIndex = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentIndex >= 0) {
                    // Clamped to the size from initData, so an end cannot be dragged off the
                    // picture.
                    points[currentIndex].set(Math.max(0, Math.min(viewWidth, event.getX())),
                            Math.max(0, Math.min(viewHeight, event.getY())));
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                currentIndex = -1;
                break;
        }
        return true;
    }
}
