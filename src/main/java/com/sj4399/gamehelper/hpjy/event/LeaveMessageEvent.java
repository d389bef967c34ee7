package com.sj4399.gamehelper.hpjy.event;

/**
 * Text sent from the personal homepage's input. TYPE_MESSAGE leaves a message on the board of
 * the user targetId; TYPE_REPLY answers the message last tapped in the board.
 */
public class LeaveMessageEvent {
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_REPLY = "reply";

    public String type;
    public String targetId;
    public String content;

    public LeaveMessageEvent(String type, String targetId, String content) {
        this.type = type;
        this.targetId = targetId;
        this.content = content;
    }
}
