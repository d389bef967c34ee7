/*
 * Adapter for new-fans rows that registers one NewFansItemDelegate on the inherited listHolder,
 * passing it the context and the from label given by the caller.
 */
package com.sj4399.gamehelper.hpjy.app.ui.message.fans;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

public class NewFansAdapter extends ClickableRecyclerAdapter<NewFansEntity> {
    public NewFansAdapter(Context context, String from) {
        super(context);
        listHolder.addDelegate(new NewFansItemDelegate(context, from));
    }
}
