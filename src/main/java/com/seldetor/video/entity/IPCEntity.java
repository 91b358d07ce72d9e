package com.seldetor.video.entity;

/**
 * An IPC bound to a channel, as the device parameter page hands it over (setIPCData). While it is
 * stopped its tile is being dragged to another position.
 */
public class IPCEntity {
    private int channel;
    private boolean stop;

    public int getChannel() {
        return channel;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    @Override
    public String toString() {
        return "IPCEntity{channel=" + channel + ", stop=" + stop + "}";
    }
}
