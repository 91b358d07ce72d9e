/*
 * Gson model of a location sample with status, longitude, latitude, speed and angle read from
 * single-letter keys; absent numbers stay 0.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

public class V5FaultGpsEntity {
	@SerializedName("V")
	public int locationStatus;
	@SerializedName("J")
	public float lng;
	@SerializedName("W")
	public float lat;
	@SerializedName("S")
	public float speed;
	@SerializedName("C")
	public int angle;
	/**
	 * Kept as the raw string from key T; nothing here parses it.
	 */
	@SerializedName("T")
	public String time;

	@Override
	public String toString() {
		return "V5FaultGpsEntity [locationStatus=" + locationStatus + ", lng=" + lng + ", lat=" + lat + ", speed=" + speed + ", angle=" + angle + ", time=" + time + "]";
	}
}
