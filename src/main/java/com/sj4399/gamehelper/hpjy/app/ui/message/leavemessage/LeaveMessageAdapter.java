/*
 * Clickable list adapter for leave messages whose rows are all drawn by one
 * LeaveMessageItemBinder, since that binder matches every item.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.leavemessage;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.leavemessage.LeaveMessageEntity;

public class LeaveMessageAdapter extends ClickableRecyclerAdapter<LeaveMessageEntity> {
    public LeaveMessageAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new LeaveMessageItemBinder(context));
    }
}
