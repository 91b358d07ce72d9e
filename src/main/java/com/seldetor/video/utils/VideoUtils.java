package com.seldetor.video.utils;

import android.app.Activity;

/**
 * Size of the area the live video is laid out in, worked out once by the preview screen from the
 * display (BasePreFragment.calculateVideoViewSize) and read when the video frame is measured.
 */
public class VideoUtils {
    private static VideoUtils mVideoUtils;
    private float mLastWidth;
    private float mLastHeight;

    public static synchronized VideoUtils getInstance() {
        if (mVideoUtils == null) {
            mVideoUtils = new VideoUtils();
        }
        return mVideoUtils;
    }

    public int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setLastSize(float width, float height) {
        mLastWidth = width;
        mLastHeight = height;
    }

    public float getLastWidth() {
        return mLastWidth;
    }

    public float getLastHeight() {
        return mLastHeight;
    }
}
