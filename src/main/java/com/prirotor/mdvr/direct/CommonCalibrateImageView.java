package com.prirotor.mdvr.direct;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture on which a calibration is drawn; the manager that draws on it gives it its image.
 */
public class CommonCalibrateImageView extends ImageView {

    public CommonCalibrateImageView(Context context) {
        super(context);
    }

    public CommonCalibrateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
