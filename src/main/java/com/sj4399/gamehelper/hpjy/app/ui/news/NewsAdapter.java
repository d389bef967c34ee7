/*
 * Recycler adapter for news entities; clicks come from ClickableRecyclerAdapter, and every row is
 * rendered by one NewsItemDelegate built with the caller's category string.
 */
package com.sj4399.gamehelper.hpjy.app.ui.news;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.home.news.NewsItemDelegate;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;

public class NewsAdapter extends ClickableRecyclerAdapter<NewsInfoEntity> {

    public NewsAdapter(Context context, String category) {
        super(context);
        NewsItemDelegate delegate = new NewsItemDelegate(context, category);
        // Registering the delegate in the constructor means it exists before any items are added.
        listHolder.addDelegate(delegate);
    }
}
