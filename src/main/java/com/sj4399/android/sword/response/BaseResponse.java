/*
 * Holds the code and message that Gson fills from the "code" and "message" keys of a response.
 */
package com.sj4399.android.sword.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse extends BaseModel {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Success means a code of exactly 10000, so a missing code, left at 0, reads as failure.
     */
    public boolean isSuccess() {
        return this.code == 10000;
    }
}
