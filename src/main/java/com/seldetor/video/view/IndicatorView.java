/*
 * Draws the dots from three values (page count, selected page and drag offset). setViewPager,
 * setCountItem and the three page methods set them, and each calls invalidate so that onDraw
 * repaints.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under the video, one per page; the dot of the page shown is filled white.
 */
public class IndicatorView extends View {

    private int mCount;
    private int mSelected;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountItem(int count) {
        mCount = count;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // A pager without an adapter counts as no pages, so onDraw draws nothing.
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mSelected = viewPager.getCurrentItem();
        mOffset = 0;
        invalidate();
    }

    public void onPageSelected(int position) {
        mSelected = position;
        mOffset = 0;
        invalidate();
    }

    /**
     * While a page is dragged the filled dot moves between the two pages.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the drag and positionOffset runs from 0 toward 1 on
        // the way to the next page, so the white dot sits at mSelected + mOffset: halfway from
        // page 1 to 2 draws it at 1.5.
        mSelected = position;
        mOffset = positionOffset;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Once scrolling settles the offset is dropped, so the white dot rests exactly on a
            // page's dot.
            mOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One page or none shows no dots.
        if (mCount <= 1) {
            return;
        }
        // Radius is a quarter of the height and centres are four radii apart, the row centred:
        // height 20, width 200 and 3 pages give radius 5, gap 20, and centres at 80, 100 and 120.
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = (getWidth() - gap * (mCount - 1)) / 2f;
        float y = getHeight() / 2f;
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + gap * i, y, radius, mPaint);
        }
        mPaint.setColor(Color.WHITE);
        // Drawn last, so it covers the grey dot it sits on.
        canvas.drawCircle(startX + gap * (mSelected + mOffset), y, radius, mPaint);
    }
}
