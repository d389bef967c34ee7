package com.sj4399.gamehelper.hpjy.data.model.message.comments;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A comment notice (message type 3): who commented on which post; reply is true when it answers my comment.
 */
public class DynamicCommentsEntity implements DisplayItem {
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

    @SerializedName("reply")
    public boolean reply;

    @SerializedName("dynamicId")
    public String dynamicId;

    @SerializedName("commentId")
    public String commentId;
}
