/*
 * Shows the post's praising users as avatars in an eight-column grid of 30dp cells, drawn from the
 * DynamicPraiseEntity the presenter adds when praiseEntities is non-empty. Tapping a cell opens
 * that user's home page, except the eighth cell, which opens the full praise list for the post id.
 * Navigation casts the context to Activity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicPraiseEntity;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicUserEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.List;

public class PraiseAdapter extends BaseAdapterDelegate<DynamicPraiseEntity, DisplayItem,
        BaseViewHolder> {
    /**
     * Must be an Activity, because both click targets cast it.
     */
    protected Context context;
    protected LayoutInflater inflater;

    public PraiseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicPraiseEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_detail_praise,
                parent, false));
    }

    @Override
    protected void convert(final DynamicPraiseEntity praise, BaseViewHolder viewHolder) {
        GridLayout gridImages = (GridLayout) viewHolder.findView(R.id.grid_dynamic_praise_layout);
        // With eight columns, index 7 is the last cell of the first row, the one the click handler
        // reserves for the full list.
        gridImages.setNumColumns(8);
        gridImages.setColumnWidth(context.getResources().getDimensionPixelOffset(R.dimen.space_dp_30));
        // A new avatar adapter is created on every bind, so a recycled row shows only the current
        // post's praisers.
        gridImages.setAdapter(new PraiseImagesAdapter(context, praise.praiseEntities));
        gridImages.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int position) {
                // The entry is fetched before the branch, so position must be a valid index into
                // praiseEntities even when cell 7 only opens the list.
                DynamicUserEntity praiseEntity = praise.praiseEntities.get(position);
                // the eighth cell opens the full praise list
                if (position == 7) {
                    AppRouter.openPraiseList((Activity) context, praise.id);
                } else {
                    AppRouter.openPersonalHomePage((Activity) context, praiseEntity.uid);
                }
            }
        });
    }
}
