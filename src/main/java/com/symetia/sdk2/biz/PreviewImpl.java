/*
 * Drives live preview of a recorder's channels. Each channel index maps to an STNetStream that is
 * created on first use and bound to mNetDevice. The open, switch, pause, close and sound calls
 * forward to that stream, and return -1 for a negative channel. One shared instance holds the
 * stream array, which grows when a higher channel is asked for. mSoundChannel records which
 * channel has sound, so closing that channel's video also closes its sound. Picture settings go as
 * JSON through getDevParamInfo and setDevParamInfo, while driver registration and face snapshots
 * go as named requests through mNetDevice.request.
 */
package com.symetia.sdk2.biz;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPreview;
import com.symetia.ibase.entity.VideoParam;
import com.symetia.netdevice.SnapFileInfo;
import com.symetia.netdevice.WrapLong;
import com.symetia.netstream.STNetStream;
import com.symetia.sdk2.ExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：预览相关的业务执行者。One STNetStream per channel of the logged-in device
 * (IBaseBiz.mNetDevice); picture settings are the device's MDVR.VIDEOPARAM parameters.
 */
public class PreviewImpl implements IBaseBiz, IPreview {

    private static final String TAG = "PreviewImpl";

    /**
     * The single shared instance, created by the first getInstance call with that call's channel
     * count.
     */
    private static PreviewImpl mPreview;

    /** Sound is on for at most one channel at a time. */
    private int mSoundChannel = -1;
    /**
     * Indexed by channel number. A slot stays null until getStream first needs it, and the array
     * always has at least one slot.
     */
    private STNetStream[] mStreams;

    private PreviewImpl(int channelCount) {
        // A count of 0 or less still gives one slot, so channel 0 has room from the start.
        mStreams = new STNetStream[Math.max(channelCount, 1)];
    }

    public static PreviewImpl getInstance() {
        // Asks for one channel. It creates the instance with one slot, or returns the existing one
        // unchanged, since that already has at least one slot.
        return getInstance(1);
    }

    /**
     * The instance is shared; asking for more channels than it holds makes room for them.
     */
    public static PreviewImpl getInstance(int channelCount) {
        if (mPreview == null) {
            mPreview = new PreviewImpl(channelCount);
        } else if (mPreview.mStreams.length < channelCount) {
            // Growing copies the existing streams into the same slots, so streams already open
            // stay reachable. For example, asking for 8 on a 4-slot array keeps slots 0..3 and
            // adds 4..7 as null. A smaller count never shrinks the array.
            STNetStream[] streams = new STNetStream[channelCount];
            System.arraycopy(mPreview.mStreams, 0, streams, 0, mPreview.mStreams.length);
            mPreview.mStreams = streams;
        }
        return mPreview;
    }

    private STNetStream getStream(int channel) {
        // A negative channel has no slot, and callers turn this null into -1.
        if (channel < 0) {
            return null;
        }
        if (channel >= mStreams.length) {
            // Grows the shared array to exactly channel + 1 slots; for example, channel 5 on a
            // 4-slot array gives 6 slots. The shared instance is this object, because the
            // constructor is only called from getInstance, so the mStreams read next is the grown
            // array.
            getInstance(channel + 1);
        }
        if (mStreams[channel] == null) {
            // The stream is created once with the current device and kept. Its open, paused or
            // sound state therefore carries across later calls for that channel.
            mStreams[channel] = new STNetStream(mNetDevice);
        }
        return mStreams[channel];
    }

    private static STEnumType.STRotateType rotateType(int rotate) {
        // Searches the enum's values for a matching numeric value. An unknown number falls back to
        // NOMAL instead of failing.
        for (STEnumType.STRotateType type : STEnumType.STRotateType.values()) {
            if (type.getValue() == rotate) {
                return type;
            }
        }
        return STEnumType.STRotateType.NOMAL;
    }

    @Override
    public int openVideo(int channel, STEnumType.STStreamType streamType, Object view, int rotate, boolean flip) {
        STNetStream stream = getStream(channel);
        if (stream == null) {
            return -1;
        }
        // The view is cast to NativeSurfaceView, so a view of any other type throws
        // ClassCastException here.
        return stream.openStream(channel, streamType, (NativeSurfaceView) view, rotateType(rotate), flip);
    }

    @Override
    public int switchSurface(int channel, Object view, STEnumType.STStreamType streamType, int rotate, boolean flip) {
        STNetStream stream = getStream(channel);
        if (stream == null) {
            return -1;
        }
        return stream.switchSurface((NativeSurfaceView) view, rotateType(rotate), flip);
    }

    /**
     * The same, with the stream type before the view, as the surround-view screens call it.
     */
    public int switchSurface(int channel, STEnumType.STStreamType streamType, Object view, int rotate, boolean flip) {
        // Only reorders the arguments for the interface method.
        return switchSurface(channel, view, streamType, rotate, flip);
    }

    @Override
    public int switchStream(int channel, STEnumType.STStreamType streamType) {
        STNetStream stream = getStream(channel);
        return stream == null ? -1 : stream.switchStream(streamType);
    }

    @Override
    public int closeVideo(int channel) {
        STNetStream stream = getStream(channel);
        if (stream == null) {
            return -1;
        }
        // Sound is closed first when it belongs to this channel, so mSoundChannel is cleared
        // together with the stream it named.
        if (mSoundChannel == channel) {
            closeSound();
        }
        return stream.closeStream();
    }

    @Override
    public int pauseStream(int channel, boolean pause) {
        STNetStream stream = getStream(channel);
        return stream == null ? -1 : stream.pauseStream(pause);
    }

    @Override
    public int openSound(int channel) {
        STNetStream stream = getStream(channel);
        if (stream == null) {
            return -1;
        }
        int result = stream.openSound();
        // Only a 0 result records the channel. On failure, the previously recorded sound channel,
        // if any, stays recorded.
        if (result == 0) {
            mSoundChannel = channel;
        }
        return result;
    }

    @Override
    public int closeSound() {
        // With no channel recorded there is nothing to close, and 0 is returned as success.
        if (mSoundChannel < 0) {
            return 0;
        }
        int result = getStream(mSoundChannel).closeSound();
        // Cleared whatever the stream returned, so later calls do not try to close it again.
        mSoundChannel = -1;
        return result;
    }

    /**
     * A picture of the channel's open live stream, saved in dir (an existing folder); the reply's
     * PATH names the file.
     */
    public STResponseData grabLocalPicture(int channel, String dir) {
        STNetStream stream = getStream(channel);
        if (stream == null) {
            // A negative channel yields a reply built with error -1 and an empty body.
            return STResponseData.composeResStr(-1L, new byte[0], new WrapLong(0));
        }
        return stream.grabLocalPicture(dir);
    }

    /**
     * Reads the channel's entry of MDVR.VIDEOPARAM; a channel without one gets 0 values.
     */
    @Override
    public VideoParam getParams(int channel) {
        // Returned when the reply has no entry for this channel or cannot be parsed. It carries
        // the request's error code.
        VideoParam videoParam = new VideoParam(channel, 0, 0, 0, 0);
        String request = "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"VIDEOPARAM\":\"?\"}}}";
        STResponseData responseData = mNetDevice.getDevParamInfo(request);
        videoParam.setErrorCode(responseData.getError());
        try {
            // The expected reply is {"MDVR":{"VIDEOPARAM":[...]}}. Gson maps each array element
            // onto VideoParam by field name.
            JSONArray array = new JSONObject(responseData.getResponseStr()).getJSONObject("MDVR").getJSONArray("VIDEOPARAM");
            for (int i = 0; i < array.length(); i++) {
                VideoParam param = new Gson().fromJson(array.getJSONObject(i).toString(), VideoParam.class);
                if (param.getChannel() == channel) {
                    // The first entry with a matching channel is returned as parsed, without the
                    // error code that was set on the default.
                    return param;
                }
            }
        } catch (JSONException e) {
            // A malformed reply is reported, and the default with zero values is returned.
            ExceptionHandler.INSTANCE.handle(e);
        }
        return videoParam;
    }

    /**
     * Writes the channel's entry of MDVR.VIDEOPARAM, keeping the other channels' entries.
     */
    @Override
    public int setVideoParam(VideoParam videoParam) {
        // Read-modify-write: the current list is fetched first so the other channels' entries can
        // be sent back unchanged.
        String request = "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"GET\",\"PARAMETER\":{\"MDVR\":{\"VIDEOPARAM\":\"?\"}}}";
        List<Object> params = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONArray array = new JSONObject(mNetDevice.getDevParamInfo(request).getResponseStr())
                    .getJSONObject("MDVR").getJSONArray("VIDEOPARAM");
            for (int i = 0; i < array.length(); i++) {
                VideoParam param = gson.fromJson(array.getJSONObject(i).toString(), VideoParam.class);
                // Every existing entry for the target channel is dropped, so several entries for
                // it on the device collapse to the one given.
                if (param.getChannel() != videoParam.getChannel()) {
                    params.add(param);
                }
            }
        } catch (JSONException | RuntimeException e) {
            // Any parse failure stops here, before SET is sent, so the device is never sent a
            // partial list that would overwrite its settings.
            ExceptionHandler.INSTANCE.handle(e);
            return -1;
        }
        // The edited entry goes last. For example, device entries 0, 1, 2 with channel 1 edited
        // are sent as 0, 2, 1.
        params.add(videoParam);
        Map<String, Object> mdvr = new HashMap<>();
        mdvr.put("VIDEOPARAM", params);
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("MDVR", mdvr);
        Map<String, Object> set = new HashMap<>();
        set.put("MODULE", "CONFIGMODEL");
        set.put("OPERATION", "SET");
        set.put("PARAMETER", parameter);
        // The result is
        // {"MODULE":"CONFIGMODEL","OPERATION":"SET","PARAMETER":{"MDVR":{"VIDEOPARAM":[...]}}},
        // mirroring the GET request. HashMap does not fix the key order.
        return mNetDevice.setDevParamInfo(gson.toJson(set));
    }

    /**
     * Registers a driver with the snapshots taken for him; 0 means sent, the outcome comes as a
     * device message.
     */
    public int driverInfoRegist(String name, String id, SnapFileInfo[] snapFileInfos) {
        List<Map<String, Object>> pictures = new ArrayList<>();
        // Each snapshot adds its time and uuid. An empty array sends an empty PICS list, and a
        // null array throws NullPointerException.
        for (SnapFileInfo info : snapFileInfos) {
            Map<String, Object> picture = new HashMap<>();
            picture.put("PICTIME", info.picTime);
            picture.put("PICUUID", info.uuid);
            pictures.add(picture);
        }
        Map<String, Object> param = new HashMap<>();
        param.put("NAME", name);
        param.put("ID", id);
        param.put("PICS", pictures);
        // Only the reply's error code is returned; the reply body is dropped.
        return mNetDevice.request("DRIVERREGIST", param).getError();
    }

    /**
     * Takes a face snapshot on a channel; the picture is written to filePath and the reply holds
     * its PICUUID and PICTIME.
     */
    public STResponseData getRemoteFace(int channel, String filePath) {
        Map<String, Object> param = new HashMap<>();
        param.put("CHANNEL", channel);
        param.put("PATH", filePath);
        return mNetDevice.request("GETREMOTEFACE", param);
    }
}
