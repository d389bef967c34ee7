/*
 * Binds each FundMemoEntity to one row showing its title, its formatted date and its memo text.
 * Every view type inflates the same row layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.detailslist;

import android.content.Context;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundMemoEntity;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

import java.util.List;

public class DetailsListAdapter extends BaseRecyclerAdapter<FundMemoEntity, BaseViewHolder> {

    public DetailsListAdapter(Context context, List<FundMemoEntity> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, FundMemoEntity item, int position) {
        holder.setText(R.id.title_text, item.title);
        // item.date must hold a decimal long string, because Long.parseLong throws
        // NumberFormatException on null, empty or non-digit text. The parsed value is passed to
        // NumberFormatter.formatTime.
        holder.setText(R.id.date_text, NumberFormatter.formatTime(Long.parseLong(item.date)));
        holder.setText(R.id.coins_text, item.memo);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself and the parent is
        // used only for layout params.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_income_and_expenses_item,
                parent,false));
    }
}
