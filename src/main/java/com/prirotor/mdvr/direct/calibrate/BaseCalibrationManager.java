package com.prirotor.mdvr.direct.calibrate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.view.SnapshotImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a calibration on a snapshot shown in a CommonCalibrateImageView. The points come and go
 * in the picture's resolution (the original resolution, the snapshot's own size unless init or
 * setOriginalResolution gives another); uiPointList holds them in the view's pixels, which is
 * where subclasses draw (onDraw) and take touches (onTouch).
 */
public abstract class BaseCalibrationManager {

    private static final String TAG = "BaseCalibrationManager";

    /**
     * Stroke width of the calibration lines, in pixels.
     */
    protected static final int LINE_WIDTH = 3;

    /**
     * How near a touch must come to a point, in pixels, to take it.
     */
    private static final int TOUCH_RADIUS = 60;

    public enum MoveDirection {
        UP, DOWN, LEFT, RIGHT
    }

    protected CommonCalibrateImageView imageview;
    protected List<Point> uiPointList = new ArrayList<>();
    protected int viewWidth;
    protected int viewHeight;
    /**
     * The point the direction buttons move, an index in uiPointList; -1 for none.
     */
    protected int selectedPointIndex = -1;

    private int imageWidth;
    private int imageHeight;
    private int originalWidth;
    private int originalHeight;
    private boolean isDebug;

    /**
     * The paints of the subclass's drawing.
     */
    protected abstract void initPaint();

    public abstract void onDraw(Canvas canvas);

    /**
     * A touch takes the nearest point within TOUCH_RADIUS and drags it; it stays the selected
     * point after the finger lifts.
     */
    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectedPointIndex = -1;
                double nearest = TOUCH_RADIUS;
                for (int i = 0; i < uiPointList.size(); i++) {
                    Point p = uiPointList.get(i);
                    double distance = Math.hypot(p.x - event.getX(), p.y - event.getY());
                    if (distance <= nearest) {
                        nearest = distance;
                        selectedPointIndex = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedPointIndex >= 0 && selectedPointIndex < uiPointList.size()) {
                    Point p = uiPointList.get(selectedPointIndex);
                    p.x = (int) Math.max(0, Math.min(viewWidth, event.getX()));
                    p.y = (int) Math.max(0, Math.min(viewHeight, event.getY()));
                    imageview.postInvalidate();
                }
                break;
        }
    }

    /**
     * Shows the snapshot at path in the view and draws on it from now on. imageWidth x imageHeight
     * is the picture's resolution (0, 0: the snapshot's own size); isDebug logs the points drawn.
     */
    public void init(CommonCalibrateImageView imageview, String path, int imageWidth, int imageHeight, boolean isDebug) {
        this.imageview = imageview;
        this.isDebug = isDebug;
        initPaint();
        Bitmap bitmap = SnapshotImageView.decode(path);
        if (bitmap != null) {
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setImageBitmap(bitmap);
        }
        if (imageWidth > 0 && imageHeight > 0) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        } else if (bitmap != null) {
            this.imageWidth = bitmap.getWidth();
            this.imageHeight = bitmap.getHeight();
        }
        originalWidth = this.imageWidth;
        originalHeight = this.imageHeight;
        viewWidth = imageview.getWidth();
        viewHeight = imageview.getHeight();
        imageview.setManager(this);
    }

    /**
     * The resolution the points are given and returned in.
     */
    public void setOriginalResolution(int width, int height) {
        List<Point> points = getResultPointList();
        originalWidth = width;
        originalHeight = height;
        toUi(points);
    }

    /**
     * The size of the picture as shown (its aspect ratio).
     */
    public void resetImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Draws these points, given in the original resolution.
     */
    public void drawPoints(List<Point> originPoints) {
        if (isDebug) {
            Log.d(TAG, "drawPoints: " + originPoints);
        }
        toUi(originPoints);
        if (imageview != null) {
            imageview.postInvalidate();
        }
    }

    /**
     * The points as drawn now, in the original resolution.
     */
    public List<Point> getResultPointList() {
        List<Point> points = new ArrayList<>();
        for (Point p : uiPointList) {
            points.add(new Point(scale(p.x, originalWidth, viewWidth), scale(p.y, originalHeight, viewHeight)));
        }
        return points;
    }

    /**
     * Moves the selected point one pixel in the view.
     */
    public void move(MoveDirection direction) {
        if (selectedPointIndex < 0 || selectedPointIndex >= uiPointList.size()) {
            return;
        }
        Point p = uiPointList.get(selectedPointIndex);
        switch (direction) {
            case UP:
                p.y = Math.max(0, p.y - 1);
                break;
            case DOWN:
                p.y = Math.min(viewHeight, p.y + 1);
                break;
            case LEFT:
                p.x = Math.max(0, p.x - 1);
                break;
            case RIGHT:
                p.x = Math.min(viewWidth, p.x + 1);
                break;
        }
        imageview.postInvalidate();
    }

    /**
     * The view was laid out anew: the points keep their place on the picture.
     */
    public void onViewSizeChanged(int width, int height) {
        List<Point> points = getResultPointList();
        viewWidth = width;
        viewHeight = height;
        toUi(points);
    }

    private void toUi(List<Point> originPoints) {
        List<Point> points = new ArrayList<>();
        for (Point p : originPoints) {
            points.add(new Point(scale(p.x, viewWidth, originalWidth), scale(p.y, viewHeight, originalHeight)));
        }
        uiPointList = points;
    }

    /**
     * value * to / from, or value itself while either size is unknown.
     */
    private static int scale(int value, int to, int from) {
        if (to <= 0 || from <= 0) {
            return value;
        }
        return Math.round(value * (float) to / from);
    }
}
