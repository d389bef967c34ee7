/*
 * Supplies the static placeholder row shown when there are no comments, matched by
 * EmptyItemEntity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment.adapter;

import android.content.Context;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.EmptyItemEntity;

import java.util.List;

public class EmptyItemDelegate extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {
	public EmptyItemDelegate(Context context) {
		super(context);
	}

	@Override
	protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
		return item instanceof EmptyItemEntity;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wzry_listitem_comment_empty;
	}

	/**
	 * Nothing to bind, because the layout itself holds all of the placeholder's content.
	 */
	@Override
	protected void convert(EmptyItemEntity model, BaseViewHolder holder) {
	}
}
