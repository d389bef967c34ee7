/*
 * Recycler adapter for the welfare list that renders mixed DisplayItem rows by registering three
 * delegates, for headers, gifts and activities, each of which claims items of its own entity type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.welfare.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class WelfareCenterAdapter extends ClickableRecyclerAdapter<DisplayItem> {
    public WelfareCenterAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new HeaderItemDelegate(context));
        listHolder.addDelegate(new GiftItemDelegate(context));
        listHolder.addDelegate(new ActivityItemDelegate(context));
    }
}
