/*
 * Builds the list adapter for the video detail screen by registering five row delegates on the
 * inherited listHolder: header, description, related video, empty placeholder and comment. Each
 * delegate renders one kind of DisplayItem, and the description and related-video delegates choose
 * their rows by checking the item's type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.app.ui.comment.adapter.CommentItemDelegate;
import com.sj4399.gamehelper.hpjy.app.ui.comment.adapter.EmptyItemDelegate;
import com.sj4399.gamehelper.hpjy.app.ui.comment.adapter.HeaderItemDelegate;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class VideoDetailAdapter  extends ClickableRecyclerAdapter<DisplayItem> {

    /**
     * The context passed in is handed to the superclass and to every delegate, so all rows inflate
     * and load resources against the same context.
     */
    public VideoDetailAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new HeaderItemDelegate(context));
        listHolder.addDelegate(new VideoDetailDescDelegate(context));
        listHolder.addDelegate(new VideoRelatedDelegate(context));
        listHolder.addDelegate(new EmptyItemDelegate(context));
        listHolder.addDelegate(new CommentItemDelegate(context));
    }
}
