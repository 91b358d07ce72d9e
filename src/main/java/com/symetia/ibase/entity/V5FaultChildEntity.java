/*
 * Groups an array of storage entries from key S with one channel entry from key CH; either is null
 * when its key is absent.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class V5FaultChildEntity {
	@SerializedName("S")
	public V5FaultStorageEntity[] v5FaultStorageEntityArray;
	@SerializedName("CH")
	public V5FaultChannelEntity v5FaultChannelEntity;

	@Override
	public String toString() {
		// Arrays.toString prints null for a missing array rather than throwing.
		return "V5FaultChildEntity [v5FaultStorageEntityArray=" + Arrays.toString(v5FaultStorageEntityArray) + ", v5FaultChannelEntity=" + v5FaultChannelEntity + "]";
	}
}
