package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One IO input: status (0 low, 1 high, 2 open, 3 closed), use code, name and configured name.
 */
public class IOInfo {
    @SerializedName("S") public int status;
    @SerializedName("U") public int use;
    @SerializedName("N") public String name = "";
    @SerializedName("NSER") public String nser = "";
}
