/*
 * Registers two row delegates for the message board list, one for the empty placeholder and one
 * for messages, so each item is drawn by the delegate that matches its type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.message;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class MessageListAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    public MessageListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new EmptyMessageItem(context));
        listHolder.addDelegate(new MessageItemAdapter(context));
    }
}
