/*
 * Lays out one video tile per channel in a square grid at a 16:9 aspect ratio, and lets a long
 * press pick up a tile and drop it on another to swap their channels. onTouchEvent tracks the
 * touch focus point and posts a delayed LONG_PRESS message; moving past the touch slop first
 * cancels it. When the message fires, GestureHadler turns on drag mode and onDown adds a floating
 * overlay copy of the pressed tile. Later moves go to onDrag, which moves the overlay and
 * highlights the tile under the finger. onUp swaps the two tiles' entries in the shared IPCManager
 * list, swaps their channel, tag and IPC flag, rebinds both surfaces through mPreview and removes
 * the overlay, so setChannelCount must run before a drop.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.seldetor.video.entity.IPCEntity;
import com.seldetor.video.utils.IPCManager;
import com.symetia.common.STEnumType;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.RedEVIPCEntity;
import com.symetia.sdk2.biz.PreviewImpl;

public class IPCVideoLayout extends RelativeLayout {

    private static final boolean DEBUG = true;
    private static final String TAG = "IPCVideoLayout";

    /**
     * Message code for the delayed long press that GestureHadler turns into drag mode.
     */
    private static final int LONG_PRESS = 1;
    private static final int DRAG_DROP = 2;
    /**
     * Delay from the down time until a press counts as long and starts a drag.
     */
    private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    /**
     * Focus point at the last down or pointer change; the slop check measures movement from here.
     */
    private float mDownFocusX;
    private float mDownFocusY;

    /**
     * Focus point as of the last applied drag step; each move's scroll delta is measured from
     * here.
     */
    private float mLastFocusX;
    private float mLastFocusY;

    /**
     * Kept squared so the slop check can compare squared distances without a square root.
     */
    private int mTouchSlopSquare;
    private Handler mHadler;

    /**
     * Private copy of the last ACTION_DOWN, which the delayed long-press handler reads after the
     * framework has reused the original event.
     */
    private MotionEvent mCurrentDownEvent;
    /**
     * Set only by the long-press handler; while true, moves drag the overlay instead of testing
     * the slop.
     */
    private boolean mIsDrag;

    /**
     * Number of grid positions that onLayout places and onUp resets; set through setChannelCount.
     */
    private int mChannelCount;
    private IPreview mPreview;

    /**
     * Tile size from the last onLayout; onDown sizes the overlay from it.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Target width-to-height ratio that onMeasure enforces.
     */
    private final float ratio = (float) 16 / 9;

    /**
     * Tile under the long press; its channel is the one being moved.
     */
    private IPCVideoView mSourceVideoView;
    /**
     * Tile currently highlighted as the drop target, or null when there is none.
     */
    private IPCVideoView mDestVideoView;
    /**
     * Floating copy of the source tile that follows the finger; it exists only between onDown and
     * onUp.
     */
    private IPCVideoView mOverlayVideoView;

    public IPCVideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public IPCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IPCVideoLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Builds the long-press handler and the squared touch slop; all three constructors call it.
     */
    private void init() {
        mHadler = new GestureHadler();

        ViewConfiguration config = ViewConfiguration.get(getContext());
        int touchSlop = config.getScaledTouchSlop();
        mTouchSlopSquare = touchSlop * touchSlop;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Square grid just big enough for mChannelCount tiles, e.g. 5 channels give a 3x3 grid and
        // positions 5 to 8 stay empty.
        int line = (int) Math.ceil(Math.sqrt(mChannelCount));
        mVideoWidth = getWidth() / line;
        mVideoHeight = getHeight() / line;
        for (int row = 0; row < line; row++) {
            for (int colum = 0; colum < line; colum++) {
                int position = row * line + colum;

                // Positions only grow through the loop, so the first one past the channel count
                // ends the layout.
                if (position >= mChannelCount) {
                    return;
                }

                // Child index equals grid position, row by row; every child is assumed to be an
                // IPCVideoView.
                IPCVideoView ipcVideoView = (IPCVideoView) getChildAt(position);
                if (ipcVideoView != null) {

                    int startX = getPaddingLeft() + colum * mVideoWidth;
                    int startY = getPaddingTop() + row * mVideoHeight;
                    int endX = startX + mVideoWidth;
                    int endY = startY + mVideoHeight;

                    ipcVideoView.setLeft(startX);
                    ipcVideoView.setTop(startY);
                    ipcVideoView.setRight(endX);
                    ipcVideoView.setBottom(endY);
                    // Stores the tile's rectangle for hit-testing in queryIPCViewByCoordinate and
                    // onDrag.
                    ipcVideoView.setContentInLayoutRectF(new RectF(startX, startY, endX, endY));
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth and getMeasuredHeight can serve as fallbacks below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // -1 marks a dimension the parent leaves open; that side is not fitted to the ratio.
        if (modeWidth == MeasureSpec.UNSPECIFIED) widthSize = -1;

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (modeHeight == MeasureSpec.UNSPECIFIED) heightSize = -1;

        // Shrinks the side that is too long. 1000x400 has a ratio of 2.5, above 16/9, so the width
        // becomes 711; 800x600 has 1.33, below it, so the height becomes 450.
        if ((widthSize != -1) && (heightSize != -1)){
            float currrentRatio = (float) (widthSize * 1.0 / heightSize);
            if (currrentRatio > ratio) {
                widthSize = (int) (heightSize * ratio);
            }else if (currrentRatio < ratio){
                heightSize = (int) (widthSize / ratio);
            }
        }
        // An open dimension falls back to the size the superclass measured.
        if (widthSize == -1) widthSize = getMeasuredWidth();
        if (heightSize == -1) heightSize = getMeasuredHeight();
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        final boolean pointerUp =
                (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
        // On ACTION_POINTER_UP the lifting pointer is left out of the average so the focus does
        // not jump. With fingers at x=100 and x=300, lifting the second gives a focus of 100, not
        // 200.
        final int skipIndex = pointerUp ? ev.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int count = ev.getPointerCount();
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            sumX += ev.getX(i);
            sumY += ev.getY(i);
        }
        // Divides by the count minus one when a pointer lifts, which matches the pointers summed.
        final int div = pointerUp ? count - 1 : count;
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mIsDrag = false;
                if (mCurrentDownEvent != null) {
                    mCurrentDownEvent.recycle();
                }
                // A copy is needed because the framework reuses ev after this method returns; the
                // previous copy is recycled first.
                mCurrentDownEvent = MotionEvent.obtain(ev);
                mHadler.removeMessages(LONG_PRESS);
                // Down time and sendEmptyMessageAtTime both use the uptime clock, so the message
                // fires one long-press timeout after the finger lands.
                mHadler.sendEmptyMessageAtTime(
                        LONG_PRESS, mCurrentDownEvent.getDownTime() + LONGPRESS_TIMEOUT);

                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Adding or lifting a finger resets both focus points, so the change of pointer
                // set does not count as movement.
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                mLastFocusX = focusX;
                mDownFocusX = focusX;
                mLastFocusY = focusY;
                mDownFocusY = focusY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The deltas are the old focus minus the new, so they are positive when the finger
                // moves left or up; onDrag subtracts them.
                float scrollX = mLastFocusX - focusX;
                float scrollY = mLastFocusY - focusY;
                if (mIsDrag) {
                    // Move the dragged overlay with the motion event

                    if (Math.abs(scrollX) >= 1 || Math.abs(scrollY) >= 1) {
                        // Moves under one pixel are not applied and mLastFocus is kept, so they
                        // add up until they reach a pixel.
                        onDrag(mCurrentDownEvent, ev, scrollX, scrollY);

                        mLastFocusX = focusX;
                        mLastFocusY = focusY;
                    }
                } else {
                    // Check to see if we have crossed the touch slop
                    int deltaX = (int) (focusX - mDownFocusX);
                    int deltaY = (int) (focusY - mDownFocusY);
                    int distance = (deltaX * deltaX) + (deltaY * deltaY);
                    // Integer deltas squared: with a slop of 8 (square 64), a move of (6, 6) gives
                    // 72 and cancels the long press, so a press that wanders before the timeout
                    // never starts a drag.
                    if (distance > mTouchSlopSquare) {
                        mLastFocusX = focusX;
                        mLastFocusY = focusY;
                        cancel();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                onUp(ev);
                cancel();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Clearing the target first makes onUp drop the overlay and restart the source
                // stream without swapping anything.
                mDestVideoView = null;
                onUp(ev);
                cancel();
                break;
        }

        // Every event is consumed so this view receives the whole gesture.
        return true;
    }

    /**
     * Returns the first child flagged as IPC whose laid-out rectangle holds the point, or null
     * when none does.
     */
    public IPCVideoView queryIPCViewByCoordinate(float x, float y) {

        for (int i = 0; i < getChildCount(); i++) {
            IPCVideoView ipcVideoView = (IPCVideoView) getChildAt(i);
            if (ipcVideoView.isIPC()) {
                if (ipcVideoView.getContentInLayoutRectF().contains(x, y)) {
                    return ipcVideoView;
                }
            }
        }

        return null;
    }

    public void onDown(MotionEvent e) {
        mSourceVideoView = queryIPCViewByCoordinate(e.getX(), e.getY());
        // With no IPC tile under the press, no overlay is made, so onDrag and onUp do nothing for
        // this gesture.
        if (mSourceVideoView == null) {
            return;
        }

        int startX = (int) e.getX();
        int startY = (int) e.getY();
        // Half sizes used as offsets around the touch point, so the overlay is as large as one
        // tile and centred on the finger: with 426x240 tiles and a touch at (500, 300), it spans
        // 287 to 713 and 180 to 420.
        int width = mVideoWidth / 2;
        int height = mVideoHeight / 2;

        mOverlayVideoView = new IPCVideoView(getContext());
        addView(mOverlayVideoView);
        // The overlay becomes the last child. onDrag relies on this to skip it, and onLayout only
        // places positions below mChannelCount.
        mOverlayVideoView.bringToFront();

        // Bounds are set directly, without a layout pass; onLayout never moves the overlay because
        // its index is past mChannelCount.
        mOverlayVideoView.setLeft(startX - width);
        mOverlayVideoView.setTop(startY - height);
        mOverlayVideoView.setRight(startX + width);
        mOverlayVideoView.setBottom(startY + height);

        // The overlay carries the source's original channel, tag and IPC flag; onUp gives them to
        // the target after the source has been overwritten.
        mOverlayVideoView.setChannel(mSourceVideoView.getChannel());
        mOverlayVideoView.setTag(mSourceVideoView.getTag());
        mOverlayVideoView.setIPC(true);

        // The tag must be an Integer channel key for the IPCManager lookup; the entity is marked
        // stopped while the drag lasts.
        IPCEntity ipcEntity = IPCManager.queryIPCByChannel((Integer) mSourceVideoView.getTag());

        if (ipcEntity != null) {
            ipcEntity.setStop(true);
        }

        Log.d(
                TAG,
                "onDown() channel="
                        + mSourceVideoView.getChannel()
                        + ",tag="
                        + mSourceVideoView.getTag());
    }

    public void onDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        Log.d(TAG, "drag()");

        // The scroll delta is the old focus minus the new, so subtracting it moves the overlay
        // along with the finger.
        if (mOverlayVideoView != null) {
            mOverlayVideoView.setLeft(mOverlayVideoView.getLeft() - (int) distanceX);
            mOverlayVideoView.setTop(mOverlayVideoView.getTop() - (int) distanceY);
            mOverlayVideoView.setRight(mOverlayVideoView.getRight() - (int) distanceX);
            mOverlayVideoView.setBottom(mOverlayVideoView.getBottom() - (int) distanceY);
        } else {
            return;
        }

        // Stops one short of the last child, which is the overlay placed there by onDown.
        for (int i = 0; i < getChildCount() - 1; i++) {
            IPCVideoView currentVideoView = (IPCVideoView) getChildAt(i);
            // Reaching the source tile's channel before any tile matches clears the previous
            // target's highlight.
            if (currentVideoView.getChannel() == mOverlayVideoView.getChannel()) {
                if (mDestVideoView != null) {
                    mDestVideoView.restoreDefaultFrameColor();
                    mDestVideoView = null;
                }
            } else {
                // The hit test uses the finger position, not the overlay rectangle, and does not
                // check the IPC flag.
                if (currentVideoView
                        .getContentInLayoutRectF()
                        .contains(e2.getX(), e2.getY())) {
                    mDestVideoView = currentVideoView;
                    mDestVideoView.setSelectedFrameColor();
                    break;
                }
            }
        }
    }

    public void onUp(MotionEvent ev) {

        // An overlay exists only if the long press hit a tile, so a plain tap or an empty press
        // skips all of this.
        if (mOverlayVideoView != null) {

            // Looked up by the source's original tag before the swap below changes it, so this is
            // the entity stopped in onDown.
            IPCEntity sourceIPCEntity =
                    IPCManager.queryIPCByChannel((Integer) mSourceVideoView.getTag());

            LogManager.d(TAG, "source channel is " + mSourceVideoView.getChannel());
            LogManager.d(TAG, "sourceIPCEntity is " + sourceIPCEntity);
            if (mDestVideoView != null) {
                // Child indexes double as indexes into the shared device list, so that list must
                // hold both positions.
                final int srcChannel = indexOfChild(mSourceVideoView);
                int destChannel = indexOfChild(mDestVideoView);

                Log.i(TAG, "onUp: src channel = " + srcChannel + " destchannel = " + destChannel);

                RedEVIPCEntity preEntity =
                        IPCManager.staticRemoteDeviceInfoList.get(srcChannel);
                Log.i(TAG, "onUp: srcEntity = " + preEntity);

                // set returns the replaced element, so this writes the source entry at the target
                // and keeps the old target entry. With [A, B, C], source 0 and target 2, the list
                // becomes [C, B, A].
                preEntity =
                        IPCManager.staticRemoteDeviceInfoList.set(destChannel, preEntity);

                Log.i(TAG, "onUp: destEntity = " + preEntity);

                IPCManager.staticRemoteDeviceInfoList.set(srcChannel, preEntity);

                Gson gson = new Gson();
                String json = gson.toJson(IPCManager.staticRemoteDeviceInfoList);
                Log.i(TAG, "check list after switch: " + json);
            }
            if (mDestVideoView != null) {
                LogManager.d(TAG, "dest channel is " + mDestVideoView.getChannel());
                if (mDestVideoView.isIPC()) {
                    mSourceVideoView.setIPC(mDestVideoView.isIPC());
                } else {
                    mSourceVideoView.setIPC(mDestVideoView.isIPC());
                }

                // The source takes the target's values first; the target then takes its values
                // from the overlay, because the source's originals are already overwritten.
                mSourceVideoView.setChannel(mDestVideoView.getChannel());
                mSourceVideoView.setTag(mDestVideoView.getTag());

                mDestVideoView.setTag(mOverlayVideoView.getTag());
                mDestVideoView.setChannel(mOverlayVideoView.getChannel());
                mDestVideoView.setIPC(mOverlayVideoView.isIPC());

                LogManager.d(
                        TAG,
                        "mDestVideoView channel is "
                                + mDestVideoView.getChannel()
                                + ",mSourceVideoView channel is "
                                + mSourceVideoView.getChannel());
                LogManager.d(TAG, "mDestVideoView  switch surface");

                // Each surface is cleared to transparent before being rebound, so the old
                // channel's last frame is not left showing; lockCanvas may return null, in which
                // case drawing is skipped.
                SurfaceHolder holder = mDestVideoView.getHolder();
                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    holder.unlockCanvasAndPost(canvas);
                }

                // Rebinding happens after the swap, so each view receives the channel it now
                // holds.
                switchSurfaceView(mDestVideoView.getChannel(), mDestVideoView);

                holder = mSourceVideoView.getHolder();
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    holder.unlockCanvasAndPost(canvas);
                }

                LogManager.d(TAG, "mSourceVideoView  switch surface");
                switchSurfaceView(mSourceVideoView.getChannel(), mSourceVideoView);
            }

            // Restarts the source stream whether or not a swap happened.
            if (sourceIPCEntity != null) {
                sourceIPCEntity.setStop(false);
            }

            // Clearing both references lets the next gesture start from scratch.
            removeView(mOverlayVideoView);
            mOverlayVideoView = null;
            mDestVideoView = null;

            // With the overlay removed, the first mChannelCount children are the grid tiles, and
            // all of them get their normal frame color back.
            for (int i = 0; i < mChannelCount; i++) {
                IPCVideoView ipcVideoView = (IPCVideoView) getChildAt(i);
                ipcVideoView.restoreDefaultFrameColor();
            }
        }
    }

    /**
     * Drops any pending long press and leaves drag mode; touch up, cancel and a move past the slop
     * call it.
     */
    public void cancel() {
        mHadler.removeMessages(LONG_PRESS);
        if (mIsDrag) {
            mIsDrag = false;
        }
    }

    /**
     * Also fetches the preview instance used to rebind surfaces. It does not request a layout, so
     * the grid changes on the next layout pass.
     */
    public void setChannelCount(int channelCount) {
        this.mChannelCount = channelCount;
        mPreview = PreviewImpl.getInstance(channelCount);
    }

    /**
     * Binds the channel's SUB stream to the given view; the result is only logged.
     */
    private void switchSurfaceView(final int channel, IPCVideoView ipcVideoView) {
        int result =
                mPreview.switchSurface(
                        channel,
                        ipcVideoView,
                        STEnumType.STStreamType.SUB,
                        0,
                        false);
        LogManager.d(
                TAG,
                "switchSurfaceView channel is "
                        + channel
                        + " result is "
                        + result
                        + " ipcVideoView hashCode is "
                        + ipcVideoView.hashCode());
    }

    /**
     * Asks mPreview to close the given channel's video.
     */
    private void closeVideo(int channel) {
        LogManager.d(TAG, "closeVideo channel is " + channel);
        mPreview.closeVideo(channel);
    }

    /**
     * Created in init on the thread that builds the view, so the long press is handled on that
     * thread.
     */
    private class GestureHadler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LONG_PRESS:
                    // Drag mode is set before onDown, so the next moves go to onDrag; onDown reads
                    // the saved down event's coordinates.
                    mIsDrag = true;
                    onDown(mCurrentDownEvent);
                    break;
            }
        }
    }
}
