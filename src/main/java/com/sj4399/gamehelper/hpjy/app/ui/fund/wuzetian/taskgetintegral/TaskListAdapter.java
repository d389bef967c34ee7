/*
 * Builds the task list adapter from two delegates. InviteHeaderHolder handles the EmptyItemEntity
 * header and TaskItemHolder handles TaskEntity rows, each picked by its matchesItem check.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TaskListAdapter extends ClickableRecyclerAdapter<DisplayItem> {

  public TaskListAdapter(Context context) {
    super(context);
    listHolder.addDelegate(new InviteHeaderHolder(context));
    listHolder.addDelegate(new TaskItemHolder(context));
  }
}
