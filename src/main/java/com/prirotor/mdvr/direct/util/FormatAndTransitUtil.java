package com.prirotor.mdvr.direct.util;

import java.util.Locale;

/**
 * Formats the device's measured values for display and converts their units.
 */
public class FormatAndTransitUtil {

    /**
     * The value with two decimals, e.g. 12.5 gives "12.50".
     */
    public static String retainTowDecimal(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    /**
     * Degrees Celsius to Fahrenheit, rounded to two decimals.
     */
    public static double temperatureCToF(double celsius) {
        return Math.round((celsius * 9 / 5 + 32) * 100) / 100.0;
    }

    /**
     * A temperature as the device reports it (hundredths of a degree Celsius, e.g. "2550") in
     * degrees Celsius or, with toFahrenheit, Fahrenheit, with two decimals.
     */
    public static String getFormatedTemperature(String temperature, boolean toFahrenheit) {
        double celsius = Double.parseDouble(temperature) / 100;
        return retainTowDecimal(toFahrenheit ? temperatureCToF(celsius) : celsius);
    }
}
