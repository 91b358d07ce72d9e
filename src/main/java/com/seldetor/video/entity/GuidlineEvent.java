package com.seldetor.video.entity;

/**
 * Turns the guide lines of the live view on or off, for every channel or for one.
 */
public class GuidlineEvent {
    private boolean forSingleChannel;
    private int nChannel;
    private boolean enableGuildLines;

    public boolean isForSingleChannel() {
        return forSingleChannel;
    }

    public void setForSingleChannel(boolean forSingleChannel) {
        this.forSingleChannel = forSingleChannel;
    }

    public int getnChannel() {
        return nChannel;
    }

    public boolean isEnableGuildLines() {
        return enableGuildLines;
    }

    public void setEnableGuildLines(boolean enableGuildLines) {
        this.enableGuildLines = enableGuildLines;
    }
}
