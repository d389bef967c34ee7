/*
 * Gson fills title and content from the same-named keys; HonorGameIndexEntity holds these sections
 * as its content list.
 */
package com.sj4399.gamehelper.hpjy.data.model.honorgame;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * One HTML section of the game detail.
 */
public class DetailContentEntity implements DisplayItem {
    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;
}
