/*
 * Recycler adapter for visitor rows that hands all row creation and binding to one
 * VisitorListAdapter delegate, which accepts every item.
 */
package com.sj4399.gamehelper.hpjy.app.ui.person.homepage.visitor;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.visitor.VisitorEntity;

public class VisitorAdapter extends ClickableRecyclerAdapter<VisitorEntity> {

    public VisitorAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new VisitorListAdapter(context));
    }
}
