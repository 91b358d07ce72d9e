package com.symetia.common;

/**
 * Enumerations sent to the device by value.
 */
public class STEnumType {

    /**
     * Stream requested for live view, playback and backup (STREAMTYPE). The values are the
     * playback stream codes of Constant.PlaybackStreamType (0 sub, 1 main), which the playback
     * screens compare with getValue().
     */
    public enum STStreamType {
        SUB(0),
        MAIN(1),
        IMAGE(2),
        SUBANDMAIN(3);

        private final int value;

        STStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Display rotation; STNetStream turns the value into bit (1 << value) of ROTATE.
     */
    public enum STRotateType {
        NOMAL(0);

        private final int value;

        STRotateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A node of the MDVR parameter tree, as its path below "MDVR" (levels joined with '.').
     */
    public enum STNetDevParamType {
        MDVR_PORT("PORT"),
        MDVR_PCA("PCA"),
        MDVR_GSP_TM("GSP.TM"),
        MDVR_REDEV("REDEV");

        private final String value;

        STNetDevParamType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
