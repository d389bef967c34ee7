/*
 * Fills a grid of Q-coin packages. Each cell's title gets a 13sp size span on the text "Q币", and
 * each cell is a square whose side is a quarter of the screen width left after the margins.
 */
package com.sj4399.gamehelper.hpjy.app.ui.fund.wuzetian.exchangecoins;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tools.DensityUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.fund.FundWuzetianQcoinsListItemEntity;

import java.util.List;

public class QCoinsAdapter extends BaseListAdapter<FundWuzetianQcoinsListItemEntity> {
    public QCoinsAdapter(Context context, List<FundWuzetianQcoinsListItemEntity> items) {
        super(context, items);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent,
            BaseListAdapter<FundWuzetianQcoinsListItemEntity>.ViewHolder holder) {
        TextView view = (TextView) holder.findView(R.id.exchange_q_coins_item_tv);
        // applySpanSizes pairs each target string with the size at the same index. Here that is
        // one string and one pixel size converted from 13sp.
        view.setText(StringUtils.applySpanSizes(items.get(position).title,
                new String[]{"Q币"},
                new int[]{DensityUtils.spToPx(context,13.0F)}));
        // four columns: screen width minus the horizontal margins and spacing
        int width = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context,22.0F) * 3
                - DensityUtils.dpToPx(context,18.0F) * 2) / 4;
        // For example, a 1080px screen at density 3 gives (1080 - 66*3 - 54*2) / 4 = 774 / 4 =
        // 193px after integer division. Width and height are set to the same value, so every cell
        // is square.
        view.setWidth(width);
        view.setHeight(width);
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_griditem_fund_exchange_q_coins;
    }
}
