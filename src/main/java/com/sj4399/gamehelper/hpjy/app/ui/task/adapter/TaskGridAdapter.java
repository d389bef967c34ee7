/*
 * Draws each TaskEntity as a grid cell with its icon, its title and a status area; exactly one of
 * three status views is shown for status 1, 2 or 3. The list passed in becomes the adapter's items
 * by reference, so the caller and the adapter share it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class TaskGridAdapter extends BaseListAdapter<TaskEntity> {

    public TaskGridAdapter(Context context, List<TaskEntity> list) {
        super(context);
        this.items = list;
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent, BaseListAdapter<TaskEntity>.ViewHolder holder) {
        SimpleDraweeView iv_view = (SimpleDraweeView) holder.findView(R.id.simple_drawee_view);
        // Item fields are read by position on each bind, so changes to the shared list show on the
        // next bind.
        ImageLoader.load(iv_view, items.get(position).icon);

        TextView text_view = (TextView) holder.findView(R.id.tasks_title_text);
        text_view.setText(items.get(position).title);

        // 1：未完成，2：已完成未领取，3：已领取
        int status = items.get(position).status;
        ImageView unfinished_image_view = (ImageView) holder.findView(R.id.tasks_status_unfinished);
        TextView unclaimed_text_view = (TextView) holder.findView(R.id.tasks_status_unclaimed);
        TextView completed_text_view = (TextView) holder.findView(R.id.tasks_status_completed);
        // Each branch sets all three views, because holder views are reused. A status outside 1 to
        // 3 touches none of them, so the cell keeps whatever a previous item left.
        if (status == 1) {
            unfinished_image_view.setVisibility(View.VISIBLE);
            unclaimed_text_view.setVisibility(View.GONE);
            completed_text_view.setVisibility(View.GONE);
        } else if (status == 2) {
            unfinished_image_view.setVisibility(View.GONE);
            unclaimed_text_view.setVisibility(View.VISIBLE);
            completed_text_view.setVisibility(View.GONE);
            // The unclaimed view gets the task_completed text, an orange background and white
            // text, and these are set again on every bind.
            unclaimed_text_view.setText(ResourceUtil.getString(R.string.task_completed));
            unclaimed_text_view.setBackgroundResource(R.drawable.btn_orange_corner4_selector);
            unclaimed_text_view.setTextColor(ResourceUtil.getColor(R.color.white));
        } else if (status == 3) {
            unfinished_image_view.setVisibility(View.GONE);
            unclaimed_text_view.setVisibility(View.GONE);
            completed_text_view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in bindView.
        return R.layout.wzry_griditem_task_layout;
    }
}
