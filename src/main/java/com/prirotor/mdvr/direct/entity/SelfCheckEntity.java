package com.prirotor.mdvr.direct.entity;

/**
 * One row of the self-check result: the item (shown on the first row of its group), its result
 * and the channel it concerns.
 */
public class SelfCheckEntity {
    private final String title;
    private final String result;
    private final String channel;

    public SelfCheckEntity(String title, String result, String channel) {
        this.title = title;
        this.result = result;
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public String getResult() {
        return result;
    }

    public String getChannel() {
        return channel;
    }
}
