/*
 * Gson model that groups contacts into three lists: two of PraiseEntity items and one of
 * ContactEntity items in contact-book style.
 */
package com.sj4399.gamehelper.hpjy.data.model.contact;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;

import java.util.List;

public class ContactListEntity implements DisplayItem {

    @SerializedName("newRelation")
    public List<PraiseEntity> newRelation;   // 新的相关列表（普通显示的风格）

    @SerializedName("relationList")
    public List<PraiseEntity> relationList;   // 相关列表（普通显示的风格）

    /**
     * The JSON key contacts maps to contactList; a missing key leaves the list null rather than
     * empty.
     */
    @SerializedName("contacts")
    public List<ContactEntity> contactList;   // 联系人（通讯录风格）

    @Override
    public String toString() {
        return "ContactListEntity{" +
                "newRelation=" + newRelation +
                ", relationList=" + relationList +
                ", contactList=" + contactList +
                '}';
    }
}
