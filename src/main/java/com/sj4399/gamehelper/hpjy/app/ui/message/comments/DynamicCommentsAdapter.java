/*
 * RecyclerView adapter for comment entities that registers one DynamicCommentsItemRenderer on the
 * inherited listHolder. That renderer draws every row and gets the same context for inflating rows
 * and for navigation.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.comments;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.comments.DynamicCommentsEntity;

public class DynamicCommentsAdapter extends ClickableRecyclerAdapter<DynamicCommentsEntity> {
    public DynamicCommentsAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new DynamicCommentsItemRenderer(context));
    }
}
