package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A storage fault: disk index and fault type.
 */
public class V5FaultStorageEntity {
    @SerializedName("I") public int index;
    @SerializedName("T") public int type;
}
