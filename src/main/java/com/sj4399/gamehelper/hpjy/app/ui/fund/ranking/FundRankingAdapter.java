package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 *  排行榜适配器
 */
public class FundRankingAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    /**
     * Header rows and ranking rows share one list. Each delegate claims its rows by item class,
     * and rankingType only changes the labels on ranking rows.
     */
    public FundRankingAdapter(Context context, String rankingType) {
        super(context);

        delegatesManager.addDelegate(new FundRankingHeaderDelegate(context));
        delegatesManager.addDelegate(new FundRankingItemDelegate(context, rankingType));
    }
}
