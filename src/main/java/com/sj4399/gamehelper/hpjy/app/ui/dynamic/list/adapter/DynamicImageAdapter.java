/*
 * Renders a dynamic's media as a grid sized to the screen width. One item gets a single column
 * half the screen wide. Two or more items get three columns a third of the screen wide each. An
 * empty list hides the grid. Each bind creates a fresh DynamicImageGridAdapter over the entity's
 * media.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.dynamic.DynamicImageEntity;

import java.util.List;

public class DynamicImageAdapter extends BaseAdapterDelegate<DynamicImageEntity, DisplayItem, BaseViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;

    private String title = "";

    public DynamicImageAdapter(Context ctx, String title) {
        context = ctx;
        this.title = title;
        inflater = LayoutInflater.from(ctx);
    }


    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof DynamicImageEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_image_layout, parent, false));
    }

    @Override
    protected void convert(final DynamicImageEntity imageEntity, BaseViewHolder rootView) {
        GridLayout imageLayout = (GridLayout) rootView.findView(R.id.grid_dynamic_item_content_images);
        int itemCount = imageEntity.mediaEntities.size();

        // On a 1080px-wide screen, three images give 360px columns, and one image gives a 540px
        // column.
        if (itemCount > 1) {
            imageLayout.setNumColumns(3);
            imageLayout.setColumnWidth(DensityUtils.getScreenWidth(context) / 3);
        } else if (itemCount == 1) {
            imageLayout.setNumColumns(1);
            imageLayout.setColumnWidth(DensityUtils.getScreenWidth(context) / 2);
        }

        // With zero items the column settings above are left as they were, which does no harm
        // because the grid is hidden.
        if (itemCount == 0) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
        }

        DynamicImageGridAdapter imageAdapter = new DynamicImageGridAdapter(context, imageEntity.mediaEntities);
        imageLayout.setAdapter(imageAdapter);
    }
}
