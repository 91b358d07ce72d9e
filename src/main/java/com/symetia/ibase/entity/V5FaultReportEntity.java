package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The device's fault report (RESPONSE.INFO of GETFAULTREPORT).
 */
public class V5FaultReportEntity {
    @SerializedName("F") public V5FaultEntity[] v5FaultArray;
}
