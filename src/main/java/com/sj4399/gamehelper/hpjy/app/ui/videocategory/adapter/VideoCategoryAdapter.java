/*
 * Clickable recycler adapter for video entries that renders every item through one
 * VideoCategoryAdapterDelegate registered on listHolder.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryInfoEntity;

public class VideoCategoryAdapter extends ClickableRecyclerAdapter<VideoCategoryInfoEntity> {
    public VideoCategoryAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new VideoCategoryAdapterDelegate(context));
    }
}
