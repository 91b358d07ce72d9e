package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the CAMS list that the recorder sends when its cameras change: the camera's name
 * (for example "ADAS" or "DSM").
 */
public class CameraStatusEntity {
    @SerializedName("NAME")
    private String name;

    public String getName() {
        return name;
    }
}
