package com.sj4399.gamehelper.hpjy.event;

/**
 * A task was reported complete (or its reward claimed).
 */
public class TaskCompleteEvent {
    public int taskId;

    public TaskCompleteEvent(int taskId) {
        this.taskId = taskId;
    }
}
