/*
 * Renders the invite banner that heads the task list. It claims each EmptyItemEntity item and
 * inflates the top layout. It wires the invite TextView so a click posts an InviteFriendEvent on
 * RxBus, which TaskGetIntegralActivity handles by opening the share dialog.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.taskgetintegral;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.event.InviteFriendEvent;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class InviteHeaderHolder extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {

  public InviteHeaderHolder(Context context) {
    super(context);
  }

  @Override
  protected boolean matchesItem(DisplayItem displayItem, List<DisplayItem> items, int position) {
    // The presenter puts exactly one EmptyItemEntity at the head of the list, so this delegate
    // binds position 0.
    return displayItem instanceof EmptyItemEntity;
  }

  @Override protected void convert(EmptyItemEntity emptyItemEntity, BaseViewHolder holder) {
    TextView inviteTv = (TextView) holder.findView(R.id.fund_wuzetian_task_top_invite_tv);
    // The handler is attached on every bind, so a recycled header view always gets a handler.
    RxViewUtil.throttleClick(inviteTv, new Action1() {
      @Override public void call(Object o) {
        RxBus.getInstance().post(new InviteFriendEvent());
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.wzry_item_fund_wuzetian_task_top;
  }
}
