/*
 * Supplies the list row for EmptyItemEntity, the placeholder StrategyPresenter adds when the first
 * strategy page has no items. Its layout is fixed, so convert binds nothing.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy.adapter;

import android.content.Context;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;

import java.util.List;

public class EmptyDelegate extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {
    public EmptyDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        // Matches only the placeholder type, leaving strategy entities to the news and video
        // delegates.
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected void convert(EmptyItemEntity data, BaseViewHolder holder) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_hero_strategy_empty;
    }
}
