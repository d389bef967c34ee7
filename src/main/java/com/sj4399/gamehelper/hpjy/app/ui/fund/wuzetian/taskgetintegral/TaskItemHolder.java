/*
 * Binds each TaskEntity row: icon, title and a value slot on the right. The value slot shows an
 * arrow drawable with no text for an unfinished task (status 1). For any other status it shows the
 * earned score with no drawable. The holder registers for TaskEntity items only, leaving the
 * header to InviteHeaderHolder.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.task.TaskEntity;

import java.util.List;

public class TaskItemHolder extends LayoutAdapterDelegate<TaskEntity, DisplayItem> {

  public TaskItemHolder(Context context) {
    super(context);
  }

  @Override
  protected boolean matchesItem(DisplayItem displayItem, List<DisplayItem> items, int position) {
    return displayItem instanceof TaskEntity;
  }

  @Override protected void convert(TaskEntity entity, BaseViewHolder holder) {
    TextView nameTv = (TextView) holder.findView(R.id.fund_wuzetian_task_list_name_tv);
    TextView valueTv = (TextView) holder.findView(R.id.fund_wuzetian_task_list_value_tv);
    SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.fund_wuzetian_task_list_icon_view);

    // An empty icon URL skips loading, so the view keeps whatever image it last showed.
    if (!TextUtils.isEmpty(entity.icon)){
      ImageLoader.load(icon,entity.icon);
    }

    // An empty title leaves the TextView's previous text in place.
    if (!TextUtils.isEmpty(entity.title)){
      nameTv.setText(entity.title);
    }

    if (entity.status == 1){//未完成状态
      // Each branch sets both the text and the drawables, so a recycled row that changes state
      // never shows the arrow and a score together.
      valueTv.setText("");
      valueTv.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.icon_my_to),null);
    }else {
      valueTv.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
      // For example, a score of 20 gives "+20 积分".
      valueTv.setText("+"+entity.score+" 积分");
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.wzry_item_fund_wuzetian_task_list;
  }
}
