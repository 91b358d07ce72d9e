/*
 * Spins the image a full turn every 1.2 seconds, without end, from startSearch until stopSearch
 * clears the animation.
 */
package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The search mark of the Wi-Fi search page: its image turns while a search runs.
 */
public class WifiSearchView extends AppCompatImageView {

    public WifiSearchView(Context context) {
        super(context);
    }

    public WifiSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startSearch() {
        // The pivot sits at half the view's own width and height, so the image turns in place
        // rather than around its top-left corner.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1200);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }

    public void stopSearch() {
        clearAnimation();
    }
}
