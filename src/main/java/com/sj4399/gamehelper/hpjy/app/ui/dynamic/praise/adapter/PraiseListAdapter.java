/*
 * Recycler adapter for the praise list; its one delegate, PraiseItemDelegate, accepts every
 * non-null PraiseInfoEntity and binds each row.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.praise.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.PraiseInfoEntity;

/**
 * 点赞列表适配器
 */

public class PraiseListAdapter extends ClickableRecyclerAdapter<PraiseInfoEntity> {

    public PraiseListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new PraiseItemDelegate(context));
    }
}
