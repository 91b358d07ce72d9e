/*
 * Mirrors the counter's reply as nested objects MDVR, PIS, PCP5T and P5, with the settings in
 * P5DataEntity at the bottom. A parsed tree can have its innermost entity replaced and then be
 * serialised again with the same keys.
 */
package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the MDVR/PIS/PCP5T/P5 reply, sent back whole when the settings are saved.
 */
class P5ParamConfig {
    @SerializedName("MDVR")
    private P5Mdvr p5Mdvr;

    public P5Mdvr getP5Mdvr() {
        return p5Mdvr;
    }

    static class P5Mdvr {
        @SerializedName("PIS")
        private P5Pis p5Pis;

        public P5Pis getP5Pis() {
            return p5Pis;
        }
    }

    static class P5Pis {
        @SerializedName("PCP5T")
        private P5Pcp5t p5Pcp5t;

        public P5Pcp5t getP5Pcp5t() {
            return p5Pcp5t;
        }
    }

    static class P5Pcp5t {
        @SerializedName("P5")
        private P5DataEntity p5DataEntity;

        public P5DataEntity getP5DataEntity() {
            return p5DataEntity;
        }

        /**
         * Replacing the entity leaves the wrapping levels as they were parsed.
         */
        public void setP5DataEntity(P5DataEntity p5DataEntity) {
            this.p5DataEntity = p5DataEntity;
        }
    }
}
