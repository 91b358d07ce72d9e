package com.symetia.netdevice;

/**
 * A long that the native side can write back into (handles, lengths, return codes).
 */
public class WrapLong {
    public long value;

    public WrapLong(long value) {
        this.value = value;
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }
}
