/*
 * Renders the description row of the video detail list. The row is chosen when the item is a
 * VieoDetailEntity, and its layout holds a single text view filled from the entity's description.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails.adapter;

import android.content.Context;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.VieoDetailEntity;

import java.util.List;

public class VideoDetailDescDelegate extends LayoutAdapterDelegate<VieoDetailEntity, DisplayItem> {

    public VideoDetailDescDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        // Only a VieoDetailEntity matches; the list and position are ignored, so every such entity
        // in the list gets this row.
        return item instanceof VieoDetailEntity;
    }

    @Override
    protected void convert(VieoDetailEntity item, BaseViewHolder holder) {
        // The description is set as given, with no formatting, so a null or empty description
        // shows an empty text view.
        holder.setText(R.id.text_listitem_videodetail_description, item.description);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_videodetail_desc;
    }
}
