package com.sj4399.gamehelper.hpjy.event;

/**
 * Result of saving the message settings.
 */
public class MessageSettingEvent {
    public String message;
    public boolean success;

    public MessageSettingEvent(String message, boolean success) {
        this.message = message;
        this.success = success;
    }
}
