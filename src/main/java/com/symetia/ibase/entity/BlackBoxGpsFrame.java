/*
 * A serializable GPS frame with speed, time of day and frame type as public ints, plus Gson models
 * for a keyed response that carries size arrays.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlackBoxGpsFrame implements Serializable {

    public BlackBoxGpsItem.SpeedUnit mSpeedUnit;

    public int speed;
    public int hour;
    public int minute;
    public int second;
    public int frameType;


    /**
     * Prints the five int fields but not mSpeedUnit.
     */
    @Override
    public String toString() {
        return "BlackBoxGpsFrame{" +
                "speed=" + speed +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", frameType=" + frameType +
                '}';
    }

    public static class BlackBoxPro {

        @SerializedName("KEY")         public String key;
        @SerializedName("RESPONSE")    public Response response;



        /**
         * Both arrays stay null when their key is absent from the JSON.
         */
        public static class Response{
            @SerializedName("GETSIZE")    public int[] getSize;
            @SerializedName("TOTALSIZE")  public int[] totalSize;
        }
    }

}
