/*
 * Holds a black-box frame head's time. It is set once through the constructor and then only read.
 */
package com.symetia.ibase.entity;

/**
 * Date and time of a black-box frame head.
 */
public class DateTimeEntity {
    private int year;
    private int month;
    private int day;
    private int millsecond;
    private int hour;
    private int minute;
    private int second;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getMillsecond() {
        return millsecond;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * The millisecond comes before the hour in this parameter list, so callers must pass values in
     * exactly this order.
     */
    public DateTimeEntity(int year, int month, int day, int millsecond, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.millsecond = millsecond;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
