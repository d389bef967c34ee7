/*
 * Recycler adapter for the call record list that registers PhoneCallRecordItemAdapter to draw each
 * PhoneInfoEntity row with its own layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class PhoneCallRecordAdapter extends ClickableRecyclerAdapter<DisplayItem> {

    public PhoneCallRecordAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new PhoneCallRecordItemAdapter(context));
    }
}
