/*
 * Builds the ranking list adapter from two delegates, one for section headers and one for ranking
 * rows. The row delegate gets the ranking type so its labels and tracking names match the selected
 * fund.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 *  排行榜适配器
 */
public class FundRankingAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    public FundRankingAdapter(Context context, String rankingType) {
        super(context);

        listHolder.addDelegate(new FundRankingHeaderDelegate(context));
        listHolder.addDelegate(new FundRankingItemDelegate(context, rankingType));
    }
}
