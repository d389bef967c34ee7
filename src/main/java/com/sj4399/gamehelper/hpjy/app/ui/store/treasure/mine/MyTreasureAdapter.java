/*
 * Recycler adapter for the user's treasure records: each row shows an icon, a title, a formatted
 * ticket number and a status label chosen from the record's status code. Won statuses use an
 * orange badge plus a second label giving the delivery state. The other statuses show plain
 * coloured text on a transparent background.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter2.BaseRecyclerAdapter;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureTicketEntity;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

/**
 * description: my treasures adapter
 */
public class MyTreasureAdapter extends BaseRecyclerAdapter<TreasureTicketEntity, BaseViewHolder> {

    public MyTreasureAdapter(Context context) {
        // The second argument is null; rows are supplied later through replaceData and addItems
        // from the activity.
        super(context, null);
    }

    @Override protected void bindItem(BaseViewHolder holder, TreasureTicketEntity data, int position) {
        holder.setImageUrl(R.id.sdv_item_mytreasure_icon, data.icon);
        holder.setText(R.id.text_item_mytreasure_name, data.title);

        holder.setText(R.id.text_item_mytreasure_number, ResourceUtil.getString(R.string.treasure_number_format, data.nums));
        TextView statusButton = (TextView) holder.findView(R.id.text_item_mytreasure_status);
        TextView treasureStatusButton = (TextView) holder.findView(R.id.text_item_mytreasure_status2);
        // The second label is hidden at the start of every bind because rows are recycled. Only
        // showWonStatus makes it visible again, so non-won rows never keep a stale delivery label.
        treasureStatusButton.setVisibility(View.GONE);
        // 1 issuing, 2 not won, 3 info incomplete, 4 expired, 5 issued, anything else pending
        switch (data.status) {
            // Every branch sets the text, background and text colour of statusButton, so a
            // recycled row never keeps the previous row's style.
            case 2:
                statusButton.setBackgroundResource(R.color.transparent);
                statusButton.setText("未中奖");
                statusButton.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
                break;
            // Statuses 1, 3 and 5 all show the won badge and differ only in the second label's
            // text. For example, status 3 shows the badge with "信息不完整" beside it.
            case 3:
                treasureStatusButton.setText("信息不完整");
                showWonStatus(statusButton, treasureStatusButton);
                break;
            case 1:
                treasureStatusButton.setText("发放中");
                showWonStatus(statusButton, treasureStatusButton);
                break;
            case 5:
                treasureStatusButton.setText("已发放");
                showWonStatus(statusButton, treasureStatusButton);
                break;
            case 4:
                statusButton.setBackgroundResource(R.color.transparent);
                statusButton.setText("已过期");
                statusButton.setTextColor(ResourceUtil.getColor(R.color.font_color_yellow));
                break;
            default:
                statusButton.setBackgroundResource(R.color.transparent);
                statusButton.setText("待揭晓");
                statusButton.setTextColor(ResourceUtil.getColor(R.color.font_color_blue));
                break;
        }
    }

    /**
     * Shared by every won status: sets the badge text, the orange drawable and the white text
     * colour, then reveals the second label, whose text the caller has already set.
     */
    private void showWonStatus(TextView statusButton, TextView treasureStatusButton) {
        statusButton.setText("已中奖");
        statusButton.setBackgroundResource(R.drawable.btn_orange_corner4_normal);
        statusButton.setTextColor(ResourceUtil.getColor(R.color.font_color_white));
        treasureStatusButton.setVisibility(View.VISIBLE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_my_treasure_layout, parent, false));
    }
}
