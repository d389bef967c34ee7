/*
 * Draws one call record row: matchesItem accepts PhoneInfoEntity items, onCreateViewHolder
 * inflates the row layout, and convert fills in name, number and formatted date. The call button
 * on each row places a call to that row's number directly, with repeated taps throttled through
 * RxViewUtil.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.accessibility.call;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.accessibility.PhoneInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;
import com.sj4399.gamehelper.hpjy.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class PhoneCallRecordItemAdapter extends BaseAdapterDelegate<PhoneInfoEntity, DisplayItem,
        BaseViewHolder> {

    /**
     * The context passed in by PhoneCallRecordAdapter, which the activity creates with itself; it
     * is used to start the call activity.
     */
    private Context context;
    private LayoutInflater inflater;

    public PhoneCallRecordItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem dataItem, List<DisplayItem> items, int position) {
        // Returning true only for PhoneInfoEntity lets convert receive the item already typed as
        // PhoneInfoEntity.
        return dataItem instanceof PhoneInfoEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * dataItem is final because the click handler created here reads its number later, when the
     * button is tapped.
     */
    @Override
    protected void convert(final PhoneInfoEntity dataItem, BaseViewHolder holder) {
        holder.setText(R.id.text_contact_name, dataItem.name);
        holder.setText(R.id.text_number_phone, dataItem.number);

        holder.setText(R.id.text_time, DateFormatter.format(dataItem.date));
        RxViewUtil.throttleClick((ImageView) holder.findView(R.id.image_phone_call_btn), new Action1() {
            @Override
            public void call(Object o) {
                EventTracker.getInstance().trackAccessibilityDetailClickEvent(context,
                        ResourceUtil.getString(R.string.umeng_click_phone_call));
                // ACTION_CALL starts the call at once instead of opening the dialer, which
                // requires the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + dataItem.number));
                context.startActivity(intent);
            }
        });
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Inflated against parent with attachToRoot false, so the row gets the parent's layout
        // params while the RecyclerView adds the view itself.
        return new BaseViewHolder(
                inflater.inflate(R.layout.wzry_listitem_call_record, parent, false));
    }
}
