package com.sj4399.gamehelper.hpjy.app.ui.record.adapter;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordEntity;

/**
 * Skin exchange record list
 */
public class ExchangeRecordList extends ClickableRecyclerAdapter<ExchangeRecordEntity> {


    /**
     * Construction
     *
     * @param context context object
     * @param userId  user id
     */
    public ExchangeRecordList(Context context, String userId) {
        // Every row is drawn by ExchangeRecordAdapter, the only delegate registered; it receives
        // the user id to send with its exchange events.
        super(context);
        listHolder.addDelegate(new ExchangeRecordAdapter(context, userId));
    }
}
