package com.prirotor.mdvr.direct.entity;

/**
 * A long task the device runs for the app, known by the id the device gave it.
 */
public class TaskEntity {
    private int taskId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
