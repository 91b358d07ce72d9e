package com.prirotor.mdvr.direct.calibrate;

import android.graphics.PointF;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The four corners of an area in picture pixels, in the recorder's keys: left-up, right-up,
 * right-down and left-down. Points convert between the view and the picture by the ratio of the
 * picture's width to the view's.
 */
public class AreaCorners {
    @SerializedName("LUX")
    private int leftUpX;
    @SerializedName("LUY")
    private int leftUpY;
    @SerializedName("RUX")
    private int rightUpX;
    @SerializedName("RUY")
    private int rightUpY;
    @SerializedName("RDX")
    private int rightDownX;
    @SerializedName("RDY")
    private int rightDownY;
    @SerializedName("LDX")
    private int leftDownX;
    @SerializedName("LDY")
    private int leftDownY;

    /** Copies the four corners into target. */
    protected void cloneCornersTo(AreaCorners target) {
        target.leftUpX = leftUpX;
        target.leftUpY = leftUpY;
        target.rightUpX = rightUpX;
        target.rightUpY = rightUpY;
        target.rightDownX = rightDownX;
        target.rightDownY = rightDownY;
        target.leftDownX = leftDownX;
        target.leftDownY = leftDownY;
    }

    /**
     * The view's points (none, or four: left-up, right-up, right-down, left-down) as area's corners
     * in picture pixels: area, or null for another number of points or a view without width.
     */
    public static <T extends AreaCorners> T fromViewPoints(T area, List<PointF> points, int imageWidth, int viewWidth) {
        if (viewWidth <= 0 || !points.isEmpty() && points.size() != 4) {
            return null;
        }
        if (!points.isEmpty()) {
            float ratio = (float) imageWidth / viewWidth;
            area.setLeftUpX(Math.round(points.get(0).x * ratio));
            area.setLeftUpY(Math.round(points.get(0).y * ratio));
            area.setRightUpX(Math.round(points.get(1).x * ratio));
            area.setRightUpY(Math.round(points.get(1).y * ratio));
            area.setRightDownX(Math.round(points.get(2).x * ratio));
            area.setRightDownY(Math.round(points.get(2).y * ratio));
            area.setLeftDownX(Math.round(points.get(3).x * ratio));
            area.setLeftDownY(Math.round(points.get(3).y * ratio));
        }
        return area;
    }

    /** The corners as view points (left-up, right-up, right-down, left-down); none for a picture without width. */
    public List<PointF> toViewPoints(int imageWidth, int viewWidth) {
        List<PointF> points = new ArrayList<>();
        if (imageWidth <= 0) {
            return points;
        }
        float ratio = (float) viewWidth / imageWidth;
        points.add(new PointF(leftUpX * ratio, leftUpY * ratio));
        points.add(new PointF(rightUpX * ratio, rightUpY * ratio));
        points.add(new PointF(rightDownX * ratio, rightDownY * ratio));
        points.add(new PointF(leftDownX * ratio, leftDownY * ratio));
        return points;
    }

    public int getLeftUpX() {
        return leftUpX;
    }

    public void setLeftUpX(int leftUpX) {
        this.leftUpX = leftUpX;
    }

    public int getLeftUpY() {
        return leftUpY;
    }

    public void setLeftUpY(int leftUpY) {
        this.leftUpY = leftUpY;
    }

    public int getRightUpX() {
        return rightUpX;
    }

    public void setRightUpX(int rightUpX) {
        this.rightUpX = rightUpX;
    }

    public int getRightUpY() {
        return rightUpY;
    }

    public void setRightUpY(int rightUpY) {
        this.rightUpY = rightUpY;
    }

    public int getRightDownX() {
        return rightDownX;
    }

    public void setRightDownX(int rightDownX) {
        this.rightDownX = rightDownX;
    }

    public int getRightDownY() {
        return rightDownY;
    }

    public void setRightDownY(int rightDownY) {
        this.rightDownY = rightDownY;
    }

    public int getLeftDownX() {
        return leftDownX;
    }

    public void setLeftDownX(int leftDownX) {
        this.leftDownX = leftDownX;
    }

    public int getLeftDownY() {
        return leftDownY;
    }

    public void setLeftDownY(int leftDownY) {
        this.leftDownY = leftDownY;
    }
}
