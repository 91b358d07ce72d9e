/*
 * Stand-in for the GDS box SDK's result record (com.example.gdsjni, a device SDK that is not
 * available): errorCode 1 = success (8 reconnecting, 9 reconnect result, 2 on a restart answer),
 * the command code of the answer or report, its raw bytes and its JSON text.
 */
package com.example.gdsjni;

import java.util.Arrays;

public class GDSResultData {
    public int errorCode;
    public int command;
    public byte[] resultData;
    public String jsonData;

    public GDSResultData(int errorCode, int command, byte[] resultData, String jsonData) {
        this.errorCode = errorCode;
        this.command = command;
        this.resultData = resultData;
        this.jsonData = jsonData;
    }

    @Override
    public String toString() {
        return "GDSResultData{errorCode=" + errorCode + ", command=" + command + ", resultData="
                + Arrays.toString(resultData) + ", jsonData=" + jsonData + "}";
    }
}
