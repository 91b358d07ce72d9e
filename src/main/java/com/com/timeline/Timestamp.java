package com.com.timeline;

/**
 * One recording of a channel on the day timeline: start and end as seconds of the day, and the
 * recording's file type (0 normal, other values alarm).
 */
public class Timestamp {

    private int mStart;
    private int mEnd;
    private int mType;

    public Timestamp(int start, int end, int type) {
        mStart = start;
        mEnd = end;
        mType = type;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }

    public int getType() {
        return mType;
    }
}
