/*
 * Renders HeaderItemEntity rows, such as the hot and newest section headers that
 * TopicDetailListPresenter inserts. LayoutAdapterDelegate inflates the layout returned by
 * getLayoutId, and convert writes the title with the item's icon beside it.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * Shows a section header with its icon and title.
 */
public class TopicDetailHeaderDelegate extends LayoutAdapterDelegate<HeaderItemEntity, DisplayItem> {

    public TopicDetailHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(@NonNull DisplayItem item, @NonNull List<DisplayItem> items, int position) {
        return item instanceof HeaderItemEntity;
    }

    @Override
    protected void convert(@NonNull HeaderItemEntity item, @NonNull BaseViewHolder holder) {
        TextView topicTips = (TextView)holder.findView(R.id.text_listitem_topic_header);
        topicTips.setText(item.title);
        // item.icon is a drawable resource id resolved through ResourceUtil. It is drawn at its
        // intrinsic size left of the text, and the top, right and bottom drawables are cleared.
        topicTips.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(item.icon), null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_topic_header;
    }
}
