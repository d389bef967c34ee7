/*
 * Gson fills each count from its key, and a missing key leaves the count at 0. The getters return
 * the fields unchanged, so reading a field and calling its getter give the same value.
 */
package com.sj4399.gamehelper.hpjy.data.model.message;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * Unread notice counts per kind: praise, new fans, comments, mentions, message board, system.
 */
public class MessageEntity implements DisplayItem {
    @SerializedName("praise")
    public int praise;

    @SerializedName("fans")
    public int fans;

    @SerializedName("comments")
    public int comments;

    @SerializedName("mentions")
    public int mentions;

    /**
     * The key "leave" holds the message-board count, read through getLeaveNum.
     */
    @SerializedName("leave")
    public int leave;

    @SerializedName("system")
    public int system;

    public int getPraiseNum() {
        return praise;
    }

    public int getFansNum() {
        return fans;
    }

    public int getCommentsNum() {
        return comments;
    }

    public int getMentionsNum() {
        return mentions;
    }

    public int getLeaveNum() {
        return leave;
    }

    public int getSystemNum() {
        return system;
    }
}
