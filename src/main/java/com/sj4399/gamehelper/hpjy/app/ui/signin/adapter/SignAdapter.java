/*
 * Builds the sign-in list adapter by registering two delegates, one for SignIndexInfoEntity cards
 * and one for SignMenuEntity rows, each matched by the item's type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.signin.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

/**
 * 签到主Adapter
 */
public class SignAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    public SignAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new SignIndexAdapter(context));
        listHolder.addDelegate(new SignMenuAdapter(context));
    }

}
