package com.seldetor.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.symetia.ibase.entity.MdvrInfo;

/**
 * The overlays of the video tiles: each child holds an IconView at index 0 that draws the
 * channel's label, record and camera state over the VideoLayout tile of the same place. It shows
 * the same page as the VideoLayout under it.
 */
public class IconLayout extends BaseLayout {

    public IconLayout(Context context) {
        super(context);
    }

    public IconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initParam(boolean isSingle, int page, int channelCount, MdvrInfo[] mdvrInfos) {
        super.initParam(isSingle, page, channelCount, mdvrInfos);
        updateIconViews();
    }

    @Override
    public void showMultiSurface(int channel) {
        super.showMultiSurface(channel);
        updateIconViews();
    }

    @Override
    public void showSingleSurface(int channel) {
        super.showSingleSurface(channel);
        updateIconViews();
    }

    /**
     * Tile i shows the i-th channel of the page; tiles past the page's channels are hidden.
     */
    private void updateIconViews() {
        for (int i = 0; i < getChildCount(); i++) {
            View tile = getChildAt(i);
            if (i < mChannelListInCurrentPage.size()) {
                getIconView(i).setChannel(mChannelListInCurrentPage.get(i));
                tile.setVisibility(VISIBLE);
            } else {
                tile.setVisibility(GONE);
            }
        }
    }

    public void setCarNumber(String carNumber) {
        for (int i = 0; i < getChildCount(); i++) {
            getIconView(i).setCarNumber(carNumber);
        }
    }

    /**
     * Frames the tile of the channel as selected and the others as not.
     */
    public void setSelectedChannelBg(int channel) {
        for (int i = 0; i < getChildCount(); i++) {
            IconView iconView = getIconView(i);
            if (getChildAt(i).getVisibility() == VISIBLE && iconView.getChannel() == channel) {
                iconView.setSelectedFrameColor();
            } else {
                iconView.restoreDefaultFrameColor();
            }
        }
    }

    private IconView getIconView(int index) {
        return (IconView) ((ViewGroup) getChildAt(index)).getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mVideoLayoutWidth = getWidth();
        mVideoLayoutHeight = getHeight();
        rotateChannelsChanged = false;
        int line = getLine();
        for (int pos = 0; pos < mVisibleChannelCountOfCurrentPage && pos < getChildCount(); pos++) {
            layoutTile(getChildAt(pos), pos / line, pos % line);
        }
    }
}
