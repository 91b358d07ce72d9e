package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A day cell of the playback calendar. A day with recordings gets a coloured strip along its
 * bottom edge: its video type (1 local, 2 remote, 3 alarm; 0 none) says whether it is drawn.
 */
public class ButtonOfDate extends Button {

    private int mVideoType;
    private final Paint mVideoPaint = new Paint();
    private final float mStripHeight;

    public ButtonOfDate(Context context) {
        this(context, null);
    }

    public ButtonOfDate(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ButtonOfDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStripHeight = 4 * getResources().getDisplayMetrics().density;
        mVideoPaint.setStyle(Paint.Style.FILL);
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
        invalidate();
    }

    public void setVideoColor(int color) {
        mVideoPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mVideoType != 0) {
            float margin = getWidth() / 5f;
            canvas.drawRect(margin, getHeight() - 2 * mStripHeight, getWidth() - margin,
                    getHeight() - mStripHeight, mVideoPaint);
        }
    }
}
