package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Recordings of one day: day of month, property bits (0 local, 1 remote, 6 alarm, read as hex digits), channels and each channel's record state.
 */
public class DayOfMonthData {
    @SerializedName("DAY") private int day;
    @SerializedName("PROP") private int property;
    @SerializedName("CHB") private long channelBits;
    @SerializedName("CHN") private int channelNums;
    @SerializedName("CHS") private int[] channelsRecordStates;

    public int getDay() {
        return day;
    }

    public int getProperty() {
        return property;
    }

    public long getChannelBits() {
        return channelBits;
    }

    public int getChannelNums() {
        return channelNums;
    }

    public int[] getChannelsRecordStates() {
        return channelsRecordStates;
    }
}
