/*
 * Maps the height of a finger on the view to a whole number between MIN and MAX. That number is
 * kept in points, drawn by onDraw, and sent to the listener only when it changes. Start and stop
 * callbacks bracket each gesture. The listener may be null and can be set at any time.
 */
package com.prirotor.mdvr.direct.calibrate.yuntai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical slider drawn as a box that fills from the bottom: a finger on it sets its points
 * (1-100, starting at 50) by height, and the listener hears the start, each change and the end.
 */
public class BoxedVertical extends View {

    private static final int MIN = 1;
    private static final int MAX = 100;

    public interface OnValuesChangeListener {
        void onPointsChanged(BoxedVertical boxedPoints, int points);

        void onStartTrackingTouch(BoxedVertical boxedPoints);

        void onStopTrackingTouch(BoxedVertical boxedPoints);
    }

    /**
     * Only updatePoints changes this value. The view redraws from it and reports it.
     */
    private int points = 50;
    private OnValuesChangeListener listener;
    private final Paint boxPaint = new Paint();
    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoxedVertical(Context context) {
        this(context, null);
    }

    public BoxedVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        boxPaint.setColor(Color.DKGRAY);
        fillPaint.setColor(Color.rgb(0x4F, 0xC3, 0xF7));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setOnBoxedPointsChangeListener(OnValuesChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, boxPaint);
        // The fill's top follows (points - MIN) / (MAX - MIN). For example, with a height of 200
        // and points 50, top = 200 - 200*49/99 ≈ 101. At 1 the fill is empty, and at 100 it
        // reaches the top.
        float top = height - height * (points - MIN) / (float) (MAX - MIN);
        canvas.drawRect(0, top, width, height, fillPaint);
        // The text baseline is at mid-height, so the number sits just above the centre.
        canvas.drawText(String.valueOf(points), width / 2f, height / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Start is reported before the first value, so the listener always hears start before
            // any change in the same gesture.
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                updatePoints(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                updatePoints(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                // Other actions, such as a second pointer, fall through to View's default
                // handling.
                return super.onTouchEvent(event);
        }
    }

    private void updatePoints(float y) {
        // This avoids dividing by zero before layout has given the view a height.
        if (getHeight() == 0) {
            return;
        }
        // y is clamped to 0..height and flipped, so the top gives 1 and the bottom gives 0. For
        // example, with height 200 and y 50, share = 0.75 and newPoints = 1 + round(74.25) = 75. A
        // finger above the view gives 100.
        float share = 1 - Math.max(0, Math.min(getHeight(), y)) / getHeight();
        int newPoints = MIN + Math.round(share * (MAX - MIN));
        // An unchanged value skips both the redraw and the callback, so small moves within one
        // step report nothing.
        if (newPoints == points) {
            return;
        }
        points = newPoints;
        invalidate();
        if (listener != null) {
            listener.onPointsChanged(this, points);
        }
    }
}
