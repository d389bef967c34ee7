/*
 * Binds HeaderItemEntity section headers into one TextView that shows the header's title with the
 * header's icon drawable on its left side. matchesItem claims any HeaderItemEntity, and
 * getLayoutId supplies the header row layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class HeaderItemDelegate extends LayoutAdapterDelegate<DisplayItem, DisplayItem> {

    public HeaderItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof HeaderItemEntity;
    }

    @Override
    protected void convert(DisplayItem data, BaseViewHolder holder) {
        HeaderItemEntity headerItem = (HeaderItemEntity) data;
        TextView text = (TextView) holder.findView(R.id.text_listitem_welfare_header);
        text.setText(headerItem.title);
        Drawable drawable = ResourceUtil.getDrawable(headerItem.icon);
        // The intrinsic-bounds variant sizes the drawable to its own width and height, so no
        // setBounds call is needed, and the three nulls leave top, right and bottom empty.
        text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_welfare_center_header;
    }
}
