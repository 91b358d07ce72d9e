package com.symetia.ibase;

import com.symetia.ibase.entity.ExportDataType;

/**
 * As in IGeneral, most handles, callbacks and results are plain Object, so type mismatches show up
 * only at run time.
 */
public interface IPlayBack {
    /**
     * Same signature as IGeneral.setUploadStateInfo, so a class implementing both interfaces
     * supplies one method for both.
     */
    int setUploadStateInfo(boolean status);

    void openPlayback(long mTalkerId, String ipAddr, String name, Object mTalkJavaObj, Object mTalkerId1, Object isChannelPicInfo, boolean usesLiveChCountLimitVersion);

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

    void switchSurface(int object, Object obj, boolean bRet);

    void closeVoice();

    void openVoice(int mMaxChNum);

    void writeVoiceData(byte[] data, int width);

    void removeStream(Object view, String name, int channel);

    void addStream(Object handler, Object view, String name, int channel);

    Object queryFileList(long nChannel, String startTime, String endTime, Object bIsFileEncrypt, Object bIsNeedErrorInfo);

    Object queryByMonth(long siteId, int year, int month, Object date, Object callback);

    boolean isPlay();

    int playSeek(String time);

    int backup(long selectedCH, Object recordInfo, String strStartTime,String strEndTime, int[] recordType,ExportDataType mExportDataType, Object intArray);

    /**
     * Same parameter list as backup, so only the method name selects which operation runs.
     */
    int backupALLAlarmVideo(long selectedCH, Object recordInfo, String strStartTime,String strEndTime, int[] recordType,ExportDataType mExportDataType, Object intArray);

    int unlock(long nChannel, Object recordInfo, String startTime, String endTime);

    int cancelBackup();

    int exportBlackBoxFile(String path, String saveExportDataStartTime, Object oldExportDataEndTime);

    long queryBlackBoxFileSize(Object handler, String startTime, String endTime, long channel, Object extra);

    <T> int downloadBlackBoxData(String mDevSecNum, String devSecNum, String saveExportDataStartTime, T content);

    void stopDownloadBlackBoxData();

    Object getBackupRecordFileProcess();

    Object getExportFileProcess();

    Object getDoloadProgress();

    long queryVideoFileSize(Object handler, String startTime, String endTime, long channel, Object extra);

    /**
     * Callbacks are typed Object, so passing the wrong kind is not caught when compiling.
     */
    void unRegisterPlaybackCallback(Object callback);

    void registerPlaybackCallback(Object callback);
}
