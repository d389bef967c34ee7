/*
 * Shows strategy rows through three delegates: news-style rows for types other than 3, video rows
 * for type 3, and the empty placeholder row.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class StrategyAdapter extends ClickableRecyclerAdapter<DisplayItem> {
    public StrategyAdapter(Context context) {
        super(context);

        listHolder.addDelegate(new NewsDelegate(context));
        listHolder.addDelegate(new VideoDelegate(context));
        listHolder.addDelegate(new EmptyDelegate(context));
    }
}
