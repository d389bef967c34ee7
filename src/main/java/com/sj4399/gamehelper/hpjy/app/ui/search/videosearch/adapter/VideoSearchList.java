/*
 * Adapter for the video search results: it builds on the clickable recycler adapter and registers
 * a single delegate, so every row is drawn by VideoResultItemBinder using the same Context.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.videosearch.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultEntity;

/**
 * @文件描述：视频搜索列表
 */
public class VideoSearchList extends ClickableRecyclerAdapter<SearchResultEntity> {
    public VideoSearchList(Context context) {
        super(context);
        listHolder.addDelegate(new VideoResultItemBinder(context));
    }
}
