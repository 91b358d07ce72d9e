package com.prirotor.mdvr.direct.calibrate.busParking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.symetia.sdk2.ExceptionHandler;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The snapshot of the channel with the bus parking line across it. The line is kept in picture
 * pixels and moved up or down by the screen's buttons: one pixel a step, ten when fast.
 */
public class BusParkingCalibrationImageView extends AppCompatImageView {

    public enum MoveDirection {
        UP, DOWN, UP_FAST, DOWN_FAST
    }

    private static final int LINE_WIDTH = 6;
    private static final int STEP = 1;
    private static final int STEP_FAST = 10;

    private Bitmap drawBitmap;
    private int imageWidth = 1920;
    private int imageHeight = 1080;
    /** The line's height in picture pixels; -1 until the recorder's line is shown. */
    private int lineY = -1;
    private final Paint mPaintLine;

    public BusParkingCalibrationImageView(Context context) {
        this(context, null);
    }

    public BusParkingCalibrationImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusParkingCalibrationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.YELLOW);
        mPaintLine.setStrokeWidth(LINE_WIDTH);
    }

    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            drawBitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        if (drawBitmap != null) {
            imageWidth = drawBitmap.getWidth();
            imageHeight = drawBitmap.getHeight();
        }
        postInvalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** Shows the recorder's line on this picture (scaled from the picture it was marked on); none yet: the middle. */
    public void initData(BusParkingEntity entity, int viewWidth, int viewHeight) {
        if (entity != null && entity.getHeight() > 0) {
            lineY = Math.round(entity.getY() * 1f * imageHeight / entity.getHeight());
        } else {
            lineY = imageHeight / 2;
        }
        postInvalidate();
    }

    public void move(MoveDirection direction) {
        if (lineY < 0) {
            return;
        }
        switch (direction) {
            case UP:
                lineY -= STEP;
                break;
            case DOWN:
                lineY += STEP;
                break;
            case UP_FAST:
                lineY -= STEP_FAST;
                break;
            case DOWN_FAST:
                lineY += STEP_FAST;
                break;
        }
        lineY = Math.max(0, Math.min(imageHeight, lineY));
        invalidate();
    }

    /** The line as shown, in this picture's pixels. */
    public BusParkingEntity getBusParkingEntity() {
        BusParkingEntity entity = new BusParkingEntity();
        entity.setY(lineY < 0 ? imageHeight / 2 : lineY);
        entity.setWidth(imageWidth);
        entity.setHeight(imageHeight);
        return entity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawBitmap != null) {
            canvas.drawBitmap(drawBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        if (lineY < 0) {
            return;
        }
        float y = lineY * 1f * getHeight() / imageHeight;
        canvas.drawLine(0, y, getWidth(), y, mPaintLine);
    }
}
