/*
 * Renders the author header of a dynamic by handing the row to DynamicHeaderBinder.
 * onBindViewHolder is overridden, so convert stays empty. bindHeader passes the context, holder,
 * adapter position, item and the sourceId given at construction. It is protected, so a subclass
 * can replace the binding.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.DynamicHeaderBinder;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicHeaderEntity;

import java.util.List;

public class DynamicHeaderAdapter extends BaseAdapterDelegate<DynamicHeaderEntity, DisplayItem, BaseViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    /**
     * Forwarded with every bind to DynamicHeaderBinder; the list adapter supplies it.
     */
    private String sourceId = "";

    public DynamicHeaderAdapter(Context ctx, String sourceId) {
        context = ctx;
        this.sourceId = sourceId;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicHeaderEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_header_layout, parent, false));
    }

    @Override
    protected void convert(DynamicHeaderEntity dynaminHeaderEntity, BaseViewHolder rootView) {

    }


    @Override
    public void onBindViewHolder(List<DisplayItem> items, int position, RecyclerView.ViewHolder holder) {
        DisplayItem headerEntity = items.get(position);
        BaseViewHolder rootView = (BaseViewHolder) holder;
        bindHeader(headerEntity, rootView, position);
    }

    protected void bindHeader(DisplayItem headerEntity, BaseViewHolder rootView, int position) {
        // The item is passed as a plain DisplayItem; the binder gets the adapter position as well
        // as the row.
        DynamicHeaderBinder.bindHeader(context, rootView, position, headerEntity, sourceId);
    }

}
