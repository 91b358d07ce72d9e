/*
 * Lets the user mark an area on a snapshot by tapping its corners. Each finished tap adds a point
 * in view pixels until the limit is reached, and onDraw joins the points into a line that closes
 * once the limit is met. The changed flag is set by taps, undo and clear, but not by setPoints.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot on which the user taps up to maxPoints points (in view pixels) of one area; they are
 * drawn joined in the paint colour. changed tells whether the user has edited them.
 */
public class DotsCalibrationImageView extends SnapshotImageView {
    private final List<PointF> mPoints = new ArrayList<>();
    private final Paint mPaint = new Paint();
    private int mMaxPoints = 4;
    private boolean mChanged;
    private boolean mDrawEnable = true;

    public DotsCalibrationImageView(Context context) {
        this(context, null);
    }

    public DotsCalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3);
    }

    public void setImageResource(String path) {
        setImagePath(path);
    }

    /** The snapshot counted as width x height pixels whatever its own size. */
    public void setImageResource(String path, int width, int height) {
        // Stretches the decoded snapshot to exactly width x height, ignoring its aspect ratio, and
        // records that size even when decoding gives null.
        Bitmap bitmap = decode(path);
        if (bitmap != null) {
            setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
        mImageWidth = width;
        mImageHeight = height;
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setMaxPoints(int maxPoints) {
        mMaxPoints = maxPoints;
    }

    public void setDrawEnable(boolean drawEnable) {
        mDrawEnable = drawEnable;
    }

    /**
     * Returns a copy, so a caller may change the list without touching the drawn points.
     */
    public List<PointF> getPoints() {
        return new ArrayList<>(mPoints);
    }

    /**
     * Loading saved points leaves the changed flag as it was.
     */
    public void setPoints(List<PointF> points) {
        mPoints.clear();
        mPoints.addAll(points);
        invalidate();
    }

    public boolean isChanged() {
        return mChanged;
    }

    public void clearAll() {
        mPoints.clear();
        mChanged = true;
        invalidate();
    }

    /** Takes back the last point. */
    public void previousStep() {
        if (!mPoints.isEmpty()) {
            mPoints.remove(mPoints.size() - 1);
            mChanged = true;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, for the parent view.
        if (!mDrawEnable) {
            return false;
        }
        // Only the lift of a finger adds a point, so a drag adds one point where it ends; once the
        // limit is reached, further taps are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && mPoints.size() < mMaxPoints) {
            mPoints.add(new PointF(event.getX(), event.getY()));
            mChanged = true;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        Path path = new Path();
        path.moveTo(mPoints.get(0).x, mPoints.get(0).y);
        for (PointF point : mPoints) {
            path.lineTo(point.x, point.y);
        }
        // With the default limit of 4, three points draw an open line of two segments, and the
        // fourth point closes it into a four-sided outline.
        if (mPoints.size() == mMaxPoints) {
            path.close();
        }
        canvas.drawPath(path, mPaint);
        // Each point then gets a filled dot of radius 6 pixels on top of the line.
        mPaint.setStyle(Paint.Style.FILL);
        for (PointF point : mPoints) {
            canvas.drawCircle(point.x, point.y, 6, mPaint);
        }
    }
}
