/*
 * Wraps the list of TaskEntity objects found under the JSON key "task".
 */
package com.sj4399.gamehelper.hpjy.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskEntity;

import java.util.List;

public class FundTaskListEntity {

    @SerializedName("task")
    public List<TaskEntity> tasks;
}
