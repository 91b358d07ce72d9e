package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * PARAMETER of a PARSTATE message: the boxes the device's AI found in one channel's picture,
 * people and goods, in the pixels of the picture's resolution type.
 */
public class LostRectResultEntity {
    @SerializedName("CH")
    private int channel;
    @SerializedName("RESOLUTION")
    private int resolutionType;
    @SerializedName("PASSENGER")
    private List<RectEntity> passenegerRects;
    @SerializedName("GOODS")
    private List<RectEntity> goodsRects;

    public int getChannel() {
        return channel;
    }

    public int getResolutionType() {
        return resolutionType;
    }

    public List<RectEntity> getPassenegerRects() {
        return passenegerRects;
    }

    public List<RectEntity> getGoodsRects() {
        return goodsRects;
    }

    public static class RectEntity {
        @SerializedName("X")
        public int x;
        @SerializedName("Y")
        public int y;
        @SerializedName("W")
        public int width;
        @SerializedName("H")
        public int height;
    }
}
