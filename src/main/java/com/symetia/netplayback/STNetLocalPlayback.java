/*
 * Plays a local recording by sending JSON commands straight to RMNetSDK.NAPIJsonCommand, not
 * through a device connection. open stores the play handle the native side writes back into
 * pulType, and later pause, seek and stop send that handle as HPLAY. Only one handle is held: open
 * stops any earlier one first, and stop clears it so that a second stop does nothing.
 */
package com.symetia.netplayback;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays a recording kept on the phone (a .264 file downloaded from the recorder) onto a native
 * view. Its position arrives like a remote playback's, as TIME playback messages
 * (RMNetSDK.registerPlaybackMsgCallback); pause and seek use the playback controls.
 */
public class STNetLocalPlayback {

    private static final String TAG = "STNetLocalPlayback";
    /**
     * Size of the reply buffer and the starting value of the reply length passed to the native
     * call.
     */
    private static final int RESPONSE_LENGTH = 1024;

    /**
     * 0 while nothing plays.
     */
    private long mPlayHandle = 0;
    private String mStartTime = "";
    private String mEndTime = "";

    /**
     * Wraps param as {"KEY": key, "PARAM": param}, lets the native side write a handle into
     * pulType and the reply length into pulLength, and builds the reply from the result code, the
     * buffer and that length.
     */
    private static STResponseData request(String key, Map<String, Object> param, WrapLong pulType) {
        Map<String, Object> params = new HashMap<>();
        params.put("KEY", key);
        params.put("PARAM", param);
        WrapLong pulRet = new WrapLong(0);
        WrapLong pulLength = new WrapLong(RESPONSE_LENGTH);
        byte[] pcResponse = new byte[RESPONSE_LENGTH];
        long result = RMNetSDK.NAPIJsonCommand(new Gson().toJson(params), pulType, pcResponse, pulLength, pulRet);
        Log.d(TAG, key + " return = " + result);
        return STResponseData.composeResStr(result, pcResponse, pulLength);
    }

    /**
     * Returns 0 when the file plays; its span is then getStartTime() to getEndTime().
     */
    public int open(String fileName, NativeSurfaceView view) {
        // Stops the file already playing, if any, so its handle isn't overwritten while still
        // open.
        stop();
        Map<String, Object> param = new HashMap<>();
        param.put("FILENAME", fileName);
        // A null view sends surface 0 in place of a native pointer.
        param.put("SURFACE", view == null ? 0 : view.getNativePoint());
        WrapLong pulType = new WrapLong(0);
        STResponseData responseData = request("LOCALPLAYBACK", param, pulType);
        // On failure mPlayHandle stays 0, because stop has already cleared it.
        if (responseData.getError() != 0) {
            return responseData.getError();
        }
        // The play handle comes back through pulType, not in the JSON reply.
        mPlayHandle = pulType.longValue();
        try {
            JSONObject jsonObject = new JSONObject(responseData.getResponseStr());
            // optString gives "" for a missing key; if the reply can't be parsed, the times from
            // an earlier open stay, because stop does not reset them.
            mStartTime = jsonObject.optString("STARTTIME");
            mEndTime = jsonObject.optString("ENDTIME");
        } catch (JSONException e) {
            Log.e(TAG, "open " + e.getMessage());
        }
        return 0;
    }

    private int control(String cmd, Object value) {
        Map<String, Object> param = new HashMap<>();
        // Every control sends the current handle, so calls made before open, or after stop, carry
        // 0.
        param.put("HPLAY", mPlayHandle);
        param.put("CMD", cmd);
        param.put("VALUE", value);
        return request("PLAYBACKCTRL", param, new WrapLong(0)).getError();
    }

    public int pause(boolean pause) {
        // The device takes 1 to pause and 0 to resume.
        return control("PAUSE", pause ? 1 : 0);
    }

    /**
     * time: yyyyMMddHHmmss.
     */
    public int seek(String time) {
        return control("SEEK", time);
    }

    public void stop() {
        // Nothing is sent while no file plays, so calling stop twice is harmless.
        if (mPlayHandle == 0) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("HPLAY", mPlayHandle);
        request("PLAYBACKSTOP", param, new WrapLong(0));
        // Cleared whatever PLAYBACKSTOP returns, since its result is not checked.
        mPlayHandle = 0;
    }

    /**
     * yyyyMMddHHmmss.
     */
    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }
}
