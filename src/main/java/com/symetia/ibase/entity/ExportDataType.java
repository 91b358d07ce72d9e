/*
 * Five video export formats, each tied to a fixed integer code from 0 to 4.
 */
package com.symetia.ibase.entity;

public enum ExportDataType {
    VIDEO_AVI(0), VIDEO_POOL(1), VIDEO_MP4(2), VIDEO_H264_PHONE(3), VIDEO_MP4_PHONE(4);
    private int mType;

    ExportDataType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
