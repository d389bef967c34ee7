/*
 * Maps task_tip to the boolean taskTip, which is false when the key is absent.
 */
package com.sj4399.gamehelper.hpjy.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 任务接口实体类
 *
 */
public class TaskTipEntity implements DisplayItem {
    @SerializedName(value = "task_tip")
    public boolean taskTip;
}
