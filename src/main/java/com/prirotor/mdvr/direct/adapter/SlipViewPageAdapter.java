/*
 * Shows the image views as pager pages. A view is added to the container when the pager asks for
 * its position and removed when the pager drops it. The view itself is the key object the pager
 * keeps.
 */
package com.prirotor.mdvr.direct.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of a picture viewer: one page per image view, in the order given.
 */
public class SlipViewPageAdapter extends PagerAdapter {

    private final ImageView[] mImageViews;

    public SlipViewPageAdapter(ImageView[] imageViews) {
        mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compared by identity, because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mImageViews[position]);
        return mImageViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view lets a later instantiateItem add the same view again; a view cannot be
        // added while it still has a parent.
        container.removeView((View) object);
    }
}
