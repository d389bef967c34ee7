/*
 * Renders the at-user row of a dynamic: it claims every DynamicAtEntity, inflates the at layout
 * and hands the entity's at-user list to a MomentsAtTextView. The presenter emits this row only
 * for non-empty lists. The adapter still hides the row when the list is empty.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.MomentsAtTextView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicAtEntity;

import java.util.List;

public class DynamicAtAdapter extends BaseAdapterDelegate<DynamicAtEntity, DisplayItem, BaseViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    public DynamicAtAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicAtEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_at_layout, parent, false));
    }

    @Override
    protected void convert(final DynamicAtEntity dynamicAtEntity, BaseViewHolder rootView) {
        LinearLayout atLayout = (LinearLayout) rootView.findView(R.id.llayout_dynamic_at_layout);
        MomentsAtTextView atTextView = (MomentsAtTextView) rootView.findView(R.id.text_dynamic_at_content);

        // Visibility is set in both branches because a recycled holder may arrive hidden or shown
        // from an earlier row.
        if (dynamicAtEntity.atEntities.size() <= 0) {
            atLayout.setVisibility(View.GONE);
        } else {
            atLayout.setVisibility(View.VISIBLE);
            atTextView.setData(dynamicAtEntity.atEntities);
        }
    }
}
