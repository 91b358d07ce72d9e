/*
 * Models a JSON document of height and vehicle calibration data for Gson, with each field tied to
 * a short key through @SerializedName. Scalar fields carry the install height and its unit,
 * vehicle length, width and head length, the algorithm type and a backward height. Several lists
 * hold the top-view and side-view entries, the presets and the calibration states. The nested
 * types describe the list items that are defined here: a seven-value preset that can copy itself,
 * and two calibration records.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBSDEntity;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53BSDSEntity;
import com.prirotor.mdvr.direct.calibrate.c53.topview.C53TopBSDEntity;

import java.util.List;

public class C53HeightEntity {

    /**
     * Has no accessor, so this value is only read from and written back to JSON. It starts at 0
     * and keeps that value when the key is absent.
     */
    @SerializedName("LOCK")
    private int lock = 0;
    @SerializedName("SIH")
    private int height;
    /**
     * Unit code for height; the numeric height is stored separately and is not converted here.
     */
    @SerializedName("IHU")
    private int heightUnit;
    @SerializedName("VL")
    private int carLength;
    @SerializedName("VWTH")
    private int carWidth;
    @SerializedName("ADBH")
    private int carHeadLength;
    /**
     * Has no annotation, so Gson uses the field name S as its JSON key. The class has no accessor
     * for it.
     */
    private int S;
    @SerializedName("ATDVS")
    private int algorithmType;
    @SerializedName("BSIH")
    private int backwardAdasHeight;
    /**
     * Each list stays null when its key is missing from the JSON, so callers must check for null
     * before iterating.
     */
    @SerializedName("BSDT")
    private List<C53TopBSDEntity> bsdt;
    @SerializedName("BSDC")
    private List<C53SideBSDEntity> bsdc;
    @SerializedName("BSDS")
    private List<C53BSDSEntity> bsds;
    /**
     * Preset lists hold BsdPreset values; getBSDPRE and setBSDPRE work directly on this field.
     */
    @SerializedName("BSDPRE")
    private List<BsdPreset> bsdPresets;
    @SerializedName("BSISS")
    private List<BSISSEntity> bsiss;
    @SerializedName("BSIST")
    private List<BSISTEntity> bsist;

    public int getAlgorithmType() {
        return algorithmType;
    }

    public void setAlgorithmType(int algorithmType) {
        this.algorithmType = algorithmType;
    }
    
    /**
     * Getters return the stored list itself, so a caller that changes the list also changes this
     * entity.
     */
    public List<C53BSDSEntity> getBsds() {
        return bsds;
    }

    public List<C53SideBSDEntity> getBSDC() {
        return bsdc;
    }
    public List<BSISSEntity> getBsiss() {
        return bsiss;
    }
    public List<BSISTEntity> getBsist() {
        return bsist;
    }

    public void setBsiss(List<BSISSEntity> bsiss) {
        this.bsiss = bsiss;
    }

    public void setBsist(List<BSISTEntity> bsist) {
        this.bsist = bsist;
    }

    public void setBSDC(List<C53SideBSDEntity> bsdc) {
        this.bsdc = bsdc;
    }

    public List<C53TopBSDEntity> getBSDT() {
        return bsdt;
    }

    public void setBSDT(List<C53TopBSDEntity> bsdt) {
        this.bsdt = bsdt;
    }

    public List<BsdPreset> getBSDPRE() {
        return bsdPresets;
    }

    public void setBSDPRE(List<BsdPreset> bsdPresets) {
        this.bsdPresets = bsdPresets;
    }


    public int getCarHeadLength() {
        return carHeadLength;
    }

    public int getCarWidth() {
        return carWidth;
    }

    public int getCarLength() {
        return carLength;
    }

    public void setCarHeadLength(int carHeadLength) {
        this.carHeadLength = carHeadLength;
    }

    public void setCarWidth(int carWidth) {
        this.carWidth = carWidth;
    }

    public void setCarLength(int carLength) {
        this.carLength = carLength;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(int heightUnit) {
        this.heightUnit = heightUnit;
    }

    public int getBackwardAdasHeight() {
        return backwardAdasHeight;
    }

    public void setBackwardAdasHeight(int backwardAdasHeight) {
        this.backwardAdasHeight = backwardAdasHeight;
    }

    /**
     * Static nested class, so an instance can be created without an enclosing C53HeightEntity. Its
     * seven ints default to 0 when keys are absent.
     */
    public static class BsdPreset {
        @SerializedName("DA")
        private int da = 0;
        @SerializedName("DB")
        private int db = 0;
        @SerializedName("DC")
        private int dc = 0;
        @SerializedName("DD")
        private int dd = 0;

        @SerializedName("LA")
        private int la = 0;
        @SerializedName("LB")
        private int lb = 0;
        @SerializedName("LC")
        private int lc = 0;

        /**
         * Copies the fields one by one into a new instance instead of calling Object.clone. The
         * copy shares no state with the original, and since every field is an int, changing one
         * does not change the other.
         */
        @Override
        public BsdPreset clone() {
            BsdPreset bsdPreset = new BsdPreset();
            bsdPreset.setDa(da);
            bsdPreset.setDb(db);
            bsdPreset.setDc(dc);
            bsdPreset.setDd(dd);
            bsdPreset.setLa(la);
            bsdPreset.setLb(lb);
            bsdPreset.setLc(lc);
            return bsdPreset;
        }

        public int getDa() {
            return da;
        }

        public void setDa(int da) {
            this.da = da;
        }

        public int getDb() {
            return db;
        }

        public void setDb(int db) {
            this.db = db;
        }

        public int getDc() {
            return dc;
        }

        public void setDc(int dc) {
            this.dc = dc;
        }

        public int getDd() {
            return dd;
        }

        public void setDd(int dd) {
            this.dd = dd;
        }

        public int getLa() {
            return la;
        }

        public void setLa(int la) {
            this.la = la;
        }

        public int getLb() {
            return lb;
        }

        public void setLb(int lb) {
            this.lb = lb;
        }

        public int getLc() {
            return lc;
        }

        public void setLc(int lc) {
            this.lc = lc;
        }
    }

    /**
     * Inner (non-static) class, so creating one in code needs an enclosing C53HeightEntity
     * instance. In this type the JSON key BBZD fills y3.
     */
    public class BSISSEntity {
        @SerializedName("BQHD")
        private int x3;
        @SerializedName("BBZD")
        private int y3;
        @SerializedName("ST")
        private int calibrateStatus;
        /**
         * SBCD has its own getter and setter, separate from calibrateStatus, which reads ST.
         */
        @SerializedName("SBCD")
        private int sbcd;

        public int getX3() {
            return x3;
        }

        public int getY3() {
            return y3;
        }

        public void setX3(int x3) {
            this.x3 = x3;
        }

        public void setY3(int y3) {
            this.y3 = y3;
        }

        public int getCalibrateStatus() {
            return calibrateStatus;
        }

        public int getSbcd() {
            return sbcd;
        }

        public void setSbcd(int sbcd) {
            this.sbcd = sbcd;
        }

        public void setCalibrateStatus(int calibrateStatus) {
            this.calibrateStatus = calibrateStatus;
        }
    }

    /**
     * Inner (non-static) class like BSISSEntity, but here the same key BBZD fills x1, not a y
     * value. Code that maps fields between the two record types must take this into account.
     */
    public class BSISTEntity {
        @SerializedName("BBZD")
        private int x1;
        @SerializedName("BHD")
        private int y1;
        @SerializedName("ST")
        private int calibrateStatus;
        @SerializedName("SBCD")
        private int sbcd;

        public int getX1() {
            return x1;
        }

        public int getY1() {
            return y1;
        }

        public void setX1(int x1) {
            this.x1 = x1;
        }

        public void setY1(int y1) {
            this.y1 = y1;
        }

        public int getCalibrateStatus() {
            return calibrateStatus;
        }

        public int getSbcd() {
            return sbcd;
        }

        public void setSbcd(int sbcd) {
            this.sbcd = sbcd;
        }

        public void setCalibrateStatus(int calibrateStatus) {
            this.calibrateStatus = calibrateStatus;
        }
    }

 }
