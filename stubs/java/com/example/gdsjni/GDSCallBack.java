/*
 * Stand-in for the GDS box SDK's callback interface (com.example.gdsjni, a device SDK that is not
 * available): every answer and every report of the box arrives here, on the SDK's own thread.
 */
package com.example.gdsjni;

public interface GDSCallBack {
    void CallBack(GDSResultData resultData);
}
