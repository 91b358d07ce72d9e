package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Pulse count, -1 not acquired.
 */
public class PluseInfo {
    @SerializedName("COUNT") public int nCount = -1;
}
