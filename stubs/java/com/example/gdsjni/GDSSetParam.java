/*
 * Stand-in for the GDS box SDK's parameter builder (com.example.gdsjni, a device SDK that is not
 * available). GetParamByteArray() gives the bytes that SetGDSNetWorkParamAsync sends to the box:
 * one byte with the number of parameters, then per parameter its id, the length of its value
 * (one byte) and the value: a string's UTF-8 bytes, raw bytes, or each unsigned int as 4 bytes
 * in the system's (little-endian) order.
 */
package com.example.gdsjni;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class GDSSetParam {
    private final ByteArrayOutputStream params = new ByteArrayOutputStream();
    private int count;

    public void AddByteParamString(byte id, String value) {
        AddByteParamByte(id, value.getBytes(StandardCharsets.UTF_8));
    }

    public void AddByteParamByte(byte id, byte[] value) {
        params.write(id);
        params.write(value.length);
        params.write(value, 0, value.length);
        count++;
    }

    public void AddByteParamUIntSystem(byte id, long[] values) {
        byte[] value = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            for (int b = 0; b < 4; b++) {
                value[i * 4 + b] = (byte) (values[i] >> (8 * b));
            }
        }
        AddByteParamByte(id, value);
    }

    public byte[] GetParamByteArray() {
        byte[] body = params.toByteArray();
        byte[] all = new byte[body.length + 1];
        all[0] = (byte) count;
        System.arraycopy(body, 0, all, 1, body.length);
        return all;
    }
}
