/*
 * RecyclerView adapter for VideosEntity items; every row is bound by the one VideoItemBinder added
 * to listHolder at construction.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.VideosEntity;

public class VideoAdapter extends ClickableRecyclerAdapter<VideosEntity> {


    public VideoAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new VideoItemBinder(context));
    }
}
