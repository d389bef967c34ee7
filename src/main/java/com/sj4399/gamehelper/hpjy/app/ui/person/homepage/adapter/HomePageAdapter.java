/*
 * Builds the home page list adapter by registering one delegate per row type: the broadcast and
 * visitor sections, the empty placeholder, and the dynamic rows (interval, header, image, card,
 * at, bottom) that HomePagePresenter produces. Each delegate claims its rows through matchesItem.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicAtAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicBottomAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicFundAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicHeaderAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicImageAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.ListIntervalAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class HomePageAdapter extends ClickableRecyclerAdapter<DisplayItem> {

  public HomePageAdapter(Context context, String sourceFrom,String rowName) {
    super(context);

    // sourceFrom becomes the uid of the broadcast and visitor sections, while rowName goes to the
    // dynamic row adapters that take one.
    listHolder.addDelegate(new BroadcastDelegate(context,sourceFrom));
    listHolder.addDelegate(new VisitorDelegate(context,sourceFrom));
    listHolder.addDelegate(new EmptyItemDelegate(context));
    listHolder.addDelegate(new ListIntervalAdapter(context));
    listHolder.addDelegate(new DynamicHeaderAdapter(context,rowName));
    listHolder.addDelegate(new DynamicImageAdapter(context,rowName));
    listHolder.addDelegate(new DynamicFundAdapter(context,rowName));
    listHolder.addDelegate(new DynamicAtAdapter(context));
    listHolder.addDelegate(new DynamicBottomAdapter(context,rowName));
  }
}
