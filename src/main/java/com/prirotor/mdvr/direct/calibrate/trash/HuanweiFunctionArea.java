package com.prirotor.mdvr.direct.calibrate.trash;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.AreaCorners;

/**
 * One sanitation-truck function of a channel (0 personnel intrusion, 1 trash dump, 2 face capture,
 * 3 overflow): whether it is on and its area in picture pixels. The four corners are either an
 * outline (left-up, right-up, right-down, left-down) or, for the box screens, two boxes: left-up
 * and right-up the first box's top-left and bottom-right, left-down and right-down the second's.
 */
public class HuanweiFunctionArea extends AreaCorners {
    @SerializedName("EN")
    private int enable;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
