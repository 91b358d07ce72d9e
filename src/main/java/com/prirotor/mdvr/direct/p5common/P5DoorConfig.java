package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of the MDVR/RIP/DEVP reply: the 0-based position of the door the counter watches.
 */
class P5DoorConfig {
    @SerializedName("MDVR")
    private Mdvr mdvr;

    public Mdvr getMdvr() {
        return mdvr;
    }

    static class Mdvr {
        @SerializedName("RIP")
        private Rip rip;

        public Rip getRip() {
            return rip;
        }
    }

    static class Rip {
        @SerializedName("DEVP")
        private int doorPosition;

        public int getDoorPosition() {
            return doorPosition;
        }
    }
}
