package com.seldetor.video.listener;

import android.support.v4.view.ViewPager;

/**
 * Gets the pager of the video pages, and its page changes, to drive a page indicator.
 */
public interface IndicatorViewPager extends ViewPager.OnPageChangeListener {
    void setIndicatorViewPager(ViewPager viewPager);
}
