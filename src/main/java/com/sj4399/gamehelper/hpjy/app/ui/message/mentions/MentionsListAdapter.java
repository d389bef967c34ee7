/*
 * Registers MentionsItemAdapter as the row delegate of a clickable recycler adapter, so mention
 * rows are bound by that delegate, whose matchesItem accepts any item.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.mentions;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.mentions.MentionsEntity;

public class MentionsListAdapter extends ClickableRecyclerAdapter<MentionsEntity> {

    public MentionsListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new MentionsItemAdapter(context));
    }
}
