package com.sj4399.gamehelper.hpjy.data.model.message;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * The answer of service/dynamic/MessageTotal: the unread total and the count of each kind.
 */
public class MessageTipIndexEntity implements DisplayItem {
    @SerializedName("total")
    public int total;

    @SerializedName("detail")
    public MessageEntity detail;
}
