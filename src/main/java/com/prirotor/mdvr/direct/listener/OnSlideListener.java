package com.prirotor.mdvr.direct.listener;

/**
 * Told when the user swipes the live view to the next (left) or the previous (right) page.
 */
public interface OnSlideListener {
    void onSlideListener(boolean isLeftSlide);
}
