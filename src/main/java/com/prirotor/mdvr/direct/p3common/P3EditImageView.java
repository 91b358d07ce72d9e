package com.prirotor.mdvr.direct.p3common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

/**
 * A P3 picture with its two frames: the detection frame (drawn first) and the counting area
 * inside it (drawn second), with the counting line across the middle of the counting area.
 * Frames are kept in the coordinates of the view size given to setDrawData and drawn scaled to
 * this view. While not in saved state, dragging a finger draws the next missing frame.
 */
public class P3EditImageView extends ImageView {

    /** Whether the counting line is drawn. */
    public boolean isShowLine = false;
    /** Whether the detection frame is drawn. */
    public boolean isHasSqure = false;

    private RectangleEntity mCountEntity = new RectangleEntity();
    private RectangleEntity mDetectEntity = new RectangleEntity();
    /** The size the frames' coordinates refer to; 0 until setDrawData. */
    private int mViewWidth;
    private int mViewHeight;
    private int mImageWidth;
    private int mImageHeight;
    private boolean isSave = true;
    private boolean isCenter;
    private boolean isShowDetectStatus = true;
    private boolean isShowText;
    private String mText = "";
    private OnEditListener mOnEditListener;
    private float mDownX, mDownY;

    private final Paint mCountPaint = new Paint();
    private final Paint mDetectPaint = new Paint();
    private final Paint mTextPaint = new Paint();

    public P3EditImageView(Context context) {
        this(context, null);
    }

    public P3EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mCountPaint.setStyle(Paint.Style.STROKE);
        mCountPaint.setStrokeWidth(2 * density);
        mCountPaint.setColor(Color.GREEN);
        mDetectPaint.setStyle(Paint.Style.STROKE);
        mDetectPaint.setStrokeWidth(2 * density);
        mDetectPaint.setColor(Color.RED);
        mTextPaint.setColor(Color.YELLOW);
        mTextPaint.setTextSize(14 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        mOnEditListener = onEditListener;
    }

    /**
     * true: the frames are shown only; false: they can be drawn.
     */
    public void setSave(boolean save) {
        isSave = save;
    }

    public void setCenter(boolean center) {
        isCenter = center;
    }

    public boolean isCenter() {
        return isCenter;
    }

    public boolean isHasSqure() {
        return isHasSqure;
    }

    /**
     * The picture's size: the view keeps its aspect when its height is not fixed.
     */
    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
        requestLayout();
    }

    /**
     * true ends the drawing (the frames stay as drawn); false clears both frames to draw them
     * again.
     */
    public void setCountPaintMapStatus(boolean status) {
        if (status) {
            isSave = isDrawCompleted();
        } else {
            isSave = false;
            mCountEntity = new RectangleEntity();
            mDetectEntity = new RectangleEntity();
            notifyEdit();
        }
        invalidate();
    }

    /**
     * Both frames are drawn.
     */
    public boolean isDrawCompleted() {
        return !isEmpty(mCountEntity) && !isEmpty(mDetectEntity);
    }

    public void setDrawData(RectangleEntity countEntity, RectangleEntity detectEntity, boolean isShowSqure,
                            int viewWidth, int viewHeight) {
        mCountEntity = countEntity == null ? new RectangleEntity() : countEntity;
        mDetectEntity = detectEntity == null ? new RectangleEntity() : detectEntity;
        isHasSqure = isShowSqure;
        mViewWidth = viewWidth;
        mViewHeight = viewHeight;
        invalidate();
    }

    public void setShowText(boolean showText, String text) {
        isShowText = showText;
        mText = text == null ? "" : text;
    }

    /**
     * Shows or hides the detection frame as the saved switch says.
     */
    public void setIsShowSqureStatus() {
        isShowDetectStatus = SharedPreferencesUtil.getInstance(getContext()).getDetectionRectangleStatus();
        invalidate();
    }

    public RectangleEntity getCountRectangle() {
        return mCountEntity;
    }

    public RectangleEntity getDetectRectangle() {
        return mDetectEntity;
    }

    /**
     * Height of the counting line: the middle of the counting area, 0 when there is none.
     */
    public float getLinePaddingTop() {
        if (isEmpty(mCountEntity)) {
            return 0;
        }
        return (mCountEntity.getStartPoint().getY() + mCountEntity.getEndPoint().getY()) / 2;
    }

    public int getViewWidth() {
        return mViewWidth > 0 ? mViewWidth : getWidth();
    }

    public int getViewHeight() {
        return mViewHeight > 0 ? mViewHeight : getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mImageWidth > 0 && mImageHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * mImageHeight / mImageWidth);
        }
    }

    private float scaleX() {
        return getWidth() > 0 && getViewWidth() > 0 ? (float) getWidth() / getViewWidth() : 1f;
    }

    private float scaleY() {
        return getHeight() > 0 && getViewHeight() > 0 ? (float) getHeight() / getViewHeight() : 1f;
    }

    private static boolean isEmpty(RectangleEntity entity) {
        return entity == null || entity.getStartPoint().getX() == entity.getEndPoint().getX()
                || entity.getStartPoint().getY() == entity.getEndPoint().getY();
    }

    private RectF toView(RectangleEntity entity) {
        return new RectF(entity.getStartPoint().getX() * scaleX(), entity.getStartPoint().getY() * scaleY(),
                entity.getEndPoint().getX() * scaleX(), entity.getEndPoint().getY() * scaleY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isHasSqure && isShowDetectStatus && !isEmpty(mDetectEntity)) {
            canvas.drawRect(toView(mDetectEntity), mDetectPaint);
        }
        if (!isEmpty(mCountEntity)) {
            RectF count = toView(mCountEntity);
            canvas.drawRect(count, mCountPaint);
            if (isShowLine) {
                canvas.drawLine(count.left, count.centerY(), count.right, count.centerY(), mCountPaint);
            }
        }
        if (isShowText && mText.length() > 0) {
            canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSave || event.getAction() == MotionEvent.ACTION_DOWN && isDrawCompleted()) {
            return super.onTouchEvent(event);
        }
        float x = Math.max(0, Math.min(event.getX(), getWidth())) / scaleX();
        float y = Math.max(0, Math.min(event.getY(), getHeight())) / scaleY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                isDrawingDetect = isEmpty(mDetectEntity);
                isShowText = false;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                RectangleEntity drawn = new RectangleEntity(
                        new RectangleEntity.Point(Math.min(mDownX, x), Math.min(mDownY, y)),
                        new RectangleEntity.Point(Math.max(mDownX, x), Math.max(mDownY, y)));
                if (isDrawingDetect) {
                    mDetectEntity = drawn;
                } else {
                    mCountEntity = drawn;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    notifyEdit();
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /** The drag under way draws the detection frame (else the counting area). */
    private boolean isDrawingDetect;

    private void notifyEdit() {
        if (mOnEditListener != null) {
            mOnEditListener.onEdit(isDrawCompleted());
        }
    }
}
