/*
 * Binds section title rows for HeaderItemEntity, such as the hot and newest comment titles the
 * presenter inserts: it sets the title text and puts the header's icon into a SimpleDraweeView.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;

import java.util.List;

public class HeaderTitleAdapter extends LayoutAdapterDelegate<HeaderItemEntity, DisplayItem> {

    public HeaderTitleAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof HeaderItemEntity;
    }

    @Override
    protected void convert(HeaderItemEntity headerItem, BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.text_dynamic_comment_title, headerItem.title);
        SimpleDraweeView sdvIcon = (SimpleDraweeView) viewHolder.findView(R.id
                .sdv_dynamic_comment_title);
        // icon holds a drawable resource id, so it goes through loadResource with the view's own
        // context rather than being loaded as a URL.
        ImageLoader.loadResource(sdvIcon.getContext(), sdvIcon, headerItem.icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_comment_header_title;
    }
}
