/*
 * Binds each exchange-record entity to a list row inside the delegate adapter framework.
 * createViewHolder inflates the row layout, and convert fills in the date and title, then styles a
 * status button and a remaining-time label by the record's result code. The same code decides what
 * a later tap on the status button does: it either posts an ExchangeSkinEvent on RxBus with the
 * stored user id or opens a floating dialog. The context and user id given to the constructor are
 * kept for those click paths.
 */
package com.sj4399.gamehelper.hpjy.app.ui.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxBus;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.hpjy.event.ExchangeSkinEvent;
import com.sj4399.gamehelper.hpjy.data.model.record.ExchangeRecordEntity;
import com.sj4399.gamehelper.hpjy.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

/**
 * Adapter of the exchange record
 */
public class ExchangeRecordAdapter extends BaseAdapterDelegate<ExchangeRecordEntity, ExchangeRecordEntity, BaseViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Sent along with every ExchangeSkinEvent posted from a row's status button.
     */
    private String mUserId;

    public ExchangeRecordAdapter(Context context, String userId) {
        mContext = context;
        // The inflater is built once from the context and reused for every row.
        mInflater = LayoutInflater.from(context);
        mUserId = userId;
    }

    /**
     * Returns true for any non-null item, since instanceof is false only for null, so this
     * delegate claims every record in the list.
     */
    @Override
    protected boolean matchesItem(ExchangeRecordEntity item, List<ExchangeRecordEntity> items, int position) {
        return item instanceof ExchangeRecordEntity;
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the row itself while the row
     * still gets the parent's layout params.
     */
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(mInflater.inflate(R.layout.wzry_listitem_exchange_record, parent, false));
    }

    @Override
    protected void convert(final ExchangeRecordEntity item, BaseViewHolder holder) {

        // get_time must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise. The parsed value goes through NumberFormatter.formatTime and into the
        // exchange_time string.
        holder.setText(R.id.exchange_date_text, ResourceUtil.getString(R.string.exchange_time, NumberFormatter.formatTime(Long.valueOf(item.get_time))));
        holder.setText(R.id.title_text, item.title);

        TextView leftTimeText = (TextView) holder.findView(R.id.remaining_time_text);
        TextView statusText = (TextView) holder.findView(R.id.status_text);

        // result must be non-null, as each branch calls equals on it. Codes 1 and 4 show a filled
        // button and the remaining-time label; codes 2 and 3 show plain coloured text on a
        // transparent background and hide the label.
        if (item.result.equals("1")) { //待填写
            statusText.setText(R.string.write_information);
            statusText.setTextColor(ResourceUtil.getColor(R.color.font_color_white));
            statusText.setBackgroundResource(R.drawable.btn_orange_corner4_selector);
            // left_time is shown as given, followed by a fixed suffix.
            leftTimeText.setText(item.left_time + "后过期");
            leftTimeText.setVisibility(View.VISIBLE);
        } else if (item.result.equals("2")) { //发放中
            statusText.setText("发放中");
            statusText.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
            leftTimeText.setVisibility(View.GONE);
            statusText.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        } else if (item.result.equals("3")) { //已发放
            statusText.setText("已发放");
            statusText.setTextColor(ResourceUtil.getColor(R.color.font_color_gray_999));
            leftTimeText.setVisibility(View.GONE);
            statusText.setBackgroundColor(ResourceUtil.getColor(R.color.transparent));
        } else if (item.result.equals("4")) { //已过期
            statusText.setTextColor(ResourceUtil.getColor(R.color.font_color_white));
            statusText.setText(R.string.show_detail);
            statusText.setBackgroundResource(R.drawable.btn_blue_corner4_selector);
            leftTimeText.setText(R.string.expired);
            leftTimeText.setVisibility(View.VISIBLE);
        }

        // Stores the result code on the view itself as its tag.
        statusText.setTag(item.result);
        // The listener reads item.result at tap time through the final item captured here. Only
        // codes 1 and 4 react; codes 2 and 3 fall through and do nothing.
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.result.equals("1")) { //待填写
                    // The event carries only the record id, converted to a string, and its title,
                    // plus the user id given to the constructor.
                    SkinExchangeResultEntity skinEntity = new SkinExchangeResultEntity();
                    skinEntity.id = String.valueOf(item.id);
                    skinEntity.title = item.title;
                    RxBus.getInstance().post(new ExchangeSkinEvent(skinEntity, mUserId));
                } else if (item.result.equals("2")) { //发放中
                } else if (item.result.equals("3")) { //已发放
                } else if (item.result.equals("4")) { //已过期
                    // The dialog is built from the context kept by the constructor.
                    DialogFactory.createFloatingDialog(mContext).show();
                }
            }
        });
    }
}
