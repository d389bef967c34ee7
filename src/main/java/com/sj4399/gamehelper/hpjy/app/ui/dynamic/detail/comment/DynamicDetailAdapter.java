/*
 * Recycler adapter for the dynamic detail screen. It registers one delegate for each row type the
 * presenter builds: post header, images, fund card, at-list, praisers, empty placeholder, section
 * title and comment. Each row is drawn by the delegate whose matchesItem accepts its class.
 */
package com.sj4399.gamehelper.hpjy.app.ui.dynamic.detail.comment;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicAtAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicFundAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicHeaderAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicImageAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class DynamicDetailAdapter extends ClickableRecyclerAdapter<DisplayItem> {
    public DynamicDetailAdapter(Context context) {
        super(context);
        // The dynamic_detail string is passed as the source to the header, image and fund
        // delegates; the others take only the context.
        String source = context.getResources().getString(R.string.dynamic_detail);
        listHolder.addDelegate(new DynamicHeaderAdapter(context, source));
        listHolder.addDelegate(new DynamicImageAdapter(context, source));
        listHolder.addDelegate(new DynamicFundAdapter(context, source));
        listHolder.addDelegate(new DynamicAtAdapter(context));
        listHolder.addDelegate(new PraiseAdapter(context));

        listHolder.addDelegate(new EmptyCommentAdapter(context));

        listHolder.addDelegate(new HeaderTitleAdapter(context));
        listHolder.addDelegate(new DynamicCommentAdapter(context));
        listHolder.addDelegate(new HeaderTitleAdapter(context));
        listHolder.addDelegate(new DynamicCommentAdapter(context));

    }
}
