/*
 * Lays a vertical column to the left of the timeline view and fills it with the timeline's
 * ChannelBar views, one per row, spaced so each lines up with the bar the view draws. The timeline
 * view is found among the inflated children and the column is inserted before it. addChannelView
 * must run after the timeline's bars are set so that the column holds the current ones. Touches
 * pass through a gesture detector before normal dispatch, and a double tap is mapped from its
 * height to a bar and reported with the bar's id and checked state.
 */
package com.com.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the TimelineView and, on its left, a column with each channel's check box in the row of
 * the channel's bar. A double tap on a row reports that channel.
 */
public class TimelineLayout extends LinearLayout {

    private final LinearLayout mChannelColumn;
    private final GestureDetector mGestureDetector;
    private TimelineView mTimelineView;
    private TimelineView.OnDoubleTapOfChannelBar mDoubleTapOfChannelBar;

    public TimelineLayout(Context context) {
        this(context, null);
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mChannelColumn = new LinearLayout(context);
        mChannelColumn.setOrientation(VERTICAL);
        // Only the double tap is handled. dispatchTouchEvent ignores the detector's return value,
        // so returning true here does not consume the touch.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ChannelBar bar = findChannelBar(e.getY());
                if (bar != null && mDoubleTapOfChannelBar != null) {
                    mDoubleTapOfChannelBar.onDoubleTapOfChannelBar(bar.getId(), bar.ismIsChecked());
                }
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When several TimelineView children exist the last one wins; with none, findChannelBar
        // and addChannelView do nothing.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TimelineView) {
                mTimelineView = (TimelineView) getChildAt(i);
            }
        }
        // Index 0 puts the column left of the timeline in this horizontal layout.
        addView(mChannelColumn, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event goes to the detector first, but its result is dropped and the event is still
        // dispatched normally, so the timeline view keeps its own taps and drags.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private ChannelBar findChannelBar(float y) {
        if (mTimelineView == null) {
            return null;
        }
        ChannelBar[] bars = mTimelineView.getmChannelBars();
        // y is in this layout's coordinates. For example, with the timeline at top 0, a dial of 64
        // px and bars of 80 px, y = 200 gives (200 - 64) / 80 = 1, the second bar.
        int index = (int) ((y - mTimelineView.getTop() - mTimelineView.getBarTop(0)) / mTimelineView.getBarHeight());
        // The first test rejects taps on the dial. It is needed because a y slightly above the
        // first bar gives a fraction above -1, which the int cast truncates to index 0.
        if (y < mTimelineView.getTop() + mTimelineView.getBarTop(0) || index >= bars.length) {
            return null;
        }
        return bars[index];
    }

    public void setmDoubleTapOfChannelBar(TimelineView.OnDoubleTapOfChannelBar l) {
        mDoubleTapOfChannelBar = l;
    }

    /**
     * Puts the check boxes of the timeline's current channel bars into the column.
     */
    public void addChannelView() {
        mChannelColumn.removeAllViews();
        if (mTimelineView == null) {
            return;
        }
        // A 1 px wide spacer as tall as the dial pushes the first box down to the first bar's row.
        mChannelColumn.addView(new View(getContext()), new LayoutParams(1, mTimelineView.getBarTop(0)));
        for (ChannelBar bar : mTimelineView.getmChannelBars()) {
            // A view can have only one parent, so a bar still held by an earlier column is
            // detached before it is added again.
            if (bar.getParent() != null) {
                ((ViewGroup) bar.getParent()).removeView(bar);
            }
            mChannelColumn.addView(bar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    mTimelineView.getBarHeight()));
        }
    }
}
