/*
 * Plots a speed curve over one day inside a custom View and marks a "current second" with a
 * bubble. The x axis spans 0 to 86400 seconds across the content width minus a 64 px right margin,
 * and the y axis spans 0 to 160 across the content height. init reads styled attributes and builds
 * paints and label metrics. onSizeChanged sizes the content rectangle, and onDraw paints the axes,
 * then the curve, then the bubble. The two setLineData variants append to parallel synchronized
 * lists and setCurrentSecond moves the bubble; all three request a redraw through postInvalidate.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeedChartView extends View {
    private static final String TAG = "SpeedChartView";
    private static final boolean DEBUG = true;
    /**
     * 右侧预留宽度
     */
    private final float mRightRemainWidth = 64;

    private int mLabelTextColor;

    private float mLabelTextSize;

    private int mLabelSeparation;

    private float mGridThickness;

    private int mGridColor;

    private float mAxisThickness;

    private int mAxisColor;

    private int mLabelHeight;

    private int mMaxLabelWidth;

    private float mDataThickness;

    // 数据曲线颜色
    private int mDataColor;

    private Paint mLabelTextPaint;

    private Paint mGridPaint;

    private Paint mAxisPaint;

    private Paint mDataPaint;

    private Rect mContentRect;

    private Drawable mArrowDrawable;

    private Drawable mHorizontalDrawable;

    private Drawable mVerticalDrawable;

    private Drawable mBubbleDrawable;
    private int mBubbleDrawableHeight;

    private int mBubbleDrawableWidth;
    final private Rect mBubbleRect=new Rect();
    private int mBubbleMaxTextWidth;

    private Paint mBubbleTextPaint;

    private int mBubbleTextSize;

    private int mBubbleTextColor;

    private int mBubbleTextHeight;

    /**
     * Parallel lists: index i of mSpeedList pairs with index i of mSecondList. They are
     * synchronized because the setters may run on another thread while onDraw reads them.
     */
    private final List<Float> mSpeedList = Collections.synchronizedList(new ArrayList<Float>());
    private final List<Integer> mSecondList= Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * Once true, drawBubble takes the unit from speedUnitMapData per second. A map value of 1
     * means "mph" and any other value means "km/h".
     */
    private boolean isBySpeedUnitMap;
    private Map<Integer, Integer> speedUnitMapData;

    /**
     * Second of the day where the bubble is drawn; it starts at 0 until setCurrentSecond is
     * called.
     */
    private int mCurrentSeonds;

    /**
     * Full-scale speed on the y axis, so a speed of 160 reaches the top of mContentRect.
     */
    private final static float mMaxSpeed =160;

    /**
     * Suffix printed after the bubble speed. setLineData replaces it only with a non-empty string,
     * and map lookups in drawBubble overwrite it and keep the last value.
     */
    private String speedUnit = "--/-";

    /**
     * Full-scale x value, the number of seconds in a day.
     */
    private  final static float mMaxSeconds = 24*60*60;

    public SpeedChartView(Context context) {
        super(context);
        mContentRect = new Rect();
        this.speedUnitMapData = new HashMap<>();
        this.isBySpeedUnitMap = false;
        init(null, 0);
    }

    public SpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContentRect = new Rect();
        this.speedUnitMapData = new HashMap<>();
        this.isBySpeedUnitMap = false;
        init(attrs, 0);
    }

    public SpeedChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContentRect = new Rect();
        this.speedUnitMapData = new HashMap<>();
        this.isBySpeedUnitMap = false;
        init(attrs, defStyle);
    }

    /**
     * Each attribute falls back to the field's current value, which is still the Java default at
     * construction. An unset color therefore becomes 0 (fully transparent) and an unset size
     * becomes 0. A missing drawable stays null, and the drawing code then uses a paint or skips
     * that element.
     */
    private void init(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.SpeedChartView, defStyle, defStyle);

        try {
            mLabelTextColor = a.getColor(R.styleable.SpeedChartView_labelTextColor, mLabelTextColor);
            mLabelTextSize = a.getDimension(R.styleable.SpeedChartView_labelTextSize, mLabelTextSize);
            mLabelSeparation = a.getDimensionPixelSize(R.styleable.SpeedChartView_labelSeparation, mLabelSeparation);
            mGridThickness = a.getDimension(R.styleable.SpeedChartView_gridThickness, mGridThickness);
            mGridColor = a.getColor(R.styleable.SpeedChartView_gridColor, mGridColor);
            mAxisThickness = a.getDimension(R.styleable.SpeedChartView_axisThickness, mAxisThickness);
            mAxisColor = a.getColor(R.styleable.SpeedChartView_axisColor, mAxisColor);
            mDataThickness = a.getDimension(R.styleable.SpeedChartView_dataThickness, mDataThickness);
            mDataColor = a.getColor(R.styleable.SpeedChartView_dataColor, mDataColor);

            mArrowDrawable = a.getDrawable(R.styleable.SpeedChartView_arrowDrawable);
            mHorizontalDrawable = a.getDrawable(R.styleable.SpeedChartView_horizontalDrawable);
            mVerticalDrawable = a.getDrawable(R.styleable.SpeedChartView_verticalDrawable);
            mBubbleDrawable = a.getDrawable(R.styleable.SpeedChartView_infoBubbleDrawable);
            mBubbleTextSize = a.getDimensionPixelSize(R.styleable.SpeedChartView_infoBubbleTextSize, mBubbleTextSize);
            mBubbleTextColor = a.getColor(R.styleable.SpeedChartView_infoBubbleTextColor, mBubbleTextColor);
            mBubbleDrawableWidth = a.getDimensionPixelSize(R.styleable.SpeedChartView_infoBubbleDrawableWidth, mBubbleDrawableWidth);
            mBubbleDrawableHeight = a.getDimensionPixelSize(R.styleable.SpeedChartView_infoBubbleDrawableHeight, mBubbleDrawableHeight);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }

        initPaints();
    }

    private void initPaints() {
        // Prepare label paint
        mLabelTextPaint = new Paint();
        mLabelTextPaint.setAntiAlias(true);
        mLabelTextPaint.setTextSize(mLabelTextSize);
        mLabelTextPaint.setColor(mLabelTextColor);
        // Ascent height of label text, reserved below the chart for the time labels.
        mLabelHeight = (int) Math.abs(mLabelTextPaint.getFontMetrics().top);
        // Width of "00000", reserved left of the chart for the speed labels.
        mMaxLabelWidth = (int) mLabelTextPaint.measureText("00000");

        // Prepare grid paint
        mGridPaint = new Paint();
        mGridPaint.setStrokeWidth(mGridThickness);
        mGridPaint.setColor(mGridColor);
        mGridPaint.setStyle(Paint.Style.STROKE);

        // Prepare axis paint
        mAxisPaint = new Paint();
        mAxisPaint.setStrokeWidth(mAxisThickness);
        mAxisPaint.setColor(mAxisColor);
        mAxisPaint.setStyle(Paint.Style.STROKE);

        // Prepare data paint
        mDataPaint = new Paint();
        mDataPaint.setStrokeWidth(mDataThickness);
        mDataPaint.setColor(mDataColor);
        mDataPaint.setStyle(Paint.Style.STROKE);
        mDataPaint.setAntiAlias(true);

        // bubble
        mBubbleTextPaint = new Paint();
        mBubbleTextPaint.setAntiAlias(true);
        mBubbleTextPaint.setColor(mBubbleTextColor);
        mBubbleTextPaint.setTextSize(mBubbleTextSize);
        mBubbleTextHeight =(int) Math.abs(mBubbleTextPaint.getFontMetrics().top);
        // Width of the widest expected bubble line, used to center bubble text horizontally.
        mBubbleMaxTextWidth =(int) mBubbleTextPaint.measureText("0000km/h");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Account for padding and labels
        mContentRect.set(
                getPaddingLeft() + mMaxLabelWidth + mLabelSeparation,
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - mLabelHeight - mLabelSeparation);

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Resources resources = getResources();
        // Desired size is min_chart_size plus padding plus label space. resolveSize respects the
        // parent's spec, and the result is never below the suggested minimum.
        final int min_width = resources.getDimensionPixelSize(R.dimen.min_chart_size);
        int width = min_width + getPaddingLeft()  + getPaddingRight()
                + mMaxLabelWidth + mLabelSeparation;

        int height = min_width + getPaddingTop() + getPaddingBottom()
                + mLabelHeight + mLabelSeparation;

        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(width, widthMeasureSpec)),Math.max(getSuggestedMinimumHeight(), resolveSize(height, heightMeasureSpec)));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: grid first, the curve over it, the bubble on top.
        drawAxes(canvas);
        drawSerial(canvas);
        drawBubble(canvas);
    }

    private synchronized void drawBubble(Canvas canvas) {
        if (mBubbleDrawable!=null) {
            // Same mapping as drawSerial, e.g. second 43200 with a content width of 864 gives 0.5
            // × 800 = 400 px right of the left edge.
            final int x = (int) getDrawX(mCurrentSeonds * 1.0f / mMaxSeconds * (mContentRect.width() - mRightRemainWidth));
            float speed=0f;
            // indexOf returns the first match. If the current second has no sample, speed stays 0
            // and the bubble sits on the bottom axis.
            int pos = mSecondList.indexOf(mCurrentSeonds);
            if (pos!=-1){
                speed=mSpeedList.get(pos);
            }
            // Speed 80 with a content height of 400 gives 80/160 × 400 = 200 px above the bottom.
            final int y=(int)getDrawY(speed*1.0f/mMaxSpeed*mContentRect.height());
            // The bubble is horizontally centered on the point and its bottom edge touches it, so
            // it rises above the curve.
            mBubbleRect.left= x-mBubbleDrawableWidth/2;
            mBubbleRect.top=y-mBubbleDrawableHeight;
            mBubbleRect.right=x+mBubbleDrawableWidth/2;
            mBubbleRect.bottom=y;
            mBubbleDrawable.setBounds(mBubbleRect);
            mBubbleDrawable.draw(canvas);
            if(isBySpeedUnitMap){
                if (speedUnitMapData.containsKey(mCurrentSeonds)) {
                    // Without a map entry for this second, the unit from the previous draw is
                    // kept.
                    speedUnit = speedUnitMapData.get(mCurrentSeonds) == 1 ? "mph" : "km/h";
                }
            }
            mBubbleTextPaint.setTextAlign(Paint.Align.LEFT);
            // Both lines are left-aligned at an offset that centers the widest expected text. The
            // speed is printed via Float's string form (e.g. "80.0km/h") at one third of the
            // bubble height, and the time string is printed near its middle.
            canvas.drawText(speed+speedUnit,mBubbleRect.left+(mBubbleRect.width()-mBubbleMaxTextWidth)/2,mBubbleRect.top+mBubbleDrawableHeight/3,mBubbleTextPaint);
            canvas.drawText(getSecond2Timestamp(mCurrentSeonds), mBubbleRect.left + (mBubbleRect.width() - mBubbleMaxTextWidth) / 2, mBubbleRect.top + mBubbleDrawableHeight / 2 + mBubbleTextHeight / 2, mBubbleTextPaint);
        }
    }

    private void drawAxes(Canvas canvas) {
        if (mArrowDrawable != null) {
            // The arrow drawable extends 6 px left of and 12 px below the content rectangle.
            mArrowDrawable.setBounds(mContentRect.left - 6, mContentRect.top, mContentRect.right, mContentRect.bottom + 12);
            mArrowDrawable.draw(canvas);
        } else {
            canvas.drawRect(mContentRect, mAxisPaint);
        }
        int Xinterval=8;
        mLabelTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < Xinterval; i++) {
            // Eight verticals sit at (i+1)/8 of the plotting width, one every 10800 s. For i=0
            // that is 03:00, and i=7 lands at the full plotting width, labeled 24:00, matching the
            // i*3+3 labels.
            float x = i * ((mContentRect.width() - mRightRemainWidth )* 1.0f / Xinterval) + (mContentRect.width() - mRightRemainWidth)* 1.0f / Xinterval;
            float drawX = getDrawX(x);
            if (mVerticalDrawable != null) {
                mVerticalDrawable.setBounds((int)drawX-1, mContentRect.top, (int)(drawX+1), mContentRect.bottom);
                mVerticalDrawable.draw(canvas);
            } else {
                canvas.drawLine(drawX, mContentRect.bottom, drawX, mContentRect.top, mGridPaint);
            }
            canvas.drawText(String.format(Locale.ENGLISH, "%02d:00", i * 3 + 3), drawX, mContentRect.bottom + mLabelHeight + mLabelSeparation, mLabelTextPaint);
        }

        mLabelTextPaint.setTextAlign(Paint.Align.RIGHT);
        int Yinterval=4;
        // Three horizontals at 1/4, 2/4 and 3/4 height are labeled 40, 80 and 120, consistent with
        // the 160 full scale. The top edge gets no line or label.
        for (int i = 0; i < Yinterval - 1; i++) {
            float y = (i + 1) * (mContentRect.height() * 1.0f / Yinterval);
            float drawY = getDrawY(y);
            if (mHorizontalDrawable != null) {
                mHorizontalDrawable.setBounds(mContentRect.left, (int)drawY-1, mContentRect.right, (int)drawY+1);
                mHorizontalDrawable.draw(canvas);
            } else {
                canvas.drawLine(mContentRect.left, drawY, mContentRect.right, drawY, mGridPaint);
            }
            // Right-aligned so each label ends mLabelSeparation left of the content area.
            canvas.drawText(String.valueOf(i * 40 + 40), mContentRect.left - mLabelSeparation, drawY, mLabelTextPaint);
        }
    }

    /**
     * Converts an offset within the chart to a canvas x coordinate.
     */
    private float getDrawX(float x){
        return mContentRect.left + x;
    }

    /**
     * Flips y because canvas y grows downward while speed grows upward.
     */
    private float getDrawY(float y){
        return mContentRect.bottom - y;
    }

    /**
     * Points are joined in list order, not sorted by second, so after a second batch is appended
     * the line jumps from the last old point to the first new one. The path is rebuilt each draw
     * from the current rect, so a resize rescales it.
     */
    private void drawSerial(Canvas canvas) {
        Path path = new Path();
        // Bounded by both sizes in case a draw runs between the two addAll calls of a setter.
        for (int i = 0; i < mSecondList.size() && i < mSpeedList.size(); i++) {
            int second = mSecondList.get(i);
            float speed = mSpeedList.get(i);
            float x=getDrawX(second * 1.0f / mMaxSeconds * (mContentRect.width() - mRightRemainWidth));
            float y=getDrawY(speed*1.0f / mMaxSpeed * mContentRect.height());
            if (i == 0) {
                path.moveTo(x,y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mDataPaint);
    }

    /**
     * Rejects null, empty or length-mismatched input without changing anything. Valid data is
     * appended to, not swapped for, what is already stored.
     */
    public synchronized void setLineData(List<Float> speedList, List<Integer> secondList,String speedUnit) {
        Log.d(TAG, "setLineData()");

        if (speedList == null || speedList.size() == 0 || secondList == null || secondList.size() == 0 || speedList.size()!=secondList.size()) {
            return;
        }
        if(!TextUtils.isEmpty(speedUnit)){
            this.speedUnit = speedUnit;
        }

        // 根据秒和速度列表生成点
        List<Float> xList = new ArrayList<>();
        List<Float> yList = new ArrayList<>();
        for (int order = 0; order < speedList.size(); order++) {
            float x = secondList.get(order) * 1.0f / mMaxSeconds * (mContentRect.width() - mRightRemainWidth);
            float drawX = getDrawX(x);
            float y = speedList.get(order) * 1.0f / mMaxSpeed * mContentRect.height();
            float drawY = getDrawY(y);
            xList.add(drawX);
            yList.add(drawY);
        }

        // 加入缓存
        mSpeedList.addAll(speedList);
        mSecondList.addAll(secondList);

        // 刷新视图
        refreshView();

        Log.d(TAG, "setLineData(void)");
    }
    public synchronized void setLineDataBySpeedUnitMap(List<Float> speedList, List<Integer> secondList,Map<Integer,Integer>speedUnitMap) {
        Log.d(TAG, "setLineData()");
        // The flag is set before validation, so even a rejected call switches the bubble to
        // map-based units. Only the constructors set it to false.
        isBySpeedUnitMap = true;
        if (speedList == null || speedList.size() == 0 || secondList == null || secondList.size() == 0 || speedList.size()!=secondList.size()) {
            return;
        }
        // 根据秒和速度列表生成点
        List<Float> xList = new ArrayList<>();
        List<Float> yList = new ArrayList<>();
        for (int order = 0; order < speedList.size(); order++) {
            float x = secondList.get(order) * 1.0f / mMaxSeconds * (mContentRect.width() - mRightRemainWidth);
            float drawX = getDrawX(x);
            float y = speedList.get(order) * 1.0f / mMaxSpeed * mContentRect.height();
            float drawY = getDrawY(y);
            xList.add(drawX);
            yList.add(drawY);
        }

        // 加入缓存
        this.speedUnitMapData.putAll(speedUnitMap);
        mSpeedList.addAll(speedList);
        mSecondList.addAll(secondList);

        // 刷新视图
        refreshView();

        Log.d(TAG, "setLineData(void)");
    }
    /**
     * No range check; a second beyond 86400 places the bubble right of the plotting width, and a
     * negative one places it left of the axis.
     */
    public synchronized void setCurrentSecond(int second){
        Log.d(TAG, "setCurrentSecond(" + second + ")");

        this.mCurrentSeonds = second;

        // 刷新视图
       refreshView();
    }

    private synchronized void refreshView() {
        Log.d(TAG, "refreshView()");

        // 该函数可以从任何一个线程调用。
        postInvalidate();

        Log.d(TAG, "refreshView(void)");
    }

    /**
     * Leaves speedUnitMapData and the current second untouched and requests no redraw. The old
     * curve stays visible until the next invalidation.
     */
    public void clearData(){
        mSecondList.clear();
        mSpeedList.clear();
    }

    /**
     * Splits seconds by repeated division, e.g. 3725 gives 5 s, then 62 min gives 2 min, then 1 h,
     * so "01:02:05". Hours are not wrapped, so 90000 gives "25:00:00".
     */
    public String getSecond2Timestamp(int seconds){
        String timestamp;
        int second = seconds % 60;
        seconds /= 60;
        int minute = seconds % 60;
        seconds /= 60;
        int hour = seconds;
        timestamp = String.format(Locale.ENGLISH, "%02d", hour) + ":" + String.format(Locale.ENGLISH, "%02d", minute) + ":" + String.format(Locale.ENGLISH, "%02d", second);
        return timestamp;
    }
}
