package com.sj4399.gamehelper.hpjy.event;

/**
 * Asks to open the comments of a dynamic.
 */
public class DynamicCommentEvent {
    public String dynamicId;

    public DynamicCommentEvent(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
