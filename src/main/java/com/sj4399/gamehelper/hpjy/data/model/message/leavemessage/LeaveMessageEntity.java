/*
 * Gson fills the notice from the annotated keys: who left the message, when, the title and
 * content, whether it is a reply, and the board owner.
 */
package com.sj4399.gamehelper.hpjy.data.model.message.leavemessage;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A message-board notice (message type 6); masterUid owns the board.
 */
public class LeaveMessageEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("sex")
    public int sex;

    @SerializedName("date")
    public long date;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    /**
     * reply is parsed as a boolean; a missing key leaves it false.
     */
    @SerializedName("reply")
    public boolean reply;

    @SerializedName("masterUid")
    public String masterUid;
}
