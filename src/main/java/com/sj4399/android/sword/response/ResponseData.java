/*
 * Adds a generic payload, read from the "data" key, to the base code and message.
 */
package com.sj4399.android.sword.response;

import com.google.gson.annotations.SerializedName;

public class ResponseData<T> extends BaseResponse {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // Fields have no separators, so code 0 and message ok print as code=0message=ok.
        return "ResponseData{" +
                "code=" + getCode() +
                "message=" + this.getMessage() +
                "data=" + data +
                '}';
    }
}
