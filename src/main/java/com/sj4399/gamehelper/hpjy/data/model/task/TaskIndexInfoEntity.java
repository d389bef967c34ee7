/*
 * Wraps a task index response: Gson reads the JSON key "list" into TaskListEntity groups, each
 * holding its own title and tasks.
 */
package com.sj4399.gamehelper.hpjy.data.model.task;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class TaskIndexInfoEntity implements DisplayItem {

    @SerializedName("list")
    public List<TaskListEntity> list;

    @Override
    public String toString() {
        return "TaskIndexInfoEntity{"
            + "list=" + list
            + '}';
    }
}
