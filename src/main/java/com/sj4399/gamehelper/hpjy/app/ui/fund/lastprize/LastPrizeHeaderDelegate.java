/*
 * Supplies the fixed header row of the prize list. Any EmptyItemEntity in the adapter's items is
 * drawn with a static layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.content.Context;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;

import java.util.List;

/**
 * 中奖名单头部控件
 */
public class LastPrizeHeaderDelegate extends LayoutAdapterDelegate<EmptyItemEntity,DisplayItem> {

    public LastPrizeHeaderDelegate(Context context) {
        super(context);
    }
    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_last_prize_header;
    }

    @Override
    protected void convert(EmptyItemEntity item, BaseViewHolder holder) {

    }
}
