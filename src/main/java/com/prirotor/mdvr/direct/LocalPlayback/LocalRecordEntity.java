package com.prirotor.mdvr.direct.LocalPlayback;

/**
 * A recording downloaded to the phone: its file and its start and end time (HHmmss, from the
 * file name).
 */
public class LocalRecordEntity {

    private String startTime;
    private String endTime;
    private String absPath;
    private String fileName;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAbsPath() {
        return absPath;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
