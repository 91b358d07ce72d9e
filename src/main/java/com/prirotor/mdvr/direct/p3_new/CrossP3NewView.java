package com.prirotor.mdvr.direct.p3_new;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the new P3 counter's live video: the detection band of its self check (CAB), as two
 * lines across the picture, scaled from 1920 x 1080 to this view.
 */
public class CrossP3NewView extends View {

    private P3NewCBAEntity mCbaEntity;
    private final Paint mPaint = new Paint();

    public CrossP3NewView(Context context) {
        this(context, null);
    }

    public CrossP3NewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.CYAN);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the band of the self check; nothing while it is null.
     */
    public void initZiJian(P3NewCBAEntity cbaEntity) {
        mCbaEntity = cbaEntity;
        invalidate();
    }

    public void clearZiJian() {
        mCbaEntity = null;
        invalidate();
    }

    public void clear() {
        clearZiJian();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCbaEntity == null) {
            return;
        }
        float scale = getHeight() / 1080f;
        float top = mCbaEntity.getY() * scale;
        float bottom = (mCbaEntity.getY() + mCbaEntity.getHeight()) * scale;
        canvas.drawLine(0, top, getWidth(), top, mPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mPaint);
    }
}
