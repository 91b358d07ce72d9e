/*
 * A mutable holder for one GPS item of a black-box frame: its speed, its unit and its item type.
 */
package com.symetia.ibase.entity;

/**
 * One GPS item of a black-box frame: speed, its unit and the item type.
 */
public class BlackBoxGpsItem {
    private long speed;
    private SpeedUnit speedUnit;
    private int frameType;

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public SpeedUnit getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(SpeedUnit speedUnit) {
        this.speedUnit = speedUnit;
    }

    public int getFrameType() {
        return frameType;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    /**
     * Each unit's number is its wire value: KMH is 0 and MPH is 1, read through getValue.
     */
    public enum SpeedUnit {
        KMH(0),
        MPH(1);

        private final int value;

        SpeedUnit(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
