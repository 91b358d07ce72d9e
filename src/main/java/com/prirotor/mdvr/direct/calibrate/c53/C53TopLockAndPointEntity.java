/*
 * Reads the top-view part of the calibration JSON: the BSIST status list, the BSDT entries and
 * LOCK, using the same keys as C53HeightEntity.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity;

import java.util.List;

public class C53TopLockAndPointEntity {

    @SerializedName("BSIST")
    public List<C53TopCalibrateEntity> bsist;

    @SerializedName("BSDT")
    public List<C53TopBSDEntity> bsdt;

    /**
     * Private with no accessor; it stays 0 unless the JSON supplies LOCK.
     */
    @SerializedName("LOCK")
    private int lock = 0;
    
    /**
     * Keeps only each BSIST item's ST value; any other keys in the item are dropped.
     */
    public class C53TopCalibrateEntity {
        @SerializedName("ST")
        public int calibrateStatus;
    }
}
