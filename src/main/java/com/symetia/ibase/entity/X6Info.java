package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Six-axis data in hundredths: accelerations X, Y, Z and angular rates AX, AY, AZ.
 */
public class X6Info {
    @SerializedName("X") public int X;
    @SerializedName("Y") public int Y;
    @SerializedName("Z") public int Z;
    @SerializedName("AX") public int AX;
    @SerializedName("AY") public int AY;
    @SerializedName("AZ") public int AZ;
}
