/*
 * Gson model whose fields map the JSON keys CFLAG, DSCC and LRR. DSCC is a nested object carrying
 * CLP.
 */
package com.prirotor.mdvr.direct.calibrate.dsc;

import com.google.gson.annotations.SerializedName;

public class DscParamEntity {


    @SerializedName("CFLAG")
    public int algorithm;
    @SerializedName("DSCC")
    public DSCCEntity dsccEntity;
    @SerializedName("LRR")
    public int drivingDirection;

    public  class DSCCEntity {

        @SerializedName("CLP")
        public int rangeRate;

    }
}
