/*
 * Binds each past treasure goods item to one list row: icon image, title, a winner line and a
 * formatted time. The same row layout is used for every view type.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.past;

import android.content.Context;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class PastTreasureAdapter extends BaseRecyclerAdapter<PastTreasureGoodsEntity, BaseViewHolder> {


    public PastTreasureAdapter(Context mContext) {
        // Passes null as the initial data. Rows arrive later through replaceData and addItems.
        super(mContext, null);
    }

    @Override protected void bindItem(BaseViewHolder holder, PastTreasureGoodsEntity model, int
            position) {
        holder.setImageUrl(R.id.sdv_item_past_treasure_icon, model.icon);
        holder.setText(R.id.text_item_past_treasure_name, model.title);

        // The winner line is built by filling model.winUser into the treasure_winner_format string
        // resource.
        holder.setText(R.id.text_item_past_treasure_winner,
                ResourceUtil.getString(R.string.treasure_winner_format, model.winUser));
        holder.setText(R.id.text_item_past_treasure_time, NumberFormatter.formatTime(model.time));
    }

    /**
     * Ignores viewType and inflates the single row layout. attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(
                inflater.inflate(R.layout.wzry_listitem_past_treasure_layout, parent, false));
    }

}
