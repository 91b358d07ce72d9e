package com.prirotor.mdvr.direct.calibrate.bsd_simple;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager;

import java.util.ArrayList;

/**
 * The simple blind zone's one point, dragged on the snapshot: drawn as a dot with a horizontal line
 * across the picture through it (the zone's edge).
 */
public class SimpleBsdCalibrateManager extends BaseCalibrationManager {
    private final Paint mLinePaint = new Paint();
    private final Paint mPointPaint = new Paint();

    @Override
    protected void initPaint() {
        mLinePaint.setColor(Color.YELLOW);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(LINE_WIDTH);
        mLinePaint.setAntiAlias(true);
        mPointPaint.setColor(Color.RED);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null || uiPointList.isEmpty()) {
            return;
        }
        Point p = uiPointList.get(0);
        canvas.drawLine(0, p.y, viewWidth, p.y, mLinePaint);
        canvas.drawCircle(p.x, p.y, LINE_WIDTH * 2, mPointPaint);
    }

    @Override
    public ArrayList<Point> getResultPointList() {
        return new ArrayList<>(super.getResultPointList());
    }
}
