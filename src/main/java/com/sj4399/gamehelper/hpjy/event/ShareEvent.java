package com.sj4399.gamehelper.hpjy.event;

/**
 * A share went through; taskId is the task the share completes.
 */
public class ShareEvent {
    public String taskId;

    public ShareEvent(String taskId) {
        this.taskId = taskId;
    }
}
