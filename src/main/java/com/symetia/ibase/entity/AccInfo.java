package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * ACC state: 1 on, 0 off, -1 not acquired.
 */
public class AccInfo {
    @SerializedName("ACC") public int nAcc = -1;
}
