package com.com.timeline;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Locale;

/**
 * The hour scale along the top of the timeline. It shows model hours of the day across the width
 * less a 20 px margin on each side, starting at startSecond; zooming changes model.
 */
public class HourXDial {

    /**
     * Hours shown across the dial, from the widest to the closest zoom.
     */
    private static final int[] MODELS = {24, 12, 6, 2, 1};
    private static final int DAY_SECONDS = 24 * 60 * 60;
    static final int MARGIN = 20;

    /**
     * The second of the day under the timeline's cursor. Static, so a timeline built again for the
     * same day opens where the last one was; the owning fragment resets it when destroyed.
     */
    public static float mLastSecond = 0;

    private int mModelIndex = 0;
    private float mStartSecond = 0;
    private int mWidth;

    public static void resotreLastSecond() {
        mLastSecond = 0;
    }

    public int getModel() {
        return MODELS[mModelIndex];
    }

    public int getWidth() {
        return mWidth;
    }

    void setWidth(int width) {
        mWidth = width;
    }

    public float getStartSecond() {
        return mStartSecond;
    }

    /**
     * Pixels per second.
     */
    float getScale() {
        return (mWidth - 2 * MARGIN) * 1.0f / (getModel() * 60 * 60);
    }

    float secondToX(float second) {
        return MARGIN + (second - mStartSecond) * getScale();
    }

    float xToSecond(float x) {
        return mStartSecond + (x - MARGIN) / getScale();
    }

    /**
     * Moves the shown window the least needed so that the second is inside it.
     */
    void showSecond(float second) {
        float span = getModel() * 60 * 60;
        if (second < mStartSecond) {
            mStartSecond = second;
        } else if (second > mStartSecond + span) {
            mStartSecond = second - span;
        }
        mStartSecond = Math.max(0, Math.min(mStartSecond, DAY_SECONDS - span));
    }

    /**
     * Zooms in (step 1) or out (step -1) around the given second.
     */
    void zoom(int step, float centerSecond) {
        mModelIndex = Math.max(0, Math.min(MODELS.length - 1, mModelIndex + step));
        float span = getModel() * 60 * 60;
        mStartSecond = Math.max(0, Math.min(centerSecond - span / 2, DAY_SECONDS - span));
    }

    /**
     * Draws a tick for each hour (each ten minutes at the closest zoom) with its time below it.
     */
    void draw(Canvas canvas, Paint paint, float height) {
        int step = getModel() <= 2 ? 10 * 60 : 60 * 60;
        int labelStep = getModel() >= 12 ? 2 * 60 * 60 : step;
        float end = mStartSecond + getModel() * 60 * 60;
        for (int second = (int) Math.ceil(mStartSecond / step) * step; second <= end; second += step) {
            float x = secondToX(second);
            boolean labelled = second % labelStep == 0;
            canvas.drawLine(x, 0, x, labelled ? height / 2 : height / 4, paint);
            if (labelled) {
                String text = String.format(Locale.ENGLISH, "%02d:%02d", second / 3600, second % 3600 / 60);
                canvas.drawText(text, x - paint.measureText(text) / 2, height - 4, paint);
            }
        }
    }
}
