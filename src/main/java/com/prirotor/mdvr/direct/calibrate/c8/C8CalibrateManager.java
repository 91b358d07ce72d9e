package com.prirotor.mdvr.direct.calibrate.c8;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The eight points of a forgotten-object area (corners and middles, clockwise from the upper left)
 * drawn as one closed outline; a finger or the direction buttons move the selected point.
 */
public class C8CalibrateManager extends BaseCalibrationManager {

    /** Pixels a fast step moves while a direction button is held. */
    private static final int FAST_STEP = 10;

    public enum Direction {
        UP, DOWN, LEFT, RIGHT, UP_FAST, DOWN_FAST, LEFT_FAST, RIGHT_FAST
    }

    private Paint mPaintLine;
    private Paint mPaintDot;
    private Paint mPaintSelected;

    @Override
    protected void initPaint() {
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.RED);
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStyle(Paint.Style.STROKE);
        mPaintLine.setStrokeWidth(LINE_WIDTH);
        mPaintDot = new Paint(mPaintLine);
        mPaintDot.setStyle(Paint.Style.FILL);
        mPaintSelected = new Paint(mPaintDot);
        mPaintSelected.setColor(Color.GREEN);
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < uiPointList.size(); i++) {
            Point from = uiPointList.get(i);
            Point to = uiPointList.get((i + 1) % uiPointList.size());
            canvas.drawLine(from.x, from.y, to.x, to.y, mPaintLine);
        }
        for (int i = 0; i < uiPointList.size(); i++) {
            Point p = uiPointList.get(i);
            canvas.drawCircle(p.x, p.y, 12, i == selectedPointIndex ? mPaintSelected : mPaintDot);
        }
    }

    @Override
    public ArrayList<Point> getResultPointList() {
        return new ArrayList<>(super.getResultPointList());
    }

    /** Moves the selected point one pixel, or FAST_STEP pixels for the fast directions. */
    public void move(Direction direction) {
        int steps = direction.ordinal() >= Direction.UP_FAST.ordinal() ? FAST_STEP : 1;
        MoveDirection one = MoveDirection.values()[direction.ordinal() % 4];
        for (int i = 0; i < steps; i++) {
            move(one);
        }
    }
}
