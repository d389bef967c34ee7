/*
 * Holds only the integer coin field, which stays 0 when the key is absent.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 可领取锦豆任务接口实体类
 *
 */
public class CompleteTaskEntity implements DisplayItem {
    @SerializedName(value = "coin")
    public int coin;
}
