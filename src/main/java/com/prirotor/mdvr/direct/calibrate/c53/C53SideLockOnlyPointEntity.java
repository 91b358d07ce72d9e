/*
 * Variant of the side-view lock model in which the BSDC items are C53SideBSDOnlyPointEntity
 * objects. It reuses the status type from C53SideLockAndPointEntity for BSISS and offers accessors
 * for all three fields.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDOnlyPointEntity;

import java.util.List;

public class C53SideLockOnlyPointEntity {

    @SerializedName("LOCK")
    private int lock = 0;
    /**
     * The two lists stay null when their key is missing from the JSON.
     */
    @SerializedName("BSDC")
    public List<C53SideBSDOnlyPointEntity> bsdc;
    /**
     * Reuses the inner status class of C53SideLockAndPointEntity, so building an item in code
     * needs an instance of that class.
     */
    @SerializedName("BSISS")
    public List<C53SideLockAndPointEntity.C53SideCalibrateEntity> bsiss;

    public int getLock() {
        return lock;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public List<C53SideBSDOnlyPointEntity> getBsdc() {
        return bsdc;
    }

    public void setBsdc(List<C53SideBSDOnlyPointEntity> bsdc) {
        this.bsdc = bsdc;
    }

    public List<C53SideLockAndPointEntity.C53SideCalibrateEntity> getBsiss() {
        return bsiss;
    }

    public void setBsiss(List<C53SideLockAndPointEntity.C53SideCalibrateEntity> bsiss) {
        this.bsiss = bsiss;
    }
}
