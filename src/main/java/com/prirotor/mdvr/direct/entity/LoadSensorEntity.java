package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One load (weighing) sensor of the "LOAD" list: its number, 1 when online, and the load in kg.
 */
public class LoadSensorEntity {
    @SerializedName("ID")
    private int id;

    @SerializedName("OL")
    private int online;

    @SerializedName("W")
    private int weight;

    public int getId() {
        return id;
    }

    public boolean isOnline() {
        return online == 1;
    }

    public int getWeight() {
        return weight;
    }
}
