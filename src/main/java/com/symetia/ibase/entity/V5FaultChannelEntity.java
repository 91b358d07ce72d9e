/*
 * Gson model with two public int fields, channelMask and channelBit, read from keys M and C; each
 * stays 0 if absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class V5FaultChannelEntity {
	@SerializedName("M")
	public int channelMask;
	@SerializedName("C")
	public int channelBit;

	@Override
	public String toString() {
		return "V5FaultChannelEntity [channelMask=" + channelMask + ", channelBit=" + channelBit + "]";
	}
}
