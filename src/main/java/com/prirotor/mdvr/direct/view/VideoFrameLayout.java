package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.seldetor.video.utils.VideoUtils;
import com.prirotor.mdvr.direct.listener.OnSlideListener;

/**
 * The live video area: no larger than the size the preview worked out for it (VideoUtils), and
 * turning a sideways swipe over the tiles into a page change. Taps still reach the tiles; with no
 * listener (a tile is zoomed) swipes stay with the tiles too.
 */
public class VideoFrameLayout extends FrameLayout {

    private OnSlideListener mOnSlideListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public VideoFrameLayout(Context context) {
        this(context, null);
    }

    public VideoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        VideoUtils videoUtils = VideoUtils.getInstance();
        if (videoUtils.getLastWidth() > 0 && videoUtils.getLastHeight() > 0) {
            int width = Math.min(MeasureSpec.getSize(widthMeasureSpec), (int) videoUtils.getLastWidth());
            int height = Math.min(MeasureSpec.getSize(heightMeasureSpec), (int) videoUtils.getLastHeight());
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                return mOnSlideListener != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mOnSlideListener != null) {
            float dx = event.getX() - mDownX;
            // A swipe of at least a sixth of the width changes the page.
            if (Math.abs(dx) >= getWidth() / 6f && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                mOnSlideListener.onSlideListener(dx < 0);
            }
        }
        return true;
    }
}
