/*
 * Stand-in for the native entry points of librmmobilesdk (RMNetSDK, NativeSurfaceView,
 * NativeOpenGLView): the C glue in stubs/jni calls these static methods and returns their results.
 * Requests go to the stand-in recorder (StandInRecorder); nothing is decoded or drawn.
 */
package com.symetia.stub;

import android.util.Log;

import com.google.gson.JsonParser;
import com.symetia.netdevice.WrapLong;

public class StandInNative {

    private static final String TAG = "StandInNative";

    /** JNI_OnLoad: the recorder comes up with the library (its TCP and HTTP ports included). */
    public static void start() {
        StandInRecorder.start();
    }

    /**
     * RMNetSDK.NAPIJsonCommand: type gets the handle or value, buf the reply, bufLen its length
     * (in: the buffer's size), ret the device's return code.
     */
    public static long napiJsonCommand(String request, WrapLong type, byte[] buf, WrapLong bufLen, WrapLong ret) {
        StandInRecorder.Request r = new StandInRecorder.Request(JsonParser.parseString(request).getAsJsonObject());
        int result = StandInRecorder.command(r);
        Log.d(TAG, r.key + " -> " + result);
        if (type != null) {
            type.value = r.handle;
        }
        if (ret != null) {
            ret.value = r.ret;
        }
        int length = r.reply == null ? 0 : r.reply.length;
        if (buf == null || length > buf.length || (bufLen != null && length > bufLen.value)) {
            if (bufLen != null) {
                bufLen.value = 0;
            }
            return length == 0 ? result : StandInRecorder.ERR_BUFFER;
        }
        if (length > 0) {
            System.arraycopy(r.reply, 0, buf, 0, length);
        }
        if (bufLen != null) {
            bufLen.value = length;
        }
        return result;
    }

    /** RMNetSDK.LocalSearch: the recorder as DEVICEDISCOVER describes it. */
    public static String localSearch(String request) {
        StandInRecorder.start();
        return StandInRecorder.object("Address", StandInRecorder.state.get("address"),
                "nMediaPort", StandInRecorder.state.get("mediaPort"),
                "deviceName", StandInRecorder.obj("identity").get("DEVNAME")).toString();
    }

    /** RMNetSDK.WriteMp4Data: the glue has copied the bytes from the caller's memory. */
    public static int writeMp4Data(String converter, byte[] data) {
        return StandInStreams.writeMp4Data(converter, data);
    }

    public static long surfaceInit(Object surface) {
        return StandInStreams.newSurface("SURFACE");
    }

    public static long glInit(Object surface) {
        return StandInStreams.newSurface("OPENGL");
    }

    public static void surfaceRelease(long handle) {
        StandInStreams.releaseSurface(handle);
    }

    public static void surfaceInitImage(long handle, byte[] data, int length, int width, int height) {
        StandInStreams.setOnSurface(handle, "INITIMAGE", new int[]{length, width, height});
    }

    public static void glWindowSize(int width, int height, long handle) {
        StandInStreams.setOnSurface(handle, "WINDOW", new int[]{width, height});
    }

    public static void glGrid(int nx, int ny, long handle) {
        StandInStreams.setOnSurface(handle, "GRID", new int[]{nx, ny});
    }

    public static void glProgram(int program, long handle) {
        StandInStreams.setOnSurface(handle, "PROGRAM", program);
    }
}
