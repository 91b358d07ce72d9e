package com.seldetor.video.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MdvrInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of channel tiles: its children (declared in the layout) are the tiles, laid out on a
 * grid of `mode` cells, or the first tile alone over the whole area in single view. A channel
 * whose picture is portrait (camera rotated by 90 or 270 degrees, or a stream taller than wide)
 * gets a 9:16 tile centred in its place. VideoLayout (the surfaces) and IconLayout (their
 * overlays) lay out the same pages so that each overlay covers its surface.
 */
public abstract class BaseLayout extends ViewGroup {

    protected String TAG = getClass().getSimpleName();

    /** Tiles of a group page (a square number: 4 gives a 2 x 2 grid). */
    protected int mode = 4;
    protected int mPage;
    protected int mSingleChannel;
    protected int mVisibleChannelCountOfCurrentPage;
    /** Rotated channels among those of the current page. */
    protected int mCurrentRotateChannels;
    protected boolean rotateChannelsChanged;
    protected boolean requestForceReVisiable;
    protected int mVideoLayoutWidth;
    protected int mVideoLayoutHeight;
    protected List<Integer> mChannelListInCurrentPage = new ArrayList<>();
    protected VideoSurfaceView.OnVideoFrameFocusListener mVideoFrameFocusListener;
    protected VideoSurfaceView.OnVideoFrameDoubleTapListener mVideoFrameDoubleTapListener;

    private int mChannelsOfPage;
    private MdvrInfo[] mMdvrInfos;
    /** Orientation reported by the stream (VIDEOPROPERTY); it wins over the camera setting. */
    private final Map<Integer, Boolean> mStreamRotated = new HashMap<>();
    private final Rect mTileRect = new Rect();

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param isSingle      single view: page is the channel shown
     * @param page          the page (group view) or the channel (single view)
     * @param channelCount  channels on a group page
     * @param mdvrInfos     the cameras' settings (rotation), may be null
     */
    public void initParam(boolean isSingle, int page, int channelCount, MdvrInfo[] mdvrInfos) {
        mChannelsOfPage = channelCount;
        mMdvrInfos = mdvrInfos;
        if (isSingle) {
            setSinglePage(page);
        } else {
            setGroupPage(page);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i < mVisibleChannelCountOfCurrentPage ? VISIBLE : GONE);
        }
        requestLayout();
    }

    /**
     * Shows the group page that holds the channel.
     */
    public void showMultiSurface(int channel) {
        setGroupPage(channel / mode);
        requestLayout();
    }

    public void showSingleSurface(int channel) {
        setSinglePage(channel);
        requestLayout();
    }

    public void updateMdvrInfo(MdvrInfo[] mdvrInfos) {
        mMdvrInfos = mdvrInfos;
        countRotateChannels();
        rotateChannelsChanged = true;
        requestLayout();
    }

    public void onChannelRotateMessage(int channel, boolean isRotated) {
        Boolean last = mStreamRotated.put(channel, isRotated);
        if (last != null && last == isRotated) {
            return;
        }
        countRotateChannels();
        rotateChannelsChanged = true;
        requestLayout();
    }

    public void setVideoFrameFocusListener(VideoSurfaceView.OnVideoFrameFocusListener listener) {
        mVideoFrameFocusListener = listener;
    }

    public void setVideoFrameDoubleTapListener(VideoSurfaceView.OnVideoFrameDoubleTapListener listener) {
        mVideoFrameDoubleTapListener = listener;
    }

    private void setGroupPage(int page) {
        mPage = page;
        int channelCount = getChannelCount();
        mChannelListInCurrentPage.clear();
        for (int channel = page * mode; channel < page * mode + mChannelsOfPage && channel < channelCount; channel++) {
            mChannelListInCurrentPage.add(channel);
        }
        mVisibleChannelCountOfCurrentPage = mChannelListInCurrentPage.size();
        countRotateChannels();
    }

    private void setSinglePage(int channel) {
        mPage = channel / mode;
        mSingleChannel = channel;
        mChannelListInCurrentPage.clear();
        mChannelListInCurrentPage.add(channel);
        mVisibleChannelCountOfCurrentPage = 1;
        countRotateChannels();
    }

    /**
     * All channels of the device; without a login, those of one page.
     */
    private int getChannelCount() {
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        return loginResult == null ? mChannelsOfPage : Math.max(loginResult.getChannel(), mChannelsOfPage);
    }

    private void countRotateChannels() {
        mCurrentRotateChannels = 0;
        for (Integer channel : mChannelListInCurrentPage) {
            if (isRotated(channel)) {
                mCurrentRotateChannels++;
            }
        }
    }

    protected boolean isRotated(int channel) {
        Boolean rotated = mStreamRotated.get(channel);
        if (rotated != null) {
            return rotated;
        }
        if (mMdvrInfos == null || channel < 0 || channel >= mMdvrInfos.length || mMdvrInfos[channel] == null) {
            return false;
        }
        int rt = mMdvrInfos[channel].getRt();
        return rt == 1 || rt == 3;
    }

    protected boolean isRotateSingle() {
        return isRotated(mSingleChannel);
    }

    /**
     * The tile's cell on the grid, or the whole area in single view.
     */
    protected void setNormalChannels(View layout, int row, int col, boolean isRotate) {
        if (mVisibleChannelCountOfCurrentPage == 1) {
            mTileRect.set(0, 0, mVideoLayoutWidth, mVideoLayoutHeight);
        } else {
            setCellRect(row, col);
        }
        placeTile(layout, isRotate);
    }

    /**
     * Two channels, one of them rotated: each gets half the width over the whole height.
     */
    protected void setTwoChannelsByOneRotate(View layout, int row, int col) {
        int pos = row * getLine() + col;
        mTileRect.set(pos * mVideoLayoutWidth / 2, 0, (pos + 1) * mVideoLayoutWidth / 2, mVideoLayoutHeight);
        placeTile(layout, isRotatedAt(pos));
    }

    /**
     * Two rotated channels: side by side, as with one.
     */
    protected void setTwoChannelsByOtherRotate(View layout, int row, int col) {
        setTwoChannelsByOneRotate(layout, row, col);
    }

    protected void setThreeChannelsByOneRotate(View layout, int row, int col) {
        setCellRect(row, col);
        placeTile(layout, isRotatedAt(row * getLine() + col));
    }

    protected void setThridChannelsByOtherRotate(View layout, int row, int col) {
        setThreeChannelsByOneRotate(layout, row, col);
    }

    protected void setFourChannelsByOneRotate(View layout, int row, int col) {
        setThreeChannelsByOneRotate(layout, row, col);
    }

    protected void setFourChannelsByOtherRotate(View layout, int row, int col) {
        setThreeChannelsByOneRotate(layout, row, col);
    }

    /**
     * Places a tile the way VideoLayout places its surfaces, for a layout of overlays.
     */
    protected void layoutTile(View layout, int row, int col) {
        if (mCurrentRotateChannels == 0) {
            setNormalChannels(layout, row, col, false);
        } else if (mVisibleChannelCountOfCurrentPage == 1) {
            setNormalChannels(layout, row, col, isRotateSingle());
        } else if (mVisibleChannelCountOfCurrentPage == 2) {
            setTwoChannelsByOneRotate(layout, row, col);
        } else {
            setThreeChannelsByOneRotate(layout, row, col);
        }
    }

    protected int getLine() {
        return (int) Math.sqrt(mode);
    }

    private boolean isRotatedAt(int pos) {
        return pos < mChannelListInCurrentPage.size() && isRotated(mChannelListInCurrentPage.get(pos));
    }

    private void setCellRect(int row, int col) {
        int line = getLine();
        int cellWidth = mVideoLayoutWidth / line;
        int cellHeight = mVideoLayoutHeight / line;
        mTileRect.set(col * cellWidth, row * cellHeight, (col + 1) * cellWidth, (row + 1) * cellHeight);
    }

    /**
     * Measures and lays the tile out in mTileRect; a rotated one keeps 9:16, centred.
     */
    private void placeTile(View layout, boolean isRotate) {
        Rect r = mTileRect;
        if (isRotate) {
            int width = Math.min(r.width(), r.height() * 9 / 16);
            int height = Math.min(r.height(), width * 16 / 9);
            int left = r.left + (r.width() - width) / 2;
            int top = r.top + (r.height() - height) / 2;
            r.set(left, top, left + width, top + height);
        }
        layout.measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
        layout.layout(r.left, r.top, r.right, r.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each tile keeps the size it was laid out with; onLayout sizes it anew when the page
        // changes.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getWidth() > 0 ? child.getWidth() : width / getLine();
            int childHeight = child.getHeight() > 0 ? child.getHeight() : height / getLine();
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }
}
