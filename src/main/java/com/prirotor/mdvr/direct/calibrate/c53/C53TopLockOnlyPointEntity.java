/*
 * Top-view counterpart of the only-point side model: BSDT items use C53TopBSDOnyPointEntity, and
 * BSIST reuses the status type of C53TopLockAndPointEntity.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDOnyPointEntity;

import java.util.List;

public class C53TopLockOnlyPointEntity {

    @SerializedName("BSIST")
    public List<C53TopLockAndPointEntity.C53TopCalibrateEntity> bsist;

    @SerializedName("BSDT")
    public List<C53TopBSDOnyPointEntity> bsdt;

    @SerializedName("LOCK")
    private int lock = 0;

}
