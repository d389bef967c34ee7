package com.sj4399.gamehelper.hpjy.data.model.comment;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the result of a comment request, carrying a message plus an error code in both
 * text and number form.
 */
public class CommentResultEntity {

    @SerializedName("msg")
    public String msg;   // 结果信息

    @SerializedName("codestr")
    public String codeStr;   // error code, 可能为空。

    /**
     * An int cannot be null, so when the key is absent Gson leaves this at 0.
     */
    @SerializedName("code")
    public int code;   // error code, 可能为空。

    @Override
    public String toString() {
        return "CommentResultEntity{" +
                "msg='" + msg + '\'' +
                '}';
    }
}
