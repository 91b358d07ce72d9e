/*
 * Keeps one shared playback controller that turns most IPlayBack calls into one JSON command on
 * the recorder connection, with parameter maps built by STNetDevice.param. openPlayback stores the
 * handle the device returns, and the control, recording, sound, stream and surface commands send
 * it as HPLAY, so they act on the playback opened last until stopRemotePlay clears it. Speed and
 * pause are tracked here and change only when the device accepts the command. File and month
 * searches parse the reply's RESPONSE object with Gson, while backups, exports and black-box
 * downloads are started here and polled through the progress methods.
 */
package com.symetia.sdk2.biz;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.common.STSearchDiskType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.ibase.IPlayBack;
import com.symetia.ibase.entity.DayOfMonthData;
import com.symetia.ibase.entity.ExportDataType;
import com.symetia.ibase.entity.RemoteFileInfo;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevDiskType;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdownloadfile.STHardDiskVersionType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;

import static com.symetia.netdevice.STNetDevice.param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：回放相关的业务执行者。One remote playback at a time, on the logged-in device
 * (IBaseBiz.mNetDevice): searches, playback control, backups on the device and black-box
 * downloads. Playback messages (VIDEOPROPERTY, TIME) arrive through the callbacks registered with
 * registerPlaybackCallback.
 */
public class PlayBackImpl implements IBaseBiz, IPlayBack {

    private static final String TAG = "PlayBackImpl";
    /**
     * openPlayback and queryFileSize use this buffer; only queryFileList asks for the larger one.
     */
    private static final int RESPONSE_LENGTH = 8 * 1024;
    private static final int RESPONSE_LENGTH_LARGE = 400 * 1024;

    /** Fastest and slowest speed step; 0 is normal speed, each step doubles or halves it. */
    private static final int MAX_SPEED = 4;

    /**
     * Created on first getInstance; every caller then shares one handle, speed and pause state.
     */
    private static PlayBackImpl mPlayBack;

    /** Play handle from PLAYBACK, 0 while nothing plays. */
    private long mPlayHandle = 0;
    /**
     * Reset to 0 each time openPlayback succeeds; slowPlay and fastForward keep it within
     * -MAX_SPEED..MAX_SPEED, while setSpeed stores any value the device accepts.
     */
    private int mSpeed = 0;
    private boolean mIsPause = false;

    private PlayBackImpl() {
    }

    public static PlayBackImpl getInstance() {
        if (mPlayBack == null) {
            mPlayBack = new PlayBackImpl();
        }
        return mPlayBack;
    }

    /**
     * Sends one command for the logged-in device; pulType carries a handle or value back.
     */
    private STResponseData request(String key, Map<String, Object> param, int length, WrapLong pulType) {
        // Uses the given reply buffer size; the two-argument overload leaves the size and pulType
        // to STNetDevice.
        return mNetDevice.request(key, param, length, pulType);
    }

    private STResponseData request(String key, Map<String, Object> param) {
        return mNetDevice.request(key, param);
    }

    private int control(String cmd, Object value) {
        // Returns the device's error code; callers change local state only when it is 0.
        return request("PLAYBACKCTRL", param("HPLAY", mPlayHandle, "CMD", cmd, "VALUE", value)).getError();
    }

    private static long nativePoint(Object view) {
        // Anything that is not a NativeSurfaceView, null included, gives surface 0.
        return view instanceof NativeSurfaceView ? ((NativeSurfaceView) view).getNativePoint() : 0;
    }

    private static int streamType(Object streamType) {
        // Falls back to MAIN when the argument is not an STStreamType, null included.
        return streamType instanceof STEnumType.STStreamType ? ((STEnumType.STStreamType) streamType).getValue()
                : STEnumType.STStreamType.MAIN.getValue();
    }

    private static int searchDiskType(Object diskType) {
        // Falls back to DISK when the argument is not an STSearchDiskType.
        return diskType instanceof STSearchDiskType ? ((STSearchDiskType) diskType).getValue()
                : STSearchDiskType.DISK.getValue();
    }

    @Override
    public int setUploadStateInfo(boolean status) {
        return mNetDevice.setUploadStateInfo(status);
    }

    /**
     * channelBits: one bit per channel; views: the surfaces (NativeSurfaceView[]) in channel order;
     * streamType: STStreamType; diskType: STSearchDiskType.
     */
    @Override
    public void openPlayback(long channelBits, String startTime, String endTime, Object views, Object streamType,
                             Object diskType, boolean usesLiveChCountLimitVersion) {
        // Stops the earlier playback first so its handle is closed before a new one replaces it.
        if (mPlayHandle != 0) {
            stopRemotePlay();
        }
        List<Long> surfaces = new ArrayList<>();
        // When views is not an Object[], null included, the surface list is empty; otherwise each
        // view keeps its position, with 0 for one that is not a NativeSurfaceView.
        if (views instanceof Object[]) {
            for (Object view : (Object[]) views) {
                surfaces.add(nativePoint(view));
            }
        }
        WrapLong pulType = new WrapLong(0);
        STResponseData responseData = request("PLAYBACK", param("CHANNEL", channelBits, "STARTTIME", startTime,
                "ENDTIME", endTime, "STREAMTYPE", streamType(streamType), "DISKTYPE", searchDiskType(diskType),
                "SURFACE", surfaces, "CHLIMIT", usesLiveChCountLimitVersion ? 1 : 0), RESPONSE_LENGTH, pulType);
        // On failure the handle is left at 0, because any earlier playback was stopped above, so
        // isPlay turns false; the error is only logged.
        if (responseData.getError() == 0) {
            mPlayHandle = pulType.longValue();
            mSpeed = 0;
            mIsPause = false;
        }
        Log.i(TAG, "openPlayback return = " + responseData.getError() + " handle = " + mPlayHandle);
    }

    @Override
    public void setSpeed(int speed) {
        // Kept only on success, so getPlaySpeed reports the last speed the device accepted.
        if (control("SPEED", speed) == 0) {
            mSpeed = speed;
        }
    }

    @Override
    public int getPlaySpeed() {
        return mSpeed;
    }

    @Override
    public void remotePlayFrame(int frame) {
        // Sends the frame value as given, whereas framePlay always sends 1.
        control("FRAME", frame);
    }

    @Override
    public void framePlay() {
        control("FRAME", 1);
    }

    @Override
    public void slowPlay() {
        // One step slower, stopping at -MAX_SPEED: from -3 it goes to max(-4, -4) = -4, and
        // another call keeps -4.
        setSpeed(Math.max(mSpeed - 1, -MAX_SPEED));
    }

    @Override
    public void pausePlay(boolean pause) {
        // The pause flag follows only an accepted command.
        if (control("PAUSE", pause ? 1 : 0) == 0) {
            mIsPause = pause;
        }
    }

    @Override
    public void fastForward() {
        // One step faster, stopping at MAX_SPEED: from 3 it goes to min(4, 4) = 4, and another
        // call keeps 4.
        setSpeed(Math.min(mSpeed + 1, MAX_SPEED));
    }

    @Override
    public boolean isPauseVideo() {
        return mIsPause;
    }

    @Override
    public void stopRemotePlay() {
        // Does nothing when no playback is open, so repeated calls send nothing.
        if (mPlayHandle == 0) {
            return;
        }
        request("PLAYBACKSTOP", param("HPLAY", mPlayHandle));
        // Handle and pause are cleared whatever PLAYBACKSTOP returns; the speed is left as is
        // until the next successful open resets it.
        mPlayHandle = 0;
        mIsPause = false;
    }

    @Override
    public String getDevicePlayBackPwd() {
        // Returns the raw reply text, not a parsed value.
        return request("GETPLAYBACKPWD", param()).getResponseStr();
    }

    @Override
    public void startRecord(String path) {
        // START 1 begins writing the playback to path; stopRecord sends START 0 without a file
        // name.
        request("PLAYBACKRECORD", param("HPLAY", mPlayHandle, "START", 1, "FILENAME", path));
    }

    @Override
    public void stopRecord() {
        request("PLAYBACKRECORD", param("HPLAY", mPlayHandle, "START", 0));
    }

    /**
     * Moves a channel's picture to another surface (a NativeSurfaceView); flip flips it.
     */
    @Override
    public void switchSurface(int channel, Object view, boolean flip) {
        // ROTATE is 1 | (1 << 3) = 9 when flip is true and 1 otherwise.
        request("PLAYBACKSWITCHSURFACE", param("HPLAY", mPlayHandle, "CH", channel, "SURFACE", nativePoint(view),
                "ROTATE", flip ? (1 | (1 << 3)) : 1));
    }

    @Override
    public void closeVoice() {
        // Sends channel -1 with VALUE 0, whereas openVoice names one channel with VALUE 1.
        request("PLAYBACKSOUND", param("HPLAY", mPlayHandle, "CH", -1, "VALUE", 0));
    }

    @Override
    public void openVoice(int channel) {
        request("PLAYBACKSOUND", param("HPLAY", mPlayHandle, "CH", channel, "VALUE", 1));
    }

    @Override
    public void writeVoiceData(byte[] data, int length) {
        // Only the first length bytes are encoded; NO_WRAP keeps line breaks out of the JSON
        // string.
        request("PLAYBACKVOICEDATA", param("HPLAY", mPlayHandle, "DATA", Base64.encodeToString(data, 0, length,
                Base64.NO_WRAP)));
    }

    @Override
    public void removeStream(Object view, String name, int channel) {
        // ADD 0 detaches the channel from the surface; addStream sends ADD 1 with the same fields.
        request("PLAYBACKSTREAM", param("HPLAY", mPlayHandle, "CH", channel, "ADD", 0, "SURFACE", nativePoint(view)));
    }

    @Override
    public void addStream(Object handler, Object view, String name, int channel) {
        request("PLAYBACKSTREAM", param("HPLAY", mPlayHandle, "CH", channel, "ADD", 1, "SURFACE", nativePoint(view)));
    }

    /**
     * Returns RemoteFileInfo[] (empty when nothing was found or the reply could not be read).
     */
    @Override
    public Object queryFileList(long channelBits, String startTime, String endTime, Object streamType, Object diskType) {
        // Uses the 400 KB reply buffer.
        STResponseData responseData = request("QUERYFILELIST", param("CHANNEL", channelBits, "STARTTIME", startTime,
                "ENDTIME", endTime, "STREAMTYPE", streamType(streamType), "DISKTYPE", searchDiskType(diskType)),
                RESPONSE_LENGTH_LARGE, new WrapLong(0));
        try {
            // A reply without RESPONSE throws JSONException, which is handled, and an empty array
            // is returned, just as it is when FILES is absent.
            JSONObject response = new JSONObject(responseData.getResponseStr()).getJSONObject("RESPONSE");
            if (response.has("FILES")) {
                return new Gson().fromJson(response.getJSONArray("FILES").toString(), RemoteFileInfo[].class);
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return new RemoteFileInfo[0];
    }

    /**
     * Returns Map<Integer, DayOfMonthData>, keyed by day of month (1-based), of the days with
     * recordings; empty when none.
     */
    @Override
    public Object queryByMonth(long siteId, int year, int month, Object streamType, Object diskType) {
        // Keyed by getDay, so a day listed twice keeps its last entry.
        Map<Integer, DayOfMonthData> days = new HashMap<>();
        STResponseData responseData = request("QUERYMONTH", param("YEAR", year, "MONTH", month,
                "STREAMTYPE", streamType(streamType), "DISKTYPE", searchDiskType(diskType)));
        // A bad element stops parsing, but days already added are still returned.
        try {
            JSONObject response = new JSONObject(responseData.getResponseStr()).getJSONObject("RESPONSE");
            if (response.has("DAYS")) {
                JSONArray array = response.getJSONArray("DAYS");
                Gson gson = new Gson();
                for (int i = 0; i < array.length(); i++) {
                    DayOfMonthData data = gson.fromJson(array.getJSONObject(i).toString(), DayOfMonthData.class);
                    days.put(data.getDay(), data);
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return days;
    }

    @Override
    public boolean isPlay() {
        return mPlayHandle != 0;
    }

    /**
     * time: yyyyMMddHHmmss.
     */
    @Override
    public int playSeek(String time) {
        return control("SEEK", time);
    }

    private int backup(String key, long channelBits, Object streamType, String startTime, String endTime,
                       int[] recordType, ExportDataType exportDataType, Object diskType) {
        // Falls back to HDD when diskType is not an STNetDevDiskType.
        int disk = diskType instanceof STNetDevDiskType ? ((STNetDevDiskType) diskType).getValue()
                : STNetDevDiskType.HDD.getValue();
        // exportDataType must not be null, because getType is called on it; recordType goes into
        // the map as an array.
        return request(key, param("CHANNEL", channelBits, "STREAMTYPE", streamType(streamType),
                "STARTTIME", startTime, "ENDTIME", endTime, "RECORDTYPE", recordType,
                "EXPORTTYPE", exportDataType.getType(), "DISKTYPE", disk)).getError();
    }

    /**
     * Backs recordings up on the device's USB storage. streamType: STStreamType; diskType:
     * STNetDevDiskType. Progress: getBackupRecordFileProcess.
     */
    @Override
    public int backup(long channelBits, Object streamType, String startTime, String endTime, int[] recordType,
                      ExportDataType exportDataType, Object diskType) {
        // Shares all parameters with backupALLAlarmVideo and differs only in the command key.
        return backup("BACKUPRECORD", channelBits, streamType, startTime, endTime, recordType, exportDataType, diskType);
    }

    @Override
    public int backupALLAlarmVideo(long channelBits, Object streamType, String startTime, String endTime,
                                   int[] recordType, ExportDataType exportDataType, Object diskType) {
        return backup("BACKUPALARMRECORD", channelBits, streamType, startTime, endTime, recordType, exportDataType,
                diskType);
    }

    @Override
    public int unlock(long channelBits, Object streamType, String startTime, String endTime) {
        // Sends no disk type, unlike backup.
        return request("UNLOCKRECORD", param("CHANNEL", channelBits, "STREAMTYPE", streamType(streamType),
                "STARTTIME", startTime, "ENDTIME", endTime)).getError();
    }

    @Override
    public int cancelBackup() {
        return request("CANCELBACKUP", param()).getError();
    }

    @Override
    public int exportBlackBoxFile(String path, String startTime, Object endTime) {
        // Exports the black-box file for all alarm types to DEFAULT storage; String.valueOf turns
        // a null endTime into "null".
        return mNetDevice.exportFile(STNetDevExportFileType.BLACKBOX, STNetDevExportFileType.STNetDevExportAlarmType.ALL,
                startTime, String.valueOf(endTime), true,
                com.symetia.netdevice.devtype.STStorageType.DEFAULT).getError();
    }

    private long queryFileSize(String fileType, String startTime, String endTime, long channel) {
        WrapLong pulType = new WrapLong(0);
        STResponseData responseData = request("QUERYFILESIZE", param("FILETYPE", fileType, "STARTTIME", startTime,
                "ENDTIME", endTime, "CHANNEL", channel), RESPONSE_LENGTH, pulType);
        // The size comes back through pulType; -1 means the device returned an error.
        return responseData.getError() == 0 ? pulType.longValue() : -1;
    }

    @Override
    public long queryBlackBoxFileSize(Object handler, String startTime, String endTime, long channel, Object extra) {
        return queryFileSize("BLACKBOX", startTime, endTime, channel);
    }

    /**
     * Downloads the black-box data between the two times into filePath; content is the disk's
     * STHardDiskVersionType. The file grows in pieces, and filePath + ".complete" appears when it
     * is done. Progress: getDoloadProgress.
     */
    @Override
    public <T> int downloadBlackBoxData(String startTime, String endTime, String filePath, T content) {
        // Falls back to VERSION1_0 when content is not an STHardDiskVersionType.
        int version = content instanceof STHardDiskVersionType ? ((STHardDiskVersionType) content).getValue()
                : STHardDiskVersionType.VERSION1_0.getValue();
        return request("DOWNLOADBLACKBOX", param("STARTTIME", startTime, "ENDTIME", endTime, "PATH", filePath,
                "DISKVERSION", version)).getError();
    }

    @Override
    public void stopDownloadBlackBoxData() {
        // The result is not checked.
        request("STOPDOWNLOADBLACKBOX", param());
    }

    @Override
    public Object getBackupRecordFileProcess() {
        return mNetDevice.getBackupRecordFileProcess();
    }

    @Override
    public Object getExportFileProcess() {
        // Reports the progress of the black-box export, not of a recording backup.
        return mNetDevice.getExportFileProcess(STNetDevExportFileType.BLACKBOX);
    }

    /**
     * {"KEY":"GETPROGRESS2","RESPONSE":{"GETSIZE":[..],"TOTALSIZE":[..]}} of the black-box download.
     */
    @Override
    public Object getDoloadProgress() {
        // Returns the STResponseData unparsed; the caller reads GETSIZE and TOTALSIZE itself.
        return request("GETPROGRESS2", param());
    }

    @Override
    public long queryVideoFileSize(Object handler, String startTime, String endTime, long channel, Object extra) {
        return queryFileSize("VIDEO", startTime, endTime, channel);
    }

    @Override
    public void unRegisterPlaybackCallback(Object callback) {
        // callback must be an STNetPlaybackCallback, or the cast throws ClassCastException; the
        // same holds when registering.
        RMNetSDK.unregisterPlaybackMsgCallback((STNetPlaybackCallback) callback);
    }

    @Override
    public void registerPlaybackCallback(Object callback) {
        RMNetSDK.registerPlaybackMsgCallback((STNetPlaybackCallback) callback);
    }
}
