/*
 * One page of messages: page number, a hasNext flag for further pages, the open flag and the
 * entries. The class has no toString of its own.
 */
package com.sj4399.gamehelper.hpjy.data.model.personal;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

/**
 * @desc 个人中心首页--留言列表实体
 */

public class PersonalMessageEntity implements DisplayItem {

    @SerializedName("page")
    public int page;

    @SerializedName("hasNext")
    public boolean hasNext;

    /**
     * The field name open differs from its JSON key words_open, and it reads as false when that
     * key is absent.
     */
    @SerializedName("words_open")
    public boolean open;

    @SerializedName("list")
    public List<PersonalMessageDetailEntity> list;


}
