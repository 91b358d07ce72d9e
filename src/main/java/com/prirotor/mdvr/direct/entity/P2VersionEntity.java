package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The P2 passenger counter's version report, {"RESPONSE":{"P2I":{"SM":n,...}}}, as the device
 * sends it in DEVINFOCHANGEUPLOAD and in status query 16. An empty entity has an empty RESPONSE.
 */
public class P2VersionEntity {

    @SerializedName("RESPONSE")
    private Response response = new Response();

    public Response getResponse() {
        return response;
    }

    public static class Response {
        @SerializedName("P2I")
        private P2Info p2I;

        public P2Info getP2I() {
            return p2I;
        }
    }

    public static class P2Info {
        /**
         * Number of P2 units reported; 0 when none is attached.
         */
        @SerializedName("SM")
        private int SM;

        public int getSM() {
            return SM;
        }
    }
}
