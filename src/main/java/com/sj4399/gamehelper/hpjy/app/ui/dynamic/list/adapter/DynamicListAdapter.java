/*
 * Assembles the dynamic list adapter from six row delegates. Each delegate claims one row type by
 * instanceof: interval, header, image, card, at and bottom, which are the row kinds the presenter
 * emits. The same sourceId goes to the header, image, card and bottom delegates.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class DynamicListAdapter extends ClickableRecyclerAdapter<DisplayItem> {
    public DynamicListAdapter(Context context, String sourceId) {
        super(context);
        listHolder.addDelegate(new ListIntervalAdapter(context));
        listHolder.addDelegate(new DynamicHeaderAdapter(context, sourceId));
        listHolder.addDelegate(new DynamicImageAdapter(context, sourceId));
        listHolder.addDelegate(new DynamicFundAdapter(context, sourceId));
        listHolder.addDelegate(new DynamicAtAdapter(context));
        listHolder.addDelegate(new DynamicBottomAdapter(context, sourceId));
    }
}
