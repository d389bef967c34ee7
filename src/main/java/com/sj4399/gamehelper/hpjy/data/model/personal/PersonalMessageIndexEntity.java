/*
 * Wraps the message page that Gson reads from the words key.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * @desc 个人中心首页--留言实体
 */

public class PersonalMessageIndexEntity implements DisplayItem {

    @SerializedName("words")
    public PersonalMessageEntity words;

    /**
     * PersonalMessageEntity has no toString, so words prints as the default class name and hash.
     */
    @Override
    public String toString() {
        return "PersonalMessageIndexEntity{" +
                "words=" + words +
                '}';
    }
}
