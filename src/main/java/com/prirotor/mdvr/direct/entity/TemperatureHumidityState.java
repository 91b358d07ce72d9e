package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The temperature and humidity sensors ("HUMITURE" of a status reply or upload).
 */
public class TemperatureHumidityState {
    @SerializedName("LIST")
    private TemperatureHumidityItem[] itemList = new TemperatureHumidityItem[0];

    public TemperatureHumidityItem[] getItemList() {
        return itemList;
    }

    public static class TemperatureHumidityItem {
        @SerializedName("OL")
        private int online;

        @SerializedName("T")
        private float temperature;

        @SerializedName("H")
        private float humidity;

        public boolean isOnline() {
            return online == 1;
        }

        public float getTemperature() {
            return temperature;
        }

        public float getHumidity() {
            return humidity;
        }
    }
}
