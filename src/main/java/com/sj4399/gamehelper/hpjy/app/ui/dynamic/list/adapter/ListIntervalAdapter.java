/*
 * Renders the spacer row that the presenter puts before each dynamic's header. It claims every
 * ListIntervalEntity and inflates a fixed interval layout. The row holds no data.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.ListIntervalEntity;

import java.util.List;

public class ListIntervalAdapter extends BaseAdapterDelegate<ListIntervalEntity, DisplayItem, BaseViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    public ListIntervalAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof ListIntervalEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_commen_interval_layout, parent, false));
    }

    @Override
    protected void convert(ListIntervalEntity listIntervalEntity, BaseViewHolder rootView) {

    }


}
