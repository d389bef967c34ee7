package com.sj4399.gamehelper.hpjy.app.ui.comment.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class CommentAdapter extends ClickableRecyclerAdapter<DisplayItem> {

	public CommentAdapter(Context context) {
		super(context);
		delegatesManager.addDelegate(new HeaderItemDelegate(context));
		delegatesManager.addDelegate(new EmptyItemDelegate(context));
		delegatesManager.addDelegate(new CommentItemDelegate(context));
	}
}
