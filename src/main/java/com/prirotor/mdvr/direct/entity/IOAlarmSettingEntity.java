package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One alarm input of the device (an entry of MDVR-IOP): whether it is on, what it is used for
 * (e.g. 19 right and 20 left turn signal, 24 reversing), how it triggers, its active level and the
 * channel the live view switches to when it fires.
 */
public class IOAlarmSettingEntity {
    @SerializedName("EN")
    private int enable;
    @SerializedName("USE")
    private int usage;
    @SerializedName("TC")
    private int triggerCondition;
    @SerializedName("EL")
    private int electricLevel;
    @SerializedName("LINK")
    private LinkSetting linkSetting;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }

    public int getTriggerCondition() {
        return triggerCondition;
    }

    public void setTriggerCondition(int triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public int getElectricLevel() {
        return electricLevel;
    }

    public LinkSetting getLinkSetting() {
        return linkSetting;
    }

    /**
     * The channels (1-based) the alarm brings up, whether all channels are linked (type 1), and
     * the seconds to wait before switching.
     */
    public static class LinkSetting {
        @SerializedName("LT")
        private int linkChannelType;
        @SerializedName("LCH")
        private int[] linkedChannel = new int[0];
        @SerializedName("LTM")
        private int linkedTime;

        public int getLinkChannelType() {
            return linkChannelType;
        }

        public int[] getLinkedChannel() {
            return linkedChannel;
        }

        public int getLinkedTime() {
            return linkedTime;
        }
    }
}
