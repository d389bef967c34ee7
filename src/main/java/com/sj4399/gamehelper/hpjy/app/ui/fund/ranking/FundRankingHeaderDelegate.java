/*
 * Renders the section header rows of the ranking list by matching any FundRankingListHeaderEntity.
 * Binding happens in onBindViewHolder rather than in the empty convert, because the header's
 * position is needed there. The binding sets the title and shows the top divider on every header
 * except the one at position 0.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.ranking;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundRankingListHeaderEntity;

import java.util.List;

/**
 *  排行榜头部布局
 */

public class FundRankingHeaderDelegate extends LayoutAdapterDelegate<FundRankingListHeaderEntity, DisplayItem> {

    public FundRankingHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_ranking_header;
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof FundRankingListHeaderEntity;
    }

    @Override
    protected void convert(FundRankingListHeaderEntity item, BaseViewHolder holder) { }

    @Override
    public void onBindViewHolder(List<DisplayItem> items, int position, RecyclerView.ViewHolder holder) {

        bindHeader((FundRankingListHeaderEntity) items.get(position), position, (BaseViewHolder) holder);
    }


    private void bindHeader(FundRankingListHeaderEntity headerEntity, int position, BaseViewHolder holder) {

        View headDivider = holder.findView(R.id.fund_ranking_head_divider);
        TextView titleTv = (TextView) holder.findView(R.id.fund_ranking_title_tv);

        // The presenter places headers at positions 0 and 2. The "我的排名" header at the top
        // therefore has no divider above it, and the "总排名" header at 2 shows one.
        if (position == 0) {
            headDivider.setVisibility(View.GONE);
        } else {

            headDivider.setVisibility(View.VISIBLE);
        }
        titleTv.setText(headerEntity.mTitle);


    }


}
