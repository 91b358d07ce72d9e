package com.prirotor.mdvr.direct.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Forgotten-object detection result of one channel (PARSTATE): the passengers and the goods the
 * device boxed, in the frame size its resolution type gives.
 */
public class LostRectResultEntity {
    @SerializedName("CH")
    private int channel;
    @SerializedName("RES")
    private int resolutionType;
    @SerializedName("PR")
    private List<RectEntity> passenegerRects = new ArrayList<>();
    @SerializedName("GR")
    private List<RectEntity> goodsRects = new ArrayList<>();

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
