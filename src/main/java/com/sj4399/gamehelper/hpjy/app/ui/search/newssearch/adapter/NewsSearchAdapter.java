/*
 * Clickable list adapter for news search results, with every row drawn by the single
 * NewsItemAdapter delegate registered in the constructor.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.newssearch.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsEntity;

public class NewsSearchAdapter extends ClickableRecyclerAdapter<SearchNewsEntity> {

    public NewsSearchAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new NewsItemAdapter(context));
    }
}
