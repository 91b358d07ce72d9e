package com.prirotor.mdvr.direct.adapter;

import android.widget.ImageView;

/**
 * Pages of the snapshot viewer (FragmentCaptureSlip): one page per image view, as
 * SlipViewPageAdapter.
 */
public class CapturePageAdapter extends SlipViewPageAdapter {

    public CapturePageAdapter(ImageView[] imageViews) {
        super(imageViews);
    }
}
