/*
 * Recycler adapter for one winners list that handles three row kinds through delegates: a top row,
 * a header row and the winner rows. The top and list delegates receive the fund type string passed
 * to the constructor.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.lastprize;

import android.content.Context;

import com.sj4399.android.sword.adapter.ClickableRecyclerAdapter;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;

public class LastPrizeAdapter extends ClickableRecyclerAdapter<DisplayItem> {
   public LastPrizeAdapter(Context context, String type) {
        super(context);
        listHolder.addDelegate(new LastPrizeTopDelegate(context, type));
        listHolder.addDelegate(new LastPrizeHeaderDelegate(context));
        listHolder.addDelegate(new LastPrizeListDelegate(context, type));
    }

}
