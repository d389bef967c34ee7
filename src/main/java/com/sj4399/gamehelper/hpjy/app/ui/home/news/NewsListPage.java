/*
 * A clickable recycler adapter for news items; its single delegate, NewsItemDelegate, renders
 * every row and receives the category.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.news;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;

public class NewsListPage extends ClickableRecyclerAdapter<NewsInfoEntity> {
    private String category;

    public NewsListPage(Context context, String category) {
        super(context);
        this.category = category;
        listHolder.addDelegate(new NewsItemDelegate(context, this.category));
    }
}
