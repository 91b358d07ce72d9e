/*
 * Draws green bars for the recorded ranges along the bottom edge after the normal seek bar is
 * drawn, placing each range's seconds over the track width as a fraction of a whole day.
 * setTimeRange copies the ranges, sorts them by start and asks for a redraw; getMaxSeconds reads
 * the same list. The nested listener interface only rewraps the platform callbacks so that they
 * hand over an XSeekBar.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Playback seek bar that also marks the channel's recorded time ranges in a strip below the track.
 * The ranges are seconds of the day and are drawn against a whole day.
 */
public class XSeekBar extends SeekBar {

    /**
     * 86400 seconds; a bar's position is its second divided by this, whatever the seek bar's own
     * max is.
     */
    private static final int DAY_SECONDS = 24 * 60 * 60;

    private final List<TimeRange> mTimeRanges = new ArrayList<>();
    private final Paint mRangePaint = new Paint();
    private final float mRangeHeight;

    /**
     * One recorded span of a channel, in seconds of the day.
     */
    public static class TimeRange {
        public int startSecond;
        public int endSecond;

        public TimeRange(int startSecond, int endSecond) {
            this.startSecond = startSecond;
            this.endSecond = endSecond;
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(XSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(XSeekBar seekBar);

        void onStopTrackingTouch(XSeekBar seekBar);
    }

    public XSeekBar(Context context) {
        this(context, null);
    }

    public XSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public XSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp converted to pixels for the strip height.
        mRangeHeight = 4 * getResources().getDisplayMetrics().density;
        mRangePaint.setColor(Color.GREEN);
        mRangePaint.setStyle(Paint.Style.FILL);
    }

    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        // The platform setter keeps only one listener, so this replaces any set before.
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(XSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(XSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(XSeekBar.this);
            }
        });
    }

    /**
     * A null list clears the marks.
     */
    public void setTimeRange(List<TimeRange> timeRanges) {
        mTimeRanges.clear();
        if (timeRanges != null) {
            mTimeRanges.addAll(timeRanges);
            // Sorted by start second, so the bars are drawn from left to right.
            Collections.sort(mTimeRanges, new Comparator<TimeRange>() {
                @Override
                public int compare(TimeRange r1, TimeRange r2) {
                    return r1.startSecond - r2.startSecond;
                }
            });
        }
        // postInvalidate, unlike invalidate, may be called off the main thread.
        postInvalidate();
    }

    /**
     * The last recorded second: the end of the latest range, 0 without ranges.
     */
    public int getMaxSeconds() {
        // Every range is scanned rather than taking the last, since the list is sorted by start
        // and a range that starts earlier can end later.
        int max = 0;
        for (TimeRange range : mTimeRanges) {
            max = Math.max(max, range.endSecond);
        }
        return max;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight();
        for (TimeRange range : mTimeRanges) {
            // The product is a float, so nothing is truncated; e.g. a track of 480 px and
            // startSecond 43200 give left + 240.
            float start = left + width * range.startSecond / DAY_SECONDS;
            float end = left + width * range.endSecond / DAY_SECONDS;
            // An end no further right than the start still gets a 1 px bar, so a very short range
            // stays visible.
            canvas.drawRect(start, bottom - mRangeHeight, Math.max(end, start + 1), bottom, mRangePaint);
        }
    }
}
