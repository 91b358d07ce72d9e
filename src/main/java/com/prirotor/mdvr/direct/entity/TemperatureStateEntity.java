package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills i and o from keys "I" and "O"; a missing key leaves 0.0.
 */
public class TemperatureStateEntity {
    @SerializedName("I")
    private float i;

    @SerializedName("O")
    private float o;

    public float getI () {
        return i;
    }

    public float getO () {
        return o;
    }

    @Override
    public String toString() {
        return "TEntity [i=" + i + ", o=" + o + "]";
    }

}
