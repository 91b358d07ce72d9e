/*
 * Gson fills this from the device's HUMITURE reply: a LIST with one item per sensor, each holding
 * an online flag plus temperature and humidity kept as the strings the device sent.
 */
package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The device's temperature and humidity sensors (HUMITURE): one item a sensor.
 */
public class TemperatureHumidityState {
    @SerializedName("LIST")
    private TemperatureHumidityItem[] itemList = new TemperatureHumidityItem[0];

    public TemperatureHumidityItem[] getItemList() {
        return itemList;
    }

    public static class TemperatureHumidityItem {
        @SerializedName("ONLINE")
        private int online;
        /** degrees Celsius */
        @SerializedName("T")
        private String temperature;
        /** relative humidity in percent */
        @SerializedName("H")
        private String humidity;

        public boolean isOnline() {
            // Only the value 1 counts as online; 0 or any other number reads as offline.
            return online == 1;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getHumidity() {
            return humidity;
        }
    }
}
