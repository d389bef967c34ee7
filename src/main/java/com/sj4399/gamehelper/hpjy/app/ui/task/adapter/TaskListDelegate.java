/*
 * Renders each TaskListEntity as a section title over a one-column GridLayout of its tasks, backed
 * by a new TaskGridAdapter. A tap on a task is tracked through EventTracker. Depending on the
 * task's status, the tap is then posted to RxBus as an event carrying the task type or answered
 * with a toast. The reaction to a tap therefore lives wherever those events are subscribed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.TaskDispatchEvent;
import com.sj4399.gamehelper.hpjy.event.TaskActionEvent;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskListEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class TaskListDelegate extends BaseAdapterDelegate<TaskListEntity, TaskListEntity, BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public TaskListDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(TaskListEntity item, List<TaskListEntity> items, int position) {
        // Returns true for every row, so this delegate claims all items in the adapter.
        return true;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.wzry_listitem_task_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(final TaskListEntity item, BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.tasks_title_text, item.title);
        // A fresh grid adapter is built on every bind and wraps item.task directly, so the grid
        // shows this row's current task list.
        final TaskGridAdapter adapter = new TaskGridAdapter(context, item.task);
        GridLayout layout = (GridLayout) viewHolder.findView(R.id.gridlayout);
        // With one column the grid lays tasks out one per line.
        layout.setNumColumns(1);
        layout.setAdapter(adapter);
        // The listener is replaced on each bind and captures the final item. A tap therefore
        // resolves against the row bound at that time, and the task's status is read at the moment
        // of the tap.
        layout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each click is tracked as title plus a status label. Status 1 posts
                // TaskDispatchEvent and 2 posts TaskActionEvent, both carrying the task's type.
                // Status 3 only shows a toast, and other values do nothing.
                int status = item.task.get(position).status;
                if (status == 1) {
                    EventTracker.getInstance().trackTasksListItem(context, item.task.get(position).title + ResourceUtil.getString(R.string.task_unfinished));
                    RxBus.getInstance().post(new TaskDispatchEvent(item.task.get(position).type));
                } else if (status == 2) {
                    EventTracker.getInstance().trackTasksListItem(context, item.task.get(position).title + ResourceUtil.getString(R.string.task_completed));
                    RxBus.getInstance().post(new TaskActionEvent(item.task.get(position).type));
                } else if (status == 3) {
                    EventTracker.getInstance().trackTasksListItem(context, item.task.get(position).title + ResourceUtil.getString(R.string.task_receive));
                    ToastUtils.show(context, ResourceUtil.getString(R.string.task_got_the_award));
                }
            }
        });
    }
}
