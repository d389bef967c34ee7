/*
 * Recycler adapter for task sections; it registers one TaskListDelegate at construction, and that
 * delegate renders every TaskListEntity row.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskListEntity;

public class TaskListAdapter extends ClickableRecyclerAdapter<TaskListEntity> {

    public TaskListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new TaskListDelegate(context));
    }
}
