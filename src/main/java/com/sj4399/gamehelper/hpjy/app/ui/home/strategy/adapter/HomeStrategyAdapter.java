/*
 * Clickable news list adapter that registers one HomeStrategyNewsAdapter delegate, built with the
 * given category name, to bind its rows.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;

public class HomeStrategyAdapter extends ClickableRecyclerAdapter<NewsInfoEntity> {

    public HomeStrategyAdapter(Context context, String categoryName) {
        super(context);
        HomeStrategyNewsAdapter listItemAdapter = new HomeStrategyNewsAdapter(context, categoryName);
        listHolder.addDelegate(listItemAdapter);
    }
}
