/*
 * Holds one vehicle's calibration parameters as a Gson-mapped tree. Each field's SerializedName
 * fixes its JSON key, nested static classes map the ADAS, ESS and per-item sub-objects, and the
 * arrays map JSON lists. Gson fills the fields when parsing and reads them back when writing, and
 * code in between reads and changes them through the getters and setters. Only the BSDC and BSDT
 * getters do more than pass a field through: they replace a null or empty list with two default
 * entries and keep that replacement.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import com.google.gson.annotations.SerializedName;

/**
 * Field initialisers give the values used when a key is missing from the JSON, because Gson
 * creates these classes through their no-argument constructors. Fields without an initialiser fall
 * back to 0 for int and to null for objects and arrays.
 */
public class EssCarBean {
    @SerializedName("ADAS")
    private ADASEntity mParamADAS;
    @SerializedName("ESS")
    private ESSEntity mParamESS;
    /**
     * ADLN exists both here and inside ADASEntity; they are separate keys at different levels and
     * are not kept in step.
     */
    @SerializedName("ADBH")
    private int mParamADBH;
    @SerializedName("ADLN")
    private int mParamADLN = 0;
    @SerializedName("VL")
    private int mParamVL;
    @SerializedName("VWTH")
    private int mParamVWTH;
    @SerializedName("EN")
    private int mParamEN = 0;
    /**
     * May be null after parsing when the BSISS key is absent.
     */
    @SerializedName("BSISS")
    private BSISEntity[] mParamBSISS;
    @SerializedName("BSIST")
    private BSISEntity[] mParamBSIST;
    @SerializedName("MOIS")
    private BSISEntity mParamMOIS;
    @SerializedName("BSDC")
    private BINHEntity[] mParamBSDC;
    @SerializedName("BSDT")
    private BINHEntity[] mParamBSDT;
    /**
     * VHI and VHN also appear inside ESSEntity as car id and car name; this top-level pair is read
     * and written separately from those.
     */
    @SerializedName("VHI")
    private int mParamVHI;
    @SerializedName("VHN")
    private String mParamVHN = "";
    @SerializedName("VT")
    private int mParamVT = 0;
    @SerializedName("WT")
    private int mParamWT = 0;

    /**
     * Maps the nested "ADAS" object; every value starts at 0, so an absent key reads as 0.
     */
    public static class ADASEntity {
        @SerializedName("MH")
        private int mParamMh = 0;
        @SerializedName("FAXL")
        private int mParamFaxl = 0;
        @SerializedName("ADLN")
        private int mParamAdln = 0;
        @SerializedName("QYH")
        private int mParamQyh = 0;
        @SerializedName("QZH")
        private int mParamQzh = 0;
        @SerializedName("SQYH")
        private int mParamSqyh = 0;
        @SerializedName("BDL")
        private int mParamBdl = 0;

        public int getmParamMh() {
            return mParamMh;
        }

        public void setmParamMh(int mParamMh) {
            this.mParamMh = mParamMh;
        }

        public int getmParamFaxl() {
            return mParamFaxl;
        }

        public void setmParamFaxl(int mParamFaxl) {
            this.mParamFaxl = mParamFaxl;
        }

        public int getmParamAdln() {
            return mParamAdln;
        }

        public void setmParamAdln(int mParamAdln) {
            this.mParamAdln = mParamAdln;
        }

        public int getmParamQyh() {
            return mParamQyh;
        }

        public void setmParamQyh(int mParamQyh) {
            this.mParamQyh = mParamQyh;
        }

        public int getmParamQzh() {
            return mParamQzh;
        }

        public void setmParamQzh(int mParamQzh) {
            this.mParamQzh = mParamQzh;
        }

        public int getmParamSqyh() {
            return mParamSqyh;
        }

        public void setmParamSqyh(int mParamSqyh) {
            this.mParamSqyh = mParamSqyh;
        }

        public int getmParamBdl() {
            return mParamBdl;
        }

        public void setmParamBdl(int mParamBdl) {
            this.mParamBdl = mParamBdl;
        }
    }

    /**
     * Maps the nested "ESS" object; mode and id have no initialiser and so also default to 0,
     * while the name starts empty.
     */
    public static class ESSEntity {
        @SerializedName("VHN")
        private String mParamCarName = "";
        @SerializedName("ROOMC")
        private int mParamCarMode;
        @SerializedName("VHI")
        private int mParamCarId;

        public String getmParamCarName() {
            return mParamCarName;
        }

        public void setmParamCarName(String mParamCarName) {
            this.mParamCarName = mParamCarName;
        }

        public int getmParamCarMode() {
            return mParamCarMode;
        }

        public void setmParamCarMode(int mParamCarMode) {
            this.mParamCarMode = mParamCarMode;
        }

        public int getmParamCarId() {
            return mParamCarId;
        }

        public void setmParamCarId(int mParamCarId) {
            this.mParamCarId = mParamCarId;
        }
    }

    /**
     * One element of the BSISS or BSIST lists, or the single MOIS object; all eighteen values
     * default to 0.
     */
    public static class BSISEntity {
        @SerializedName("BZD")
        private int mParamBzd = 0;
        @SerializedName("BBZD")
        private int mParamBbzd = 0;
        @SerializedName("BH")
        private int mParamBh = 0;
        @SerializedName("BQHD")
        private int mParamBqhd = 0;
        @SerializedName("BHD")
        private int mParamBhd = 0;
        @SerializedName("MH")
        private int mParamMh = 0;
        @SerializedName("QYH")
        private int mParamQyh = 0;
        @SerializedName("QZH")
        private int mParamQzh = 0;
        @SerializedName("SBCD")
        private int mParamSbcd = 0;
        @SerializedName("SCHD")
        private int mParamSchd = 0;
        @SerializedName("SQHD")
        private int mParamSqhd = 0;
        @SerializedName("SQYH")
        private int mParamSqyh = 0;
        @SerializedName("VDH")
        private int mParamVdh = 0;
        @SerializedName("VDT")
        private int mParamVdt = 0;
        @SerializedName("VDW")
        private int mParamVdw = 0;
        @SerializedName("VD")
        private int mParamVd = 0;
        /**
         * BINHEntity uses the same BINH key, so a JSON item holding only that key parses into
         * either class.
         */
        @SerializedName("BINH")
        private int mParamBINH = 0;
        @SerializedName("ST")
        private int mParamSt = 0;

        public int getmParamBINH() {
            return mParamBINH;
        }

        public void setmParamBINH(int mParamBINH) {
            this.mParamBINH = mParamBINH;
        }

        public int getmParamBzd() {
            return mParamBzd;
        }

        public void setmParamBzd(int mParamBzd) {
            this.mParamBzd = mParamBzd;
        }

        public int getmParamBbzd() {
            return mParamBbzd;
        }

        public void setmParamBbzd(int mParamBbzd) {
            this.mParamBbzd = mParamBbzd;
        }

        public int getmParamBh() {
            return mParamBh;
        }

        public void setmParamBh(int mParamBh) {
            this.mParamBh = mParamBh;
        }

        public int getmParamBqhd() {
            return mParamBqhd;
        }

        public void setmParamBqhd(int mParamBqhd) {
            this.mParamBqhd = mParamBqhd;
        }

        public int getmParamBhd() {
            return mParamBhd;
        }

        public void setmParamBhd(int mParamBhd) {
            this.mParamBhd = mParamBhd;
        }

        public int getmParamMh() {
            return mParamMh;
        }

        public void setmParamMh(int mParamMh) {
            this.mParamMh = mParamMh;
        }

        public void setmParamVd(int mParamVd) {
            this.mParamVd = mParamVd;
        }

        public void setmParamVdw(int mParamVdw) {
            this.mParamVdw = mParamVdw;
        }

        public void setmParamVdh(int mParamVdh) {
            this.mParamVdh = mParamVdh;
        }

        public void setmParamVdt(int mParamVdt) {
            this.mParamVdt = mParamVdt;
        }

        public int getmParamVdh() {
            return mParamVdh;
        }

        public int getmParamVd() {
            return mParamVd;
        }

        public int getmParamVdw() {
            return mParamVdw;
        }

        public int getmParamVdt() {
            return mParamVdt;
        }

        public int getmParamQyh() {
            return mParamQyh;
        }

        public void setmParamQyh(int mParamQyh) {
            this.mParamQyh = mParamQyh;
        }

        public int getmParamQzh() {
            return mParamQzh;
        }

        public void setmParamQzh(int mParamQzh) {
            this.mParamQzh = mParamQzh;
        }

        public int getmParamSbcd() {
            return mParamSbcd;
        }

        public void setmParamSbcd(int mParamSbcd) {
            this.mParamSbcd = mParamSbcd;
        }

        public int getmParamSchd() {
            return mParamSchd;
        }

        public void setmParamSchd(int mParamSchd) {
            this.mParamSchd = mParamSchd;
        }

        public int getmParamSqhd() {
            return mParamSqhd;
        }

        public void setmParamSqhd(int mParamSqhd) {
            this.mParamSqhd = mParamSqhd;
        }

        public int getmParamSqyh() {
            return mParamSqyh;
        }

        public void setmParamSqyh(int mParamSqyh) {
            this.mParamSqyh = mParamSqyh;
        }

        public int getmParamSt() {
            return mParamSt;
        }

        public void setmParamSt(int mParamSt) {
            this.mParamSt = mParamSt;
        }
    }

    /**
     * One element of the BSDC or BSDT lists, carrying a single value under the BINH key and
     * exposed as height.
     */
    public static class BINHEntity {
        @SerializedName("BINH")
        private int height = 0;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * Maps the VT and WT keys as carType and carWeight, both defaulting to 0; the outer class also
     * maps those same keys directly as mParamVT and mParamWT.
     */
    public static class ISAEntity {
        @SerializedName("VT")
        private int carType = 0;
        @SerializedName("WT")
        private int carWeight = 0;

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public int getCarWeight() {
            return carWeight;
        }

        public void setCarWeight(int carWeight) {
            this.carWeight = carWeight;
        }
    }


    /**
     * Has no SerializedName, so Gson reads and writes it under its own field name; it defaults to
     * 0.
     */
    private int mParamSortIndex = 0;

    /**
     * Returns the stored array, first replacing a null or zero-length one with two new entries of
     * height 0 and storing that replacement, so later calls and serialization see the same two
     * entries. For JSON "BSDC": [] the result has length 2 with both heights 0, while an array of
     * one or three entries is returned as it stands.
     */
    public BINHEntity[] getmParamBSDC() {
        if (mParamBSDC == null || mParamBSDC.length == 0) {
            mParamBSDC = new BINHEntity[]{
                    new BINHEntity(),
                    new BINHEntity()
            };
        }

        return mParamBSDC;
    }

    /**
     * Accepts null or an empty array; the next get call then swaps in the two default entries.
     */
    public void setmParamBSDC(BINHEntity[] mParamBSDC) {
        this.mParamBSDC = mParamBSDC;
    }

    /**
     * Same lazy default as getmParamBSDC, applied to the BSDT list.
     */
    public BINHEntity[] getmParamBSDT() {
        if (mParamBSDT == null || mParamBSDT.length == 0) {
            mParamBSDT = new BINHEntity[]{
                    new BINHEntity(),
                    new BINHEntity()
            };
        }
        return mParamBSDT;
    }

    public void setmParamBSDT(BINHEntity[] mParamBSDT) {
        this.mParamBSDT = mParamBSDT;
    }

    public int getmParamADLN() {
        return mParamADLN;
    }

    public void setmParamADLN(int mParamADLN) {
        this.mParamADLN = mParamADLN;
    }

    public int getmParamVL() {
        return mParamVL;
    }

    public void setmParamVL(int mParamVL) {
        this.mParamVL = mParamVL;
    }

    public int getmParamVWTH() {
        return mParamVWTH;
    }

    public void setmParamVWTH(int mParamVWTH) {
        this.mParamVWTH = mParamVWTH;
    }

    public int getmParamADBH() {
        return mParamADBH;
    }

    public void setmParamADBH(int mParamADBH) {
        this.mParamADBH = mParamADBH;
    }

    /**
     * Unlike BSDC and BSDT, no default is filled in, so callers get null when BSISS was absent.
     */
    public BSISEntity[] getmParamBSISS() {
        return mParamBSISS;
    }

    public void setmParamBSISS(BSISEntity[] mParamBSISS) {
        this.mParamBSISS = mParamBSISS;
    }

    public BSISEntity[] getmParamBSIST() {
        return mParamBSIST;
    }

    public void setmParamBSIST(BSISEntity[] mParamBSIST) {
        this.mParamBSIST = mParamBSIST;
    }

    /**
     * Null when the MOIS key was absent from the parsed JSON.
     */
    public BSISEntity getmParamMOIS() {
        return mParamMOIS;
    }

    public void setmParamMOIS(BSISEntity mParamMOIS) {
        this.mParamMOIS = mParamMOIS;
    }

    /**
     * Null when the ADAS object was absent, in which case a chained call such as
     * getmParamADAS().getmParamMh() throws NullPointerException.
     */
    public ADASEntity getmParamADAS() {
        return mParamADAS;
    }

    public void setmParamADAS(ADASEntity mParamADAS) {
        this.mParamADAS = mParamADAS;
    }

    /**
     * Null when the ESS object was absent, so the car name, mode and id cannot be read through it.
     */
    public ESSEntity getmParamESS() {
        return mParamESS;
    }

    public void setmParamESS(ESSEntity mParamESS) {
        this.mParamESS = mParamESS;
    }

    public int getmParamVHI() {
        return mParamVHI;
    }

    public void setmParamVHI(int mParamVHI) {
        this.mParamVHI = mParamVHI;
    }

    public String getmParamVHN() {
        return mParamVHN;
    }

    public void setmParamVHN(String mParamVHN) {
        this.mParamVHN = mParamVHN;
    }

    public int getmParamEN() {
        return mParamEN;
    }

    public void setmParamEN(int mParamEN) {
        this.mParamEN = mParamEN;
    }

    public int getmParamVT() {
        return mParamVT;
    }

    public void setmParamVT(int mParamVT) {
        this.mParamVT = mParamVT;
    }

    public int getmParamWT() {
        return mParamWT;
    }

    public void setmParamWT(int mParamWT) {
        this.mParamWT = mParamWT;
    }

    public int getmParamSortIndex() {
        return mParamSortIndex;
    }

    public void setmParamSortIndex(int mParamSortIndex) {
        this.mParamSortIndex = mParamSortIndex;
    }
}
