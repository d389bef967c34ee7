/*
 * Account record parsed by Gson from snake_case keys such as ad_token and user_id. Its two getters
 * fill in defaults by writing back to coin and qq, so after either is called, later reads and
 * toString show the substituted value.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.android.sword.tools.StringUtils;

public class UserEntity implements DisplayItem {
    /**
     * Placeholder text meaning "not filled in", stored into qq by getQQ when no number is set.
     */
    public static final String DEFAULT_QQ_VALUE = "未填写";
    @SerializedName("ad_token")
    public String appToken;
    @SerializedName("ad_expired")
    public long expiredTime;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("coin")
    public String coin;
    @SerializedName("qq")
    public String qq;
    @SerializedName("sex")
    public int sex;
    @SerializedName("regTime")
    public String regTime;
    @SerializedName("words_open")
    public boolean messageOpen;
    /**
     * Starts at 0, so a response without follow or fan keeps the count at zero.
     */
    @SerializedName("follow")
    public int follow = 0;
    @SerializedName("fan")
    public int fan = 0;
    @SerializedName("identity")
    public int identity;

    public String getUserCoin() {
        // An empty coin is replaced by "0" and stored, e.g. "" yields "0" while "25" is returned
        // unchanged.
        if (StringUtils.isEmpty(coin)) {
            coin = "0";
        }
        return coin;
    }

    public String getQQ() {
        // equals runs only when isEmpty returned false; a stored "0" counts as no number, e.g. "0"
        // becomes the placeholder while "12345" stays.
        if (StringUtils.isEmpty(qq) || qq.equals("0")) {
            qq = DEFAULT_QQ_VALUE;
        }
        return qq;
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "appToken='" + appToken + '\'' +
                ", expiredTime=" + expiredTime +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", coin='" + coin + '\'' +
                ", qq='" + qq + '\'' +
                ", sex=" + sex +
                ", regTime='" + regTime + '\'' +
                ", messageOpen='" + messageOpen + '\'' +

                ", follow=" + follow +
                ", fan=" + fan +
                ", identity=" + identity +
                '}';
    }
}
