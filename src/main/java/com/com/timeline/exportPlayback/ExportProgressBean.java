package com.com.timeline.exportPlayback;

/**
 * One step of an export: percent done, the recorder's code (0 while running) and, for a download
 * to the phone, the file just finished (null otherwise).
 */
public class ExportProgressBean {

    private final int mProgress;
    private final int mErrorCode;
    private final String mFinishedDownloadPath;

    public ExportProgressBean(int progress, int errorCode, String finishedDownloadPath) {
        mProgress = progress;
        mErrorCode = errorCode;
        mFinishedDownloadPath = finishedDownloadPath;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getFinishedDownloadPath() {
        return mFinishedDownloadPath;
    }
}
