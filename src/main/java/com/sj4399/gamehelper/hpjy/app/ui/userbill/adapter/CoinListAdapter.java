/*
 * Wraps a clickable recycler adapter whose only registered delegate is CoinItemAdapter, passing
 * the view type through so the whole list shares one amount wording.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinEntity;

public class CoinListAdapter extends ClickableRecyclerAdapter<CoinEntity> {
    public CoinListAdapter(Context ct, int viewType) {
        super(ct);
        listHolder.addDelegate(new CoinItemAdapter(ct,viewType));
    }
}
