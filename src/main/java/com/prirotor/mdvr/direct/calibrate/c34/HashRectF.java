package com.prirotor.mdvr.direct.calibrate.c34;

import android.graphics.RectF;

/**
 * A rectangle that keeps the hash it was given, so that it stays one key of a map while it is
 * dragged and resized; 0 leaves the rectangle's own hash.
 */
public class HashRectF extends RectF {
    public int hash;

    @Override
    public int hashCode() {
        return hash != 0 ? hash : super.hashCode();
    }
}
