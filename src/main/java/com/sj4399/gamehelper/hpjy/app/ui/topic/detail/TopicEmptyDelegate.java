/*
 * Renders EmptyItemEntity rows of the topic detail list with a fixed layout; rows of any other
 * DisplayItem type are left to the adapter's other delegates.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;

import java.util.List;

public class TopicEmptyDelegate extends BaseAdapterDelegate<EmptyItemEntity, DisplayItem, BaseViewHolder> {

    private Context context;

    public TopicEmptyDelegate(Context context) {
        this.context = context;
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        // Matching by type routes empty placeholders here and keeps this delegate off every other
        // row.
        return item instanceof EmptyItemEntity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        return new BaseViewHolder(LayoutInflater.
                from(context).inflate(R.layout.wzry_listitem_topic_not_more_layout, parent, false));
    }

    @Override
    protected void convert(EmptyItemEntity item, BaseViewHolder viewHolder) {
        //nothing to do
    }
}
