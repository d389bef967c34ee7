/*
 * Gson model pairing a uid and username with a nested avatar link.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

public class UserAvatarEntity implements DisplayItem {
    @SerializedName(value = "uid")
    public String uid;

    @SerializedName(value = "username")
    public String userName;

    @SerializedName(value = "userInfo")
    public UserInfo avatarEntity;

    /**
     * Non-static inner class whose only field is avatarUrl, read from the JSON key avatar.
     */
    public class UserInfo {
        @SerializedName(value = "avatar")
        public String avatarUrl;
    }
}
