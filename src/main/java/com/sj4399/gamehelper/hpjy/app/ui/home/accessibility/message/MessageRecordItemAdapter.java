/*
 * Draws one message record row: matchesItem accepts MessageInfoEntity items, onCreateViewHolder
 * inflates the row layout, and convert shows the sender name, message text and formatted date.
 * Rows have no buttons of their own, so taps are handled by the activity's item listener.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;

import java.util.List;

public class MessageRecordItemAdapter extends BaseAdapterDelegate<MessageInfoEntity, DisplayItem,
        BaseViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    public MessageRecordItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem dataItem, List<DisplayItem> items, int position) {
        // Returning true only for MessageInfoEntity lets convert receive the item already typed as
        // MessageInfoEntity.
        return dataItem instanceof MessageInfoEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void convert(MessageInfoEntity dataItem, BaseViewHolder holder) {
        holder.setText(R.id.text_contact_name, dataItem.name);
        holder.setText(R.id.text_message, dataItem.message);
        holder.setText(R.id.text_time, DateFormatter.format(dataItem.date));
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false so the row takes the parent's layout params while the RecyclerView
        // adds the view itself.
        return new BaseViewHolder(
                inflater.inflate(R.layout.wzry_listitem_message_record, parent, false));
    }
}
