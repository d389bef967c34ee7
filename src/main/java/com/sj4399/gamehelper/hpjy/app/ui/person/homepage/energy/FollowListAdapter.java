/*
 * A clickable recycler adapter over MyFollowEntity whose rows are all drawn by one
 * FollowItemDelegate.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.energy;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.myfollow.MyFollowEntity;

public class FollowListAdapter extends ClickableRecyclerAdapter<MyFollowEntity> {

    public FollowListAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new FollowItemDelegate(context));
    }
}
