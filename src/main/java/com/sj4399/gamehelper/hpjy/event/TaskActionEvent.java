package com.sj4399.gamehelper.hpjy.event;

/**
 * A tap on a finished task: claim its reward.
 */
public class TaskActionEvent {
    public int taskType;

    public TaskActionEvent(int taskType) {
        this.taskType = taskType;
    }
}
