/*
 * Extends the dynamic list adapter with three topic delegates, for the head item, the empty
 * placeholder and the header. They are added after whatever delegates the parent constructor
 * registers.
 */
package com.sj4399.gamehelper.hpjy.app.ui.topic.detail;

import android.content.Context;

import com.sj4399.gamehelper.hpjy.app.ui.dynamic.list.adapter.DynamicListAdapter;

public class TopicDetailAdapter extends DynamicListAdapter {

    public TopicDetailAdapter(Context context, String simpleReadableName) {
        super(context, simpleReadableName);
        listHolder.addDelegate(new TopicDetailHeadDelegate(context));
        listHolder.addDelegate(new TopicEmptyDelegate(context));
        listHolder.addDelegate(new TopicDetailHeaderDelegate(context));
    }
}
