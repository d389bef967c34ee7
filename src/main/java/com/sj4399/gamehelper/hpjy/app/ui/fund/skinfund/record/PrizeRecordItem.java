/*
 * Binds one prize record into its list row. It sets a state label and color, the prize title and a
 * formatted date. Every PrizeRecordEntity matches this delegate, so it handles all rows of
 * PrizeRecordAdapter. The state label is chosen from four known codes.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.skinfund.record;

import android.content.Context;
import android.widget.TextView;

import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class PrizeRecordItem extends LayoutAdapterDelegate<PrizeRecordEntity, PrizeRecordEntity> {

    public PrizeRecordItem(Context context) {
        super(context);
    }

    @Override protected boolean matchesItem(PrizeRecordEntity item, List<PrizeRecordEntity> items,
        int position) {
        // Always true for a non-null entity, so no other delegate is needed to render prize
        // records.
        return item instanceof PrizeRecordEntity;
    }

    @Override protected void convert(PrizeRecordEntity item, BaseViewHolder holder) {
        TextView stateText = (TextView) holder.findView(R.id.prize_state_text);

        // state: 1 QQ not submitted, 2 issuing, 3 issued, 4 expired
        if (item.state == 1) {
            stateText.setText("未提交QQ");
            // Blue marks states still pending on either side (1 and 2); dark marks finished states
            // (3 and 4).
            stateText.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        } else if (item.state == 3) {
            stateText.setText("已发放");
            stateText.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        } else if (item.state == 2) {
            stateText.setText("发放中");
            stateText.setTextColor(ResourceUtil.getColor(R.color.color_btn_blue));
        } else if (item.state == 4) {
            stateText.setText("已过期");
            stateText.setTextColor(ResourceUtil.getColor(R.color.font_color_dark));
        }
        // The title is shown as given; only the date goes through DateFormatter.
        holder.setText(R.id.prize_name_text, item.title);
        holder.setText(R.id.prize_date_text, DateFormatter.format(item.date));
    }

    @Override protected int getLayoutId() {
        return R.layout.wzry_listitem_prize_record_layout;
    }
}
