/*
 * Registers PraiseItemAdapter as the row delegate of a clickable recycler adapter, so praise rows
 * are bound by that delegate, whose matchesItem accepts any item.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.praise;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.praise.PraiseEntity;

public class PraiseListAdapter extends ClickableRecyclerAdapter<PraiseEntity> {
    public PraiseListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new PraiseItemAdapter(context));
    }
}
