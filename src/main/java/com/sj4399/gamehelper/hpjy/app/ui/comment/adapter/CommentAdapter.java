/*
 * Renders the mixed comment list by registering one delegate each for header, empty-placeholder
 * and comment rows, each of which picks its items by class.
 */
package com.sj4399.gamehelper.hpjy.app.ui.comment.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class CommentAdapter extends ClickableRecyclerAdapter<DisplayItem> {

	public CommentAdapter(Context context) {
		super(context);
		listHolder.addDelegate(new HeaderItemDelegate(context));
		listHolder.addDelegate(new EmptyItemDelegate(context));
		listHolder.addDelegate(new CommentItemDelegate(context));
	}
}
