/*
 * List adapter for strategy search results whose only row delegate, SearchStrategyItemAdapter,
 * accepts every item, so all rows share one layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.strategysearch.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultEntity;

/**
 * 搜索攻略列表适配器
 */

public class SearchStrategyAdapter extends ClickableRecyclerAdapter<SearchResultEntity> {

    public SearchStrategyAdapter(Context context) {
        super(context);
        this.listHolder.addDelegate(new SearchStrategyItemAdapter(context));
    }
}
