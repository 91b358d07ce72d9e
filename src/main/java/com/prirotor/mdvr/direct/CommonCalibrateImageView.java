/*
 * Forwards size changes, drawing and touches to the manager set through setManager, and behaves as
 * a plain ImageView until one is set.
 */
package com.prirotor.mdvr.direct;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager;

/**
 * The picture on which a calibration is drawn; the manager that draws on it gives it its image,
 * draws over it and takes its touches.
 */
public class CommonCalibrateImageView extends ImageView {

    private BaseCalibrationManager mManager;

    public CommonCalibrateImageView(Context context) {
        super(context);
    }

    public CommonCalibrateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setManager(BaseCalibrationManager manager) {
        mManager = manager;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A manager set after the last size change gets no size until the view's size changes
        // again.
        if (mManager != null) {
            mManager.onViewSizeChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the manager's drawing lands over it.
        super.onDraw(canvas);
        if (mManager != null) {
            mManager.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mManager == null) {
            return super.onTouchEvent(event);
        }
        mManager.onTouch(event);
        // Once a manager is set, every event is consumed, so the manager receives whole gestures.
        return true;
    }
}
