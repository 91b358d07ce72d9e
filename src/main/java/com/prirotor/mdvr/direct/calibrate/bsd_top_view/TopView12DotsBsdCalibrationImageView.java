/*
 * Draws the twelve zone points over the snapshot and lets a finger move them, keeping them in
 * picture pixels and scaling to view pixels only for drawing and touch. setOriginalResolution has
 * to run before initData, because the default layout and every scale read mImageWidth and
 * mImageHeight. initData fills mPoints from the entity or from a default grid, and getEntityResult
 * rounds them back into a new entity. A touch-down picks the nearest point with no distance limit,
 * a move drags it clamped to the picture, and any other action releases it.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_top_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prirotor.mdvr.direct.calibrate.c53.PointEntity;
import com.prirotor.mdvr.direct.view.SnapshotImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-view snapshot with the zone's twelve points joined as one outline; a point is dragged with
 * the finger. Points are kept in picture pixels (the original resolution); a zone without points
 * starts as two rows of six across the picture.
 */
public class TopView12DotsBsdCalibrationImageView extends SnapshotImageView {
    private static final int DOTS = 12;

    private final Paint mLinePaint = new Paint();
    private final Paint mPointPaint = new Paint();
    private final List<PointF> mPoints = new ArrayList<>();
    /**
     * Index into mPoints of the point being dragged, -1 when none; set on touch-down and cleared
     * by any action other than a move.
     */
    private int mSelected = -1;

    public TopView12DotsBsdCalibrationImageView(Context context) {
        this(context, null);
    }

    public TopView12DotsBsdCalibrationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.GREEN);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setAntiAlias(true);
        mPointPaint.setColor(Color.RED);
        mPointPaint.setAntiAlias(true);
    }

    /** The resolution the points are given and returned in. */
    public void setOriginalResolution(int width, int height) {
        // These base-class fields are read by the default grid and by every conversion; a later
        // call does not rescale points already placed.
        mImageWidth = width;
        mImageHeight = height;
    }

    public void initData(TopViewBsdDotEntity entity, int viewWidth, int viewHeight) {
        mPoints.clear();
        List<PointEntity> list = entity == null ? null : entity.getPointList();
        // Only a list of exactly twelve points is taken; a shorter or longer list, or none, falls
        // back to the default grid.
        if (list != null && list.size() == DOTS) {
            for (PointEntity p : list) {
                mPoints.add(new PointF(p.getX(), p.getY()));
            }
        } else {
            for (int i = 0; i < DOTS; i++) {
                // Points 0 to 5 run left to right on the upper row and points 6 to 11 run right to
                // left on the lower row (11 - i gives columns 5 down to 0), so joining them in
                // order traces a loop, not a zigzag. On 1280 x 720, point 0 is at about (182.9,
                // 240), point 6 at about (1097.1, 480) and point 11 at about (182.9, 480).
                int column = i < 6 ? i : 11 - i;
                mPoints.add(new PointF(mImageWidth * (column + 1) / 7f, mImageHeight * (i < 6 ? 1 : 2) / 3f));
            }
        }
        invalidate();
    }

    /** The twelve points in picture pixels, or null when there are none. */
    public TopViewBsdDotEntity getEntityResult() {
        // Null only before initData, since initData always leaves exactly twelve points.
        if (mPoints.size() != DOTS) {
            return null;
        }
        TopViewBsdDotEntity entity = new TopViewBsdDotEntity();
        List<PointEntity> list = new ArrayList<>();
        for (PointF p : mPoints) {
            // Rounds the dragged float positions to whole picture pixels, so 100.5 becomes 101.
            list.add(new PointEntity(Math.round(p.x), Math.round(p.y)));
        }
        entity.setPointList(list);
        return entity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed; the view-size check also keeps the
        // divisions below from dividing by zero.
        if (mPoints.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        // View pixels to picture pixels: with a 1280-wide picture in a 640-wide view, a touch at x
        // 100 becomes 200.
        float x = event.getX() * mImageWidth / getWidth();
        float y = event.getY() * mImageHeight / getHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mSelected = -1;
                // No distance limit applies, so any touch selects the closest point however far
                // away it is; on a tie the lower index is kept.
                double nearest = Double.MAX_VALUE;
                for (int i = 0; i < mPoints.size(); i++) {
                    double d = Math.hypot(mPoints.get(i).x - x, mPoints.get(i).y - y);
                    if (d < nearest) {
                        nearest = d;
                        mSelected = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSelected >= 0) {
                    // Clamped to 0..width and 0..height of the picture so a point cannot be
                    // dragged outside it.
                    mPoints.get(mSelected).set(Math.max(0, Math.min(mImageWidth, x)), Math.max(0, Math.min(mImageHeight, y)));
                    invalidate();
                }
                break;
            default:
                mSelected = -1;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPoints.isEmpty() || mImageWidth == 0 || mImageHeight == 0) {
            return;
        }
        // Picture-to-view scale factors; the guard above keeps these divisions off zero.
        float sx = getWidth() * 1f / mImageWidth;
        float sy = getHeight() * 1f / mImageHeight;
        Path path = new Path();
        // The path starts at point 0, the loop steps through all twelve (the first step has zero
        // length), and close joins point 11 back to point 0.
        path.moveTo(mPoints.get(0).x * sx, mPoints.get(0).y * sy);
        for (PointF p : mPoints) {
            path.lineTo(p.x * sx, p.y * sy);
        }
        path.close();
        canvas.drawPath(path, mLinePaint);
        // Dots are drawn after the outline so they sit on top of the lines.
        for (PointF p : mPoints) {
            canvas.drawCircle(p.x * sx, p.y * sy, 6, mPointPaint);
        }
    }
}
