/*
 * Renders each exchange record as one row: icon, title, coin price, a status label and a time.
 * NumberFormatter turns the raw status and time values into display text.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.exchange.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.MyExchangeRecordEntity;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

public class MyExchangeAdapter extends BaseRecyclerAdapter<MyExchangeRecordEntity, BaseViewHolder> {
    public MyExchangeAdapter(Context context) {
        // The adapter starts with no item list; rows arrive later through replaceData or addItems
        // from the activity.
        super(context, null);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MyExchangeRecordEntity item, int position) {
        holder.setImageUrl(R.id.sdv_item_myexchange_icon, item.icon);
        holder.setText(R.id.text_item_myexchange_name, item.title);
        // For example, a coin value of 100 gives the label "价格:100 助币".
        holder.setText(R.id.text_item_myexchange_price, "价格:" + item.coin + " 助币");
        TextView statusTextView = (TextView)holder.findView(R.id.text_item_myexchange_status);
        statusTextView.setText(NumberFormatter.formatStatus(item.status));
        holder.setText(R.id.text_item_myexchange_time, NumberFormatter.formatTime(item.time));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the item
        // view itself.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_my_exchange_layout, parent, false));
    }

}
