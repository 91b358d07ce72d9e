package com.seldetor.video.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer of the video pagers: the page that leaves fades out while the next one comes
 * in.
 */
public class ScrollOffsetTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f - Math.abs(position));
    }
}
