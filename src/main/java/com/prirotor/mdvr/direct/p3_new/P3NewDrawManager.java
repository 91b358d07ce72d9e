package com.prirotor.mdvr.direct.p3_new;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;

/**
 * Draws the new P3 counter's counting line on a picture shown in a CommonCalibrateImageView. The
 * line is kept in the picture's pixels (the size given to init). A line set with drawPointsByP3 is
 * only shown; after switchModeEdit a finger dragged over the picture draws a new line, and step
 * moves it up or down.
 */
public class P3NewDrawManager {

    /** Pixels one step moves the line; a held button moves it by this many times more. */
    private static final int STEP = 1;
    private static final int STEP_CONTINUOUS = 5;

    private CommonCalibrateImageView mImageView;
    private Bitmap mPicture;
    private int mImageWidth;
    private int mImageHeight;
    private int mStartX, mStartY, mEndX, mEndY;
    private boolean hasLine;
    private boolean hasDraw;
    private boolean isEditMode;
    private boolean needTips = true;
    private final Paint mLinePaint = new Paint();
    private final Paint mTipsPaint = new Paint();

    public P3NewDrawManager() {
        mLinePaint.setColor(Color.GREEN);
        mLinePaint.setStrokeWidth(6);
        mTipsPaint.setColor(Color.YELLOW);
        mTipsPaint.setStrokeWidth(2);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(CommonCalibrateImageView imageView, Bitmap picture, int imageWidth, int imageHeight) {
        mImageView = imageView;
        mPicture = picture;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setOnTouchListener((v, event) -> onTouch(event));
        draw();
    }

    /**
     * Whether a mark where to draw is shown while there is no line.
     */
    public void needTips(boolean needTips) {
        this.needTips = needTips;
        draw();
    }

    public void switchModeEdit() {
        isEditMode = true;
        draw();
    }

    /**
     * Removes the line, which is then to be drawn anew.
     */
    public void reset() {
        hasLine = false;
        hasDraw = false;
        draw();
    }

    public void drawPointsByP3(Point start, Point end) {
        mStartX = start.x;
        mStartY = start.y;
        mEndX = end.x;
        mEndY = end.y;
        hasLine = true;
        draw();
    }

    /**
     * Moves the line up (or down), keeping it in the picture.
     */
    public void step(boolean up, boolean continuous) {
        if (!hasLine) {
            return;
        }
        int dy = (up ? -1 : 1) * (continuous ? STEP_CONTINUOUS : STEP);
        dy = Math.max(-Math.min(mStartY, mEndY), Math.min(dy, mImageHeight - 1 - Math.max(mStartY, mEndY)));
        mStartY += dy;
        mEndY += dy;
        hasDraw = true;
        draw();
    }

    /**
     * A line was drawn or moved since editing began.
     */
    public boolean getHasDraw() {
        return hasDraw;
    }

    public int getStartX() {
        return mStartX;
    }

    public int getStartY() {
        return mStartY;
    }

    public int getEndX() {
        return mEndX;
    }

    public int getEndY() {
        return mEndY;
    }

    private boolean onTouch(MotionEvent event) {
        if (!isEditMode || mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
            return false;
        }
        int x = Math.max(0, Math.min(mImageWidth - 1, (int) (event.getX() * mImageWidth / mImageView.getWidth())));
        int y = Math.max(0, Math.min(mImageHeight - 1, (int) (event.getY() * mImageHeight / mImageView.getHeight())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                mEndX = x;
                mEndY = y;
                hasLine = true;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mEndX = x;
                mEndY = y;
                hasDraw = true;
                break;
            default:
                return true;
        }
        draw();
        return true;
    }

    private void draw() {
        if (mImageView == null || mImageWidth <= 0 || mImageHeight <= 0) {
            return;
        }
        Bitmap shown = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shown);
        if (mPicture != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(mPicture, mImageWidth, mImageHeight, true), 0, 0, null);
        }
        if (hasLine) {
            canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mLinePaint);
        } else if (needTips && isEditMode) {
            // A thin cross marks the middle of the picture until a line is drawn.
            canvas.drawLine(mImageWidth / 2f - 40, mImageHeight / 2f, mImageWidth / 2f + 40, mImageHeight / 2f, mTipsPaint);
            canvas.drawLine(mImageWidth / 2f, mImageHeight / 2f - 40, mImageWidth / 2f, mImageHeight / 2f + 40, mTipsPaint);
        }
        mImageView.setImageBitmap(shown);
    }
}
