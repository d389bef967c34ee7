package com.sj4399.gamehelper.hpjy.event;

/**
 * A tap on an unfinished task: go where it is done.
 */
public class TaskDispatchEvent {
    public int taskType;

    public TaskDispatchEvent(int taskType) {
        this.taskType = taskType;
    }
}
