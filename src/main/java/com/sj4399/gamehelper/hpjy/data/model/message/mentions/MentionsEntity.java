/*
 * Gson fills the notice from the annotated keys; dynamicId, as in the comment notice, identifies
 * the post.
 */
package com.sj4399.gamehelper.hpjy.data.model.message.mentions;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * An @mention notice (message type 4).
 */
public class MentionsEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("sex")
    public int sex;

    /**
     * date is parsed as a long and sex as an int; a missing key leaves either at 0.
     */
    @SerializedName("date")
    public long date;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("dynamicId")
    public String dynamicId;
}
