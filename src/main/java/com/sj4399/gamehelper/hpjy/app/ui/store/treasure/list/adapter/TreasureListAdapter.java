/*
 * Recycler adapter for the treasure list that mixes two DisplayItem row types: current goods cells
 * and the past-treasure strip. Each row is handled by the delegate whose matchesItem accepts it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class TreasureListAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    public TreasureListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new TreasureGoodsDelegate(context));
        listHolder.addDelegate(new PastTreasureDelegate(context));
    }
}
