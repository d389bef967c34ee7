/*
 * Renders one coin record per RecyclerView row as a delegate for the list adapter. The constructor
 * fixes the inflater and a direction code. createHolder inflates the row layout, and convert fills
 * the title, a formatted time and a coin amount whose wording depends on that code. Because
 * matchesItem accepts everything, this delegate draws every row it is offered.
 */
package com.sj4399.gamehelper.hpjy.app.ui.userbill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.userbill.CoinEntity;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class CoinItemAdapter extends BaseAdapterDelegate<CoinEntity, CoinEntity, BaseViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life, so one list never mixes the income and expenses wordings.
     */
    private int viewType;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return createHolder(viewGroup);
    }


    public CoinItemAdapter(Context ct,int viewType) {
        this.viewType = viewType;
        inflater = LayoutInflater.from(ct);

    }

    public BaseViewHolder createHolder(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row its parent's layout params and
        // leaves attaching the view to RecyclerView.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_income_and_expenses_item, viewGroup, false));
    }

    @Override
    protected void convert(CoinEntity coinEntity, BaseViewHolder holder) {
        holder.setText(R.id.title_text, coinEntity.title);
        // time must hold a decimal long; null or non-digit text makes Long.parseLong throw
        // NumberFormatException before the amount is set.
        holder.setText(R.id.date_text, NumberFormatter.formatTime(Long.parseLong(coinEntity.time)));
        // 0：收入，1：支出
        switch (viewType) {
            case 0:
                holder.setText(R.id.coins_text, ResourceUtil.getString(R.string.income_coin, coinEntity.coin));
                break;
            case 1:
                holder.setText(R.id.coins_text, ResourceUtil.getString(R.string.expenses_coin, coinEntity.coin));
                break;
            // With any other code coins_text is not written here, so a recycled row keeps whatever
            // amount it showed before.
            default:
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected boolean matchesItem(CoinEntity coinEntity, List<CoinEntity> list, int position) {
        // Always true, so every CoinEntity at every position is claimed by this delegate.
        return true;
    }


}
