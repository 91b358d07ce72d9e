/*
 * Every touch goes to a GestureDetector, and to a ScaleGestureDetector only in single view with
 * scaling on. Both work on the shared zoom (mScale) and the view translation, which setScale and
 * onScroll keep between 1 and 4 and inside the tile's bounds. Zoom is done with the view's own
 * scale and translation. OnSurfaceListener hears only when the tile goes from unzoomed to zoomed
 * or back. Surface callbacks post EventBus events carrying mChannel, so setChannel has to come
 * before the surface is created for the event to name the right channel.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.OnSurfaceListener;
import com.symetia.decode.NativeSurfaceView;

import org.greenrobot.eventbus.EventBus;

/**
 * Video tile of one channel. The SDK draws the stream into its surface (the native handle of
 * NativeSurfaceView). When the surface is created it posts MessageEvent.ChannelMsgEvent with its
 * channel, so the screen opens (or moves) that channel's stream onto it. A tap focuses the
 * channel, a double tap switches between single and group view, and in single view a pinch zooms
 * the tile (drag moves it while zoomed) unless scaling is turned off.
 */
public class VideoSurfaceView extends NativeSurfaceView implements IBaseView {

    /**
     * Largest zoom; setScale clamps every pinch to the range 1 to 4.
     */
    private static final float MAX_SCALE = 4f;

    private int mChannel;
    /**
     * Starts as GROUP, so pinch zoom stays off until setVideoFrameType(SINGLE).
     */
    private VideoFrameType mVideoFrameType = VideoFrameType.GROUP;
    private boolean mScalable = true;
    /**
     * Current zoom, kept equal to scaleX and scaleY; 1 means not zoomed.
     */
    private float mScale = 1f;

    private OnVideoFrameDoubleTapListener mVideoFrameDoubleTapListener;
    private OnVideoFrameFocusListener mVideoFrameFocusListener;
    private OnSurfaceListener mOnSurfaceListener;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    public VideoSurfaceView(Context context) {
        super(context);
        init(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed waits out the double-tap timeout, so a double tap does not
                // also focus the channel.
                if (mVideoFrameFocusListener != null) {
                    mVideoFrameFocusListener.onVideoFrameFocusListener(mChannel);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The zoom is dropped before the listener switches views, so the tile never
                // reaches the other view still scaled.
                resetViewSize();
                if (mVideoFrameDoubleTapListener != null) {
                    mVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(mChannel);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // An unzoomed tile is not dragged and the scroll is not consumed.
                if (mScale <= 1f) {
                    return false;
                }
                // While zoomed the tile follows the finger, but an edge never comes inside the
                // tile's own bounds.
                float maxX = getWidth() * (mScale - 1f) / 2f;
                float maxY = getHeight() * (mScale - 1f) / 2f;
                // distanceX is the finger's movement reversed, hence subtracted; width 400 at
                // scale 2 gives maxX 200, half of the 400 pixels the scaled picture adds, so the
                // translation stays between -200 and 200.
                setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() - distanceX)));
                setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() - distanceY)));
                return true;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last scale event, so it multiplies the current
                // zoom: zoom 2 and factor 1.5 ask for 3.
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // Tells the screen that this channel's surface is ready to draw into.
        EventBus.getDefault().post(new MessageEvent.ChannelMsgEvent(mChannel));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
        // Posted on every size or format change, again with the channel.
        EventBus.getDefault().post(new MessageEvent.SurfaceChangedEvent(mChannel));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pinch only in single view with scaling allowed; taps and drags are still detected in
        // every view.
        if (mScalable && mVideoFrameType == VideoFrameType.SINGLE) {
            mScaleGestureDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        // Always consumes the touch, so the rest of the gesture keeps coming to this view.
        return true;
    }

    private void setScale(float scale) {
        // A pinch to 5 is held at 4, and one below 1 is held at 1.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale));
        boolean wasZoomed = mScale > 1f;
        mScale = newScale;
        setScaleX(newScale);
        setScaleY(newScale);
        // At normal size any drag offset is cleared, so the tile sits back in its place.
        if (newScale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        } else {
            float maxX = getWidth() * (newScale - 1f) / 2f;
            float maxY = getHeight() * (newScale - 1f) / 2f;
            // A smaller zoom shrinks the allowed offset, so the current translation is pulled back
            // inside the new limits.
            setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX())));
            setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY())));
        }
        // Reports only a crossing: 1 to 2 reports true, 2 to 3 reports nothing, and 3 to 1 reports
        // false.
        if (wasZoomed != newScale > 1f && mOnSurfaceListener != null) {
            mOnSurfaceListener.onZoomView(newScale > 1f);
        }
    }

    /**
     * Back to the tile's own size and place.
     */
    public void resetViewSize() {
        setScale(1f);
    }

    public void setScalable(boolean scalable) {
        mScalable = scalable;
        // Turning scaling off also undoes a zoom already made.
        if (!scalable) {
            resetViewSize();
        }
    }

    public boolean getScalable() {
        return mScalable;
    }

    public VideoFrameType getVideoFrameType() {
        return mVideoFrameType;
    }

    public void setVideoFrameType(VideoFrameType videoFrameType) {
        mVideoFrameType = videoFrameType;
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    public void setVideoFrameDoubleTapListener(OnVideoFrameDoubleTapListener listener) {
        mVideoFrameDoubleTapListener = listener;
    }

    public void setVideoFrameFocusListener(OnVideoFrameFocusListener listener) {
        mVideoFrameFocusListener = listener;
    }

    public void setOnSurfaceListener(OnSurfaceListener listener) {
        mOnSurfaceListener = listener;
    }

    /**
     * Gets the channel of a double-tapped tile, after that tile's zoom was reset.
     */
    public interface OnVideoFrameDoubleTapListener {
        void onVideoFrameDoubleTapListener(int channel);
    }

    /**
     * Gets the channel of a tile tapped once, and not as part of a double tap.
     */
    public interface OnVideoFrameFocusListener {
        void onVideoFrameFocusListener(int channel);
    }
}
