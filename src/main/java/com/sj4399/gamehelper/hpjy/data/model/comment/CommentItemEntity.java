/*
 * A comment row that Gson fills from the keys named in its annotations, with its replies nested as
 * ReplyItemEntity items; the static factory builds a row locally from the logged-in user.
 */
package com.sj4399.gamehelper.hpjy.data.model.comment;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.api.user.UserManager;
import com.sj4399.gamehelper.hpjy.data.model.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class CommentItemEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("username")
    public String username;

    @SerializedName("comment")
    public String comment;

    @SerializedName("timeu")
    public String timeu;

    @SerializedName("reply")
    public List<ReplyItemEntity> reply;

    /**
     * A null list and an empty list both count as no replies.
     */
    public boolean hasReply() {
        return reply != null && !reply.isEmpty();
    }

    /**
     * The comment just posted by the logged-in user, shown at once with id "-1" until the list is
     * loaded again.
     */
    public static CommentItemEntity getDefaultComment(String content) {
        CommentItemEntity entity = new CommentItemEntity();
        UserEntity user = UserManager.getInstance().getUserEntity();
        entity.id = "-1";
        // With no user logged in, uid and username fall back to empty strings rather than null.
        entity.uid = user != null ? user.userId : "";
        entity.username = user != null ? user.userName : "";
        entity.comment = content;
        // timeu holds whole seconds as text: 12345678 ms becomes "12345".
        entity.timeu = String.valueOf(System.currentTimeMillis() / 1000);
        // An empty list rather than null, so hasReply returns false.
        entity.reply = new ArrayList<>();
        return entity;
    }
}
