/*
 * Click-aware recycler adapter for fan search results; every row is drawn by the single
 * NewFansAdapter delegate registered in the constructor.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.search;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.message.fans.NewFansEntity;

public class FansSearchAdapter extends ClickableRecyclerAdapter<NewFansEntity> {
    public FansSearchAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new NewFansAdapter(context));
    }
}
