package com.sj4399.gamehelper.hpjy.data.model.topic;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * The head of a topic page: title, description, icon, author and the number of posts.
 */
public class TopicDetailHeadEntity implements DisplayItem {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("description")
    public String mDes;

    @SerializedName("icon")
    public String mIcon;

    @SerializedName("author")
    public String mAuthor;

    @SerializedName("relatedNum")
    public String mRelatedNum;
}
