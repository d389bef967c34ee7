/*
 * Recycler adapter for prize records that renders every row through the single PrizeRecordItem
 * delegate it registers when constructed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;

public class PrizeRecordAdapter extends ClickableRecyclerAdapter<PrizeRecordEntity> {

    public PrizeRecordAdapter(Context context) {
        super(context);
        listHolder.addDelegate(new PrizeRecordItem(context));
    }
}
