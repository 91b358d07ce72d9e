/*
 * Top-level fault record parsed by Gson: an int id from key I, the GPS entity from G and the child
 * entity from E, with toString nesting their own output.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class V5FaultEntity {
	@SerializedName("I")
	public int faultId;
	@SerializedName("G")
	public V5FaultGpsEntity v5FaultGpsEntity;
	@SerializedName("E")
	public V5FaultChildEntity v5FaultChildEntity;

	@Override
	public String toString() {
		return "V5FaultEntity [faultId=" + faultId + ", v5FaultGpsEntity=" + v5FaultGpsEntity + ", v5FaultChildEntity=" + v5FaultChildEntity + "]";
	}
}
