package com.prirotor.mdvr.direct.util;

/**
 * Unit conversions.
 */
public class UnitUtils {

    /**
     * Kilometres (or km/h) to miles (mph).
     */
    public static double metric2british(double value) {
        return value / 1.609344;
    }
}
