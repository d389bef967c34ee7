/*
 * A clickable recycler adapter for followed users; its single registered delegate,
 * MyFollowItemAdapter, draws every row because it matches each item.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.myfollow;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

public class MyFollowAdapter extends ClickableRecyclerAdapter<MyFollowEntity> {
    public MyFollowAdapter(Context context) {
        super(context);
        this.listHolder.addDelegate(new MyFollowItemAdapter(context));
    }
}
