/*
 * Holds code, msg and a StringHolderEntity payload; with no SerializedName, Gson uses the field
 * names.
 */
package com.sj4399.gamehelper.hpjy.data.model;

public class NoticeEntity implements DisplayItem {
    public int code;
    public String msg;
    public StringHolderEntity data;
}
