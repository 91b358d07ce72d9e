/*
 * Maps each SDK log level to the integer the device expects, which getValue returns.
 */
package com.symetia.manager;

/**
 * SDK log levels (SETSDKLOGSTATE LOGSTATE).
 */
public enum LogLevel {
    NONE(0),
    NORMAL(1),
    DEBUG(2);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
