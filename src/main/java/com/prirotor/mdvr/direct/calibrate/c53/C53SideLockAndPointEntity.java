/*
 * Reads the side-view part of the calibration JSON: the BSISS status list, the BSDC entries and
 * LOCK, using the same keys as C53HeightEntity.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDEntity;

import java.util.List;

public class C53SideLockAndPointEntity {

    @SerializedName("BSISS")
    public List<C53SideCalibrateEntity> bsiss;

    @SerializedName("BSDC")
    public List<C53SideBSDEntity> bsdc;

    /**
     * Private with no accessor, so it can be set and read only through JSON; it stays 0 when the
     * key is absent.
     */
    @SerializedName("LOCK")
    private int lock = 0;

    /**
     * Takes only the ST status from each BSISS item and ignores the other keys that item may have.
     */
    public class C53SideCalibrateEntity {
        @SerializedName("ST")
        public int calibrateStatus;
    }
}
