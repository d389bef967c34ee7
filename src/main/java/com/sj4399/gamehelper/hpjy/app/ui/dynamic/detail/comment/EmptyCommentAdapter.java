/*
 * Shows a static placeholder layout for EmptyItemEntity rows, which the presenter appends under
 * the newest-comments title when page 1 has no comments.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.content.Context;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;

import java.util.List;

public class EmptyCommentAdapter extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {

    public EmptyCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_dynamic_comment_empty;
    }

    /**
     * Nothing is bound, because the layout has no per-item content.
     */
    @Override
    protected void convert(EmptyItemEntity emptyItemEntity, BaseViewHolder viewHolder) {

    }
}
