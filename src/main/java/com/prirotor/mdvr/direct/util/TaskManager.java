package com.prirotor.mdvr.direct.util;

import com.prirotor.mdvr.direct.entity.TaskEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The long device tasks (exports, upgrades) the app has started and not yet seen end, by task id.
 */
public class TaskManager {

    private static final Map<Integer, TaskEntity> TASKS = new ConcurrentHashMap<>();

    public static void addTask(TaskEntity task) {
        TASKS.put(task.getTaskId(), task);
    }

    public static void removeTask(int taskId) {
        TASKS.remove(taskId);
    }
}
