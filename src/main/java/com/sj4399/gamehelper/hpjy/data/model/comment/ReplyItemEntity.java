/*
 * Gson model of a single reply, holding the poster's identity, two forms of the time, origin
 * details and the reply text, all kept as Strings.
 */
package com.sj4399.gamehelper.hpjy.data.model.comment;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class ReplyItemEntity implements DisplayItem {
    @SerializedName("id")
    public String id;   // 回复ID

    @SerializedName("uid")
    public String uid;   // 用户id

    @SerializedName("username")
    public String username;   // 用户昵称

    /**
     * Kept as the raw String from the JSON, with no parsing here, so callers that need a number
     * must convert it themselves.
     */
    @SerializedName("timeu")
    public String timeu;   // 未格式化时间

    @SerializedName("time")
    public String time;   // 格式化时间

    @SerializedName("ip")
    public String ip;   // 发评论ip

    /**
     * The codes arrive as text such as "2", not as an int, so compare them as Strings.
     */
    @SerializedName("channel")
    public String channel;   // 发评论渠道（0未知，1pc，2app，3h5）

    @SerializedName("user_agent")
    public String userAgent;   // 设备指纹

    @SerializedName("reply")
    public String reply;   // 回复内容

    @Override
    public String toString() {
        // Lists every field, including ip and userAgent, so logging it writes those values out.
        return "ReplyItemEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", timeu='" + timeu + '\'' +
                ", time='" + time + '\'' +
                ", ip='" + ip + '\'' +
                ", channel='" + channel + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", reply='" + reply + '\'' +
                '}';
    }
}
