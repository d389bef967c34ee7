/*
 * Shows the section header row of the comment list, matching HeaderItemEntity items and filling
 * the header text view with the entity's title.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.HeaderItemEntity;

import java.util.List;

public class HeaderItemDelegate extends LayoutAdapterDelegate<HeaderItemEntity, DisplayItem> {
	public HeaderItemDelegate(Context context) {
		super(context);
	}

	@Override
	protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
		return item instanceof HeaderItemEntity;
	}

	@Override
	protected void convert(HeaderItemEntity model, BaseViewHolder holder) {
		TextView text = (TextView) holder.findView(R.id.text_listitem_comment_header);
		// Only model.title is bound here; no other field of the entity is read by this delegate.
		text.setText(model.title);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wzry_listitem_comment_header;
	}
}
