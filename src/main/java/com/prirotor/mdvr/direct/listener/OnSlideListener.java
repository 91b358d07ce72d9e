package com.prirotor.mdvr.direct.listener;

/**
 * Told when the video area is swiped sideways: left shows the next page, right the previous one.
 */
public interface OnSlideListener {
    void onSlideListener(boolean isLeftSlide);
}
