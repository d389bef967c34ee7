/*
 * Groups tasks under a title: Gson reads the title string and the "task" array into TaskEntity
 * objects, and TaskIndexInfoEntity collects these groups under its list.
 */
package com.sj4399.gamehelper.hpjy.data.model.task;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

import java.util.List;

public class TaskListEntity implements DisplayItem {

    @SerializedName("title")
    public String title;

    @SerializedName("task")
    public List<TaskEntity> task;

    @Override
    public String toString() {
        return "TaskListEntity{"
            + "title='" + title + '\''
            + ", task=" + task
            + '}';
    }
}
