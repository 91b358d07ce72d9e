/*
 * Declares remote playback of recorded device video: opening a session over a time range, speed,
 * pause, frame stepping and seeking, switching and adding render views, voice, local recording,
 * file and month queries, backup and unlock of recordings, and black-box export and download.
 * Views, stream and disk types, handlers and callbacks are typed as Object, so each implementation
 * decides what it accepts.
 */
package com.symetia.ibase;

import com.symetia.ibase.entity.ExportDataType;

public interface IPlayBack {
    /**
     * Has the same signature as IGeneral.setUploadStateInfo, so a class implementing both
     * interfaces satisfies both with one method.
     */
    int setUploadStateInfo(boolean status);

    void openPlayback(long channelBits, String startTime, String endTime, Object views, Object streamType, Object diskType, boolean usesLiveChCountLimitVersion);

    void setSpeed(int speed);

    int getPlaySpeed();

    void remotePlayFrame(int frame);

    void framePlay();

    void slowPlay();

    void pausePlay(boolean pause);

    void fastForward();

    boolean isPauseVideo();

    void stopRemotePlay();

    String getDevicePlayBackPwd();

    void startRecord(String path);

    void stopRecord();

    void switchSurface(int channel, Object view, boolean flip);

    void closeVoice();

    void openVoice(int channel);

    /**
     * length is passed separately from data, so it may cover fewer bytes than data.length.
     */
    void writeVoiceData(byte[] data, int length);

    void removeStream(Object view, String name, int channel);

    void addStream(Object handler, Object view, String name, int channel);

    Object queryFileList(long channelBits, String startTime, String endTime, Object streamType, Object diskType);

    Object queryByMonth(long siteId, int year, int month, Object streamType, Object diskType);

    boolean isPlay();

    int playSeek(String time);

    int backup(long channelBits, Object streamType, String startTime,String endTime, int[] recordType,ExportDataType exportDataType, Object diskType);

    int backupALLAlarmVideo(long channelBits, Object streamType, String startTime,String endTime, int[] recordType,ExportDataType exportDataType, Object diskType);

    int unlock(long channelBits, Object streamType, String startTime, String endTime);

    int cancelBackup();

    /**
     * endTime is an Object while startTime is a String, so any end value compiles here.
     */
    int exportBlackBoxFile(String path, String startTime, Object endTime);

    /**
     * Returns the size as a long, and the caller supplies the handler and the extra argument as
     * unchecked Objects.
     */
    long queryBlackBoxFileSize(Object handler, String startTime, String endTime, long channel, Object extra);

    <T> int downloadBlackBoxData(String startTime, String endTime, String filePath, T content);

    void stopDownloadBlackBoxData();

    Object getBackupRecordFileProcess();

    Object getExportFileProcess();

    Object getDoloadProgress();

    long queryVideoFileSize(Object handler, String startTime, String endTime, long channel, Object extra);

    void unRegisterPlaybackCallback(Object callback);

    /**
     * Pairs with unRegisterPlaybackCallback, and both take the callback as an unchecked Object.
     */
    void registerPlaybackCallback(Object callback);
}
