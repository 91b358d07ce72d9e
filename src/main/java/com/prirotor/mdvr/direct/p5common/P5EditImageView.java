package com.prirotor.mdvr.direct.p5common;

import android.content.Context;
import android.util.AttributeSet;

import com.prirotor.mdvr.direct.p3common.P3EditImageView;

/**
 * The P5 snapshot with its frames: the counting area and the detection frame, drawn as on a P3.
 */
public class P5EditImageView extends P3EditImageView {

    public P5EditImageView(Context context) {
        super(context);
    }

    public P5EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
