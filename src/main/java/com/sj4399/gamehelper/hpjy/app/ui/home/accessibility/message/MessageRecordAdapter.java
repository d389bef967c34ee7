/*
 * Recycler adapter for the message record list that registers MessageRecordItemAdapter to draw
 * each MessageInfoEntity row.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class MessageRecordAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    public MessageRecordAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new MessageRecordItemAdapter(context));
    }
}
