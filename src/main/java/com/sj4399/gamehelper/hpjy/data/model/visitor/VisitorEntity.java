/*
 * Gson fills each field from the JSON key in its annotation; a missing number stays 0, a missing
 * follow stays false, and uid and nick stay null.
 */
package com.sj4399.gamehelper.hpjy.data.model.visitor;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * A visitor of a homepage.
 */
public class VisitorEntity implements DisplayItem {
    @SerializedName("uid")
    public String uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("identity")
    public int identity;

    @SerializedName("sex")
    public int sex;

    @SerializedName("date")
    public long date;

    @SerializedName("follow")
    public boolean follow;
}
