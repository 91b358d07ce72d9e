/*
 * Lays out one page of video tiles; each child is a RelativeLayout holding a VideoSurfaceView at
 * index 0. onLayout gives each visible tile its channel, from the page list or the single channel,
 * and picks a BaseLayout geometry helper from the visible tile count and the number of rotated
 * channels. showMultiSurface and showSingleSurface switch tiles between group and single display
 * and hide the unused ones. Focus, double-tap and zoom events from the surfaces are passed on to
 * the listeners set on this layout.
 */
package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldetor.video.entity.VideoFrameType;
import com.seldetor.video.listener.OnSurfaceListener;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.prirotor.mdvr.direct.versions.VersionManager;

public class VideoLayout extends BaseLayout
        implements VideoSurfaceView.OnVideoFrameFocusListener,
        VideoSurfaceView.OnVideoFrameDoubleTapListener,
        OnSurfaceListener
{

    private static final boolean DEBUG = true;

    private OnSurfaceListener mOnSurfaceListener;

    public VideoLayout(Context context) {
        super(context);
    }

    public VideoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts from the last full layout pass; a pass is skipped when neither these nor the bounds
     * have changed.
     */
    int lastVisiCount = 0;
    int lastRotateCount = 0;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs only when the bounds changed, a rotation change was flagged, or the visible or
        // rotated counts differ from the last pass.
        if (!changed && !rotateChannelsChanged && lastVisiCount == mVisibleChannelCountOfCurrentPage && lastRotateCount == mCurrentRotateChannels)
            return;
        lastVisiCount = mVisibleChannelCountOfCurrentPage;
        lastRotateCount = mCurrentRotateChannels;
        rotateChannelsChanged = false;
        KLog.e("ai","BaseLayout.VideoLayout.onLayout() " );
        // Grid side is the square root of mode, truncated: a mode of 4 gives 2x2 and a mode of 9
        // gives 3x3.
        int line = (int) Math.sqrt(mode);
        int pos;
        VideoSurfaceView surfaceView;
        RelativeLayout layout;
        if (mCurrentRotateChannels == 0) {
            mVideoLayoutWidth = getWidth();
            mVideoLayoutHeight = getHeight();
        } else {
            mVideoLayoutWidth = getWidth();
            mVideoLayoutHeight = getHeight();
        }
        // The cached counts are already updated, so after an empty page a later pass with the same
        // counts and unchanged bounds is skipped.
        if (mChannelListInCurrentPage.size() == 0) {
            return;
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < mChannelListInCurrentPage.size(); i++) {
            s.append(mChannelListInCurrentPage.get(i)).append(",");
        }
        Log.i(TAG, "rotateCheck:onLayout: sorted channel =" + s);

        for (int row = 0; row < line; row++) {
            for (int col = 0; col < line; col++) {
                pos = row * line + col;

                layout = (RelativeLayout) getChildAt(pos);
                // break leaves only the column loop, but every later position is larger, so later
                // rows stop at once too; only the first visible-count positions are set up.
                if (mVisibleChannelCountOfCurrentPage > 1 && pos + 1 > mVisibleChannelCountOfCurrentPage) {

                    break;
                } else if (1 == mVisibleChannelCountOfCurrentPage && (row != 0 || col != 0)) {
                    break;
                }

                surfaceView = (VideoSurfaceView) layout.getChildAt(0);
                surfaceView.setOnSurfaceListener(this);

                // Single mode shows mSingleChannel; otherwise the channel comes from the page list
                // at the same position.
                if (1 == mVisibleChannelCountOfCurrentPage) {
                    surfaceView.setChannel(mSingleChannel);
                } else {
                    surfaceView.setChannel(mChannelListInCurrentPage.get(pos));
                }


                String message = surfaceView.toString() + "each:" + pos + " , channel:" + String.valueOf(mChannelListInCurrentPage.get(pos));

                surfaceView.requestLayout();

                // No rotated channels uses the normal geometry; otherwise the helper depends on
                // the visible count (1, 2, 3, or 4 and more) and on whether exactly one channel is
                // rotated.
                if (mCurrentRotateChannels == 0) {
                    setNormalChannels(layout, row, col, false);
                } else if (mVisibleChannelCountOfCurrentPage == 1) {
                    setNormalChannels(layout, row, col, isRotateSingle());
                } else if (mVisibleChannelCountOfCurrentPage == 2) {
                    if (mCurrentRotateChannels == 1) {
                        setTwoChannelsByOneRotate(layout, row, col);
                    } else {
                        setTwoChannelsByOtherRotate(layout, row, col);
                    }
                } else if (mVisibleChannelCountOfCurrentPage == 3) {
                    if (mCurrentRotateChannels == 1) {
                        setThreeChannelsByOneRotate(layout, row, col);
                    } else {
                        setThridChannelsByOtherRotate(layout, row, col);
                    }
                } else {
                    if (mCurrentRotateChannels == 1) {
                        setFourChannelsByOneRotate(layout, row, col);
                    } else {
                        setFourChannelsByOtherRotate(layout, row, col);
                    }
                }

                surfaceView.setVideoFrameDoubleTapListener(this);
                surfaceView.setVideoFrameFocusListener(this);


                // Hides and reshows each placed surface, only on passes where the flag is set.
                if (requestForceReVisiable){
                    surfaceView.setVisibility(GONE);
                    surfaceView.setVisibility(VISIBLE);
                }
            }
        }
        // Reset after the loop so the visibility toggle runs for one pass only.
        requestForceReVisiable = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onVideoFrameFocusListener(int channel) {
        // Focus and double-tap events are forwarded only when a listener is set.
        if (mVideoFrameFocusListener != null) {
            mVideoFrameFocusListener.onVideoFrameFocusListener(channel);
        }
    }

    @Override
    public void onVideoFrameDoubleTapListener(int channel) {
        if (mVideoFrameDoubleTapListener != null) {
            mVideoFrameDoubleTapListener.onVideoFrameDoubleTapListener(channel);
        }
    }

    @Override
    public void showMultiSurface(int channel) {

        Log.d(TAG, "showMultiSurface() called with: channel = [" + channel + "]");

        super.showMultiSurface(channel);

        // Each tile is first hidden and switched to group mode, then shown only if its channel is
        // on the current page.
        for (int index = 0; index < getChildCount(); index++) {
            RelativeLayout layout = (RelativeLayout) getChildAt(index);
            VideoSurfaceView surfaceView = (VideoSurfaceView) layout.getChildAt(0);

            surfaceView.setVideoFrameType(VideoFrameType.GROUP);
            surfaceView.resetViewSize();

            surfaceView.setOnSurfaceListener(this);

            layout.setVisibility(View.GONE);
            surfaceView.setVisibility(View.GONE);

            // Start of the group of four that holds the channel: channel 6 gives 4, so tiles 0 to
            // 3 map to channels 4 to 7.
            int position = (channel) / 4 * 4;

            int item = position + index;
            final int  indexOfArray = mChannelListInCurrentPage.indexOf(Integer.valueOf(item));


            if (indexOfArray != -1 ) {

                surfaceView.setChannel(mChannelListInCurrentPage.get(indexOfArray));


                LogManager.d(
                        TAG,
                        "showMultiSurface channel is " + String.valueOf(mChannelListInCurrentPage.get(indexOfArray)));

                surfaceView.setVisibility(VISIBLE);
                layout.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void showSingleSurface(int channel) {

        Log.d(TAG, "showSingleSurface() called with: channel = [" + channel + "]");
        // Calls the focus listener without a null check, so it must be set before this is called.
        super.showSingleSurface(channel);
        mSingleChannel = channel;
        mVideoFrameFocusListener.onVideoFrameFocusListener(channel);
        for (int t = 0; t < getChildCount(); t++) {
            RelativeLayout layout = (RelativeLayout) getChildAt(t);
            VideoSurfaceView surfaceView = (VideoSurfaceView) layout.getChildAt(0);

            surfaceView.setVideoFrameType(VideoFrameType.SINGLE);
            // Page of four that holds the channel: channel 6 is on page 1.
            mPage = channel / 4;

            surfaceView.setVisibility(GONE);
            surfaceView.resetViewSize();

            // Scaling is turned off when either version flag is set.
            if(VersionManager.preview_enable_surface_scale || VersionManager.preview_drawC27CrossLine){
                surfaceView.setScalable(false);
            }
            // Only the first tile shows the channel, using the single-tile geometry; the others
            // stay hidden.
            if (t == 0) {
                surfaceView.setChannel(channel);
                mVisibleChannelCountOfCurrentPage = 1;
                LogManager.d(TAG, "showSingleSurface channel is " + channel);

                setNormalChannels(layout, 0, 0,isRotateSingle());

                surfaceView.setVisibility(View.VISIBLE);
            // When the last layout already had one visible tile, the remaining tiles are left as
            // they are.
            if (lastVisiCount == 1) break;

            }
        }
    }

    @Override
    public void onZoomView(boolean zoomed) {
        // mOnSurfaceListener must be set through setOnSurfaceListener before any zoom event
        // arrives.
        mOnSurfaceListener.onZoomView(zoomed);
    }

    public void setOnSurfaceListener(OnSurfaceListener mOnSurfaceListener) {
        this.mOnSurfaceListener = mOnSurfaceListener;
    }
}
