package com.seldetor.video.listener;

/**
 * Told when a video tile is zoomed in or back to its normal size.
 */
public interface OnSurfaceListener {
    void onZoomView(boolean isZoom);
}
