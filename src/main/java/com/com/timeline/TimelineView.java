/*
 * Draws a day's timeline: the hour dial across the top, a grey day band per channel with each
 * recording painted over it, an optional translucent cut range, and a blue cursor with its time.
 * All conversion between x and seconds, zooming and showing go through the HourXDial; the view
 * itself keeps the cursor second, the cut marks and the bars. Taps jump the cursor, drags move it
 * by the dragged distance, and a long press reports the cut range in hours, minutes and seconds.
 * The cursor second is also written to HourXDial.mLastSecond, which a new view reads as its
 * starting cursor.
 */
package com.com.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A day of recordings: the hour dial on top and below it one bar per channel with its recordings
 * (green, alarm recordings red). A cursor marks the current second; dragging or tapping moves it.
 * A cut range runs from a start mark to an end mark that follows the cursor until it is fixed.
 */
public class TimelineView extends View {

    public interface OnDoubleTapOfChannelBar {
        void onDoubleTapOfChannelBar(int id, boolean isChecked);
    }

    public interface OnLongPressListener {
        void onLongPressListener(int startHour, int startMinute, int startSecond, int endHour, int endMinute,
                                 int endSecond, int cutState);
    }

    /**
     * Seconds in a day, 86400. The cursor is kept below it, and the day band ends at this value's
     * dial position.
     */
    private static final int DAY_SECONDS = 24 * 60 * 60;
    /**
     * Cut states: no range, end mark following the cursor, range fixed.
     */
    private static final int CUT_NONE = 0;
    private static final int CUT_MOVING = 1;
    private static final int CUT_FIXED = 2;

    private final HourXDial mHourXDial = new HourXDial();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private final int mDialHeight;
    private final int mBarHeight;

    private ChannelBar[] mChannelBars = new ChannelBar[0];
    private OnLongPressListener mLongPressLisenter;

    /**
     * Starts where the last cursor of any timeline view was left, since mLastSecond is static and
     * moveCursorTo updates it.
     */
    private float mCurrentSecond = HourXDial.mLastSecond;
    private int mCutState = CUT_NONE;
    private float mStartCutSecond;
    private float mEndCutSecond;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDialHeight = (int) (32 * density);
        mBarHeight = (int) (40 * density);
        mPaint.setTextSize(12 * density);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector receive the rest of the gesture.
                // With false, no scroll, tap or long press would be reported.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                moveCursorTo(mHourXDial.xToSecond(e.getX()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the finger's move since the previous scroll event with the opposite
                // sign. Subtracting it divided by the dial's scale moves the cursor in seconds in
                // the direction of the drag.
                moveCursorTo(mCurrentSecond - distanceX / mHourXDial.getScale());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongPressLisenter == null || mCutState == CUT_NONE) {
                    return;
                }
                // The marks are ordered so a range cut backwards reports the earlier time first;
                // for example, start 3725 gives 1 h, 2 min, 5 s. The cut state passed is 1 while
                // the end mark still follows the cursor and 2 once the range is fixed.
                int start = (int) Math.min(mStartCutSecond, mEndCutSecond);
                int end = (int) Math.max(mStartCutSecond, mEndCutSecond);
                mLongPressLisenter.onLongPressListener(start / 3600, start % 3600 / 60, start % 60,
                        end / 3600, end % 3600 / 60, end % 60, mCutState);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes only from the bars and ignores the height spec. With density 2 and three
        // channels it is 64 + 3 * 80 = 304 px.
        setMeasuredDimension(width, getBarTop(mChannelBars.length));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The dial needs the new width before the cursor's second is shown, so the second is shown
        // again at that width.
        mHourXDial.setWidth(w);
        mHourXDial.showSecond(mCurrentSecond);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Top of the row of the bar with the given index; the rows follow the dial.
     */
    int getBarTop(int index) {
        return mDialHeight + index * mBarHeight;
    }

    int getBarHeight() {
        return mBarHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        mPaint.setColor(Color.DKGRAY);
        mHourXDial.draw(canvas, mPaint, mDialHeight);
        // The grey day band spans the dial positions of second 0 and of the day's end, clipped to
        // the margins on both sides.
        float dayStart = Math.max(HourXDial.MARGIN, mHourXDial.secondToX(0));
        float dayEnd = Math.min(width - HourXDial.MARGIN, mHourXDial.secondToX(DAY_SECONDS));
        for (int i = 0; i < mChannelBars.length; i++) {
            float top = getBarTop(i) + mBarHeight / 4f;
            float bottom = getBarTop(i) + mBarHeight * 3 / 4f;
            mPaint.setColor(Color.LTGRAY);
            canvas.drawRect(dayStart, top, dayEnd, bottom, mPaint);
            for (Timestamp timestamp : mChannelBars[i].getTimestamps()) {
                float start = Math.max(dayStart, mHourXDial.secondToX(timestamp.getStart()));
                float end = Math.min(dayEnd, mHourXDial.secondToX(timestamp.getEnd()));
                // Recordings wholly outside the shown part, or of zero length, clip to end <=
                // start and are skipped.
                if (end > start) {
                    // Type 0 draws green and every other type draws red.
                    mPaint.setColor(timestamp.getType() == 0 ? Color.rgb(0x2e, 0x9d, 0x3a) : Color.RED);
                    canvas.drawRect(start, top, end, bottom, mPaint);
                }
            }
        }
        if (mCutState != CUT_NONE) {
            mPaint.setColor(Color.argb(0x60, 0xff, 0xa0, 0x00));
            // The range covers every bar row below the dial. The extra pixel keeps a range whose
            // marks coincide visible as a 1 px line.
            canvas.drawRect(mHourXDial.secondToX(Math.min(mStartCutSecond, mEndCutSecond)), mDialHeight,
                    mHourXDial.secondToX(Math.max(mStartCutSecond, mEndCutSecond)) + 1, getHeight(), mPaint);
        }
        float x = mHourXDial.secondToX(mCurrentSecond);
        mPaint.setColor(Color.BLUE);
        // The cursor is a 2 px line over the full height, dial included.
        canvas.drawRect(x - 1, 0, x + 1, getHeight(), mPaint);
        String text = getmCurrentTimestamp();
        // The time sits 4 px right of the cursor and is pulled left when it would run past the
        // right edge.
        canvas.drawText(text, Math.min(x + 4, width - mPaint.measureText(text)), mDialHeight / 2f, mPaint);
    }

    private void moveCursorTo(float second) {
        // Clamps to 0..86399, so a drag to -5 stops at 0 and a tap past the end stops at 86399.
        mCurrentSecond = Math.max(0, Math.min(second, DAY_SECONDS - 1));
        HourXDial.mLastSecond = mCurrentSecond;
        // While cutting, the end mark rides on the cursor; a fixed range stays put.
        if (mCutState == CUT_MOVING) {
            mEndCutSecond = mCurrentSecond;
        }
        mHourXDial.showSecond(mCurrentSecond);
        invalidate();
    }

    private static String toTimestamp(float second) {
        int s = (int) second;
        // Fractions are dropped; for example, 3725.9 gives 01:02:05.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    public void setmLongPressLisenter(OnLongPressListener l) {
        mLongPressLisenter = l;
    }

    /**
     * 1: cutting, the end mark follows the cursor (start, when true, puts both marks on the cursor);
     * 2: the range is fixed; 3: no range.
     */
    public void setCutState(int state, boolean start) {
        // Any value other than 1 or 2 clears the range and sets both marks to 0.
        if (state == 1) {
            mCutState = CUT_MOVING;
            // With start false, resuming a cut keeps the old start mark and only the end jumps to
            // the cursor.
            if (start) {
                mStartCutSecond = mCurrentSecond;
            }
            mEndCutSecond = mCurrentSecond;
        } else if (state == 2) {
            mCutState = CUT_FIXED;
        } else {
            mCutState = CUT_NONE;
            mStartCutSecond = mEndCutSecond = 0;
        }
        invalidate();
    }

    public float getmStartCutSecond() {
        return mStartCutSecond;
    }

    public float getmEndCutSecond() {
        return mEndCutSecond;
    }

    public void setmStartCutSecond(int second) {
        mStartCutSecond = second;
    }

    public void setmEndCutSecond(int second) {
        mEndCutSecond = second;
    }

    public String getmStartCutTimestamp() {
        return toTimestamp(mStartCutSecond);
    }

    public String getmEndCutTimestamp() {
        return toTimestamp(mEndCutSecond);
    }

    public String getmCurrentTimestamp() {
        return toTimestamp(mCurrentSecond);
    }

    /**
     * Puts the cursor x pixels right of the dial's first shown second (at the dial's scale).
     */
    public void setmLastX(float x) {
        // The cut state is cleared during the move so that moveCursorTo does not drag the end
        // mark, then it is restored; the marks keep their values.
        int cutState = mCutState;
        mCutState = CUT_NONE;
        moveCursorTo(mHourXDial.getStartSecond() + x / mHourXDial.getScale());
        mCutState = cutState;
    }

    public void zoomIn() {
        // The dial is given the step and the cursor second; the view only redraws afterwards.
        mHourXDial.zoom(1, mCurrentSecond);
        invalidate();
    }

    public void zoomOut() {
        mHourXDial.zoom(-1, mCurrentSecond);
        invalidate();
    }

    public HourXDial getHourXDial() {
        return mHourXDial;
    }

    public ChannelBar[] getmChannelBars() {
        return mChannelBars;
    }

    /**
     * One bar per channel of channelList, in that order, checked when in checkedList, with the
     * channel's recordings from timestampMap.
     */
    public void setmChannelNums(List<Integer> channelList, List<Integer> checkedList,
                                Map<Integer, List<Timestamp>> timestampMap,
                                ChannelBar.OnChannelBarCheckBoxChangedLisenter lisenter) {
        List<ChannelBar> bars = new ArrayList<>();
        // A null channel list gives no bars. A null checked list leaves every bar unchecked, and a
        // null map or a missing key gives the bar null recordings.
        if (channelList != null) {
            for (Integer channel : channelList) {
                boolean checked = checkedList != null && checkedList.contains(channel);
                bars.add(new ChannelBar(getContext(), channel, checked,
                        timestampMap == null ? null : timestampMap.get(channel), lisenter));
            }
        }
        // The bar count sets the measured height, so a new layout pass is requested as well as a
        // redraw.
        mChannelBars = bars.toArray(new ChannelBar[0]);
        requestLayout();
        invalidate();
    }
}
