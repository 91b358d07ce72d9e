/*
 * Wraps the CHS array of per-channel recording states.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Recording state of every channel.
 */
public class RecordSateEntity {
    @SerializedName("CHS") private ChannelStateEntity[] channelStateEntities;

    /**
     * Null when CHS is absent.
     */
    public ChannelStateEntity[] getChannelStateEntities() {
        return channelStateEntities;
    }
}
