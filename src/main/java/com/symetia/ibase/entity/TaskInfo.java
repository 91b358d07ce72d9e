/*
 * Holds one maintenance task as a plain record with getters and setters, so the app can fill it in
 * and later change progress and completion. The SerializedName keys (UN, MT, SCH, FIN, FP) are the
 * JSON names Gson reads and writes, so renaming a Java field leaves the stored format unchanged,
 * while changing a key breaks reading tasks already stored.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A maintenance task kept on the phone: user, time, progress (percent), done flag and file.
 */
public class TaskInfo {
    @SerializedName("UN") private String userName;
    @SerializedName("MT") private String mainTainTime;
    @SerializedName("SCH") private int schedule;
    /**
     * Gson writes this as a JSON true or false, not as 1 or 0.
     */
    @SerializedName("FIN") private boolean finish;
    @SerializedName("FP") private String filePath;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMainTainTime() {
        return mainTainTime;
    }

    public void setMainTainTime(String mainTainTime) {
        this.mainTainTime = mainTainTime;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
