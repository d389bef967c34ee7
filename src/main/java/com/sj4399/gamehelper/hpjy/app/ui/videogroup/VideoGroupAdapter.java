/*
 * Builds the video group list adapter with one delegate that renders every VideoGroupVideoEntity
 * row.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupVideoEntity;

public class VideoGroupAdapter extends ClickableRecyclerAdapter<VideoGroupVideoEntity> {

    public VideoGroupAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new VideoGroupItemDelegate(context));

    }
}
