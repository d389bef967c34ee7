/*
 * Binds one TreasureGoodsEntity grid cell: its icon and title, a "current / need" count with the
 * current number coloured, a progress bar driven by the same two numbers, and a buy button.
 * Tapping the cell logs the title and opens the detail screen by id. The buy button's behaviour is
 * handed to TreasureClickListener through showBuyDialog.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list.adapter;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.SpannableBuilder;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.store.goods.TreasureClickListener;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

import java.util.List;

public class TreasureGoodsDelegate extends LayoutAdapterDelegate<TreasureGoodsEntity, DisplayItem> {

    public TreasureGoodsDelegate(Context context) {
        super(context);
    }

    @Override protected boolean matchesItem(DisplayItem item, List<DisplayItem> resource, int position) {
        return item instanceof TreasureGoodsEntity;
    }

    @Override protected void convert(final TreasureGoodsEntity goodsEntity, BaseViewHolder holder) {
        holder.setImageUrl(R.id.sdv_treasure_item_icon, goodsEntity.icon);
        holder.setText(R.id.text_treasure_item_name, goodsEntity.title);
        final TextView quantityTextView = (TextView) holder.findView(R.id.text_treasure_item_quantity);
        ProgressBar ProgressBar = (ProgressBar) holder.findView(R.id.progressbar_treasure_item_quantity);
        final TextView buyTextView = (TextView) holder.findView(R.id.text_treasure_item_buy);

        // Only the first segment carries the blue ForegroundColorSpan. For example, current 12 and
        // need 50 shows "12 / 50" with only "12" in blue.
        SpannableBuilder spb = new SpannableBuilder(String.valueOf(goodsEntity.getCurrentQuantity()),
                new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue)))
                .append(" / ")
                .append(String.valueOf(goodsEntity.need));
        quantityTextView.setText(spb);

        // Max is set before progress so that progress is measured against need. With need 50 and
        // current 12, the bar is 24% full.
        ProgressBar.setMax(goodsEntity.need);
        ProgressBar.setProgress(goodsEntity.getCurrentQuantity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackCoinTreasureList(context, goodsEntity.title);
                AppRouter.openTreasureDetail(context, goodsEntity.id);
            }
        });

        showBuyDialog(buyTextView, goodsEntity);
    }

    /**
     * Creates a TreasureClickListener for the buy view and passes it the goods. context is cast to
     * AppCompatActivity, so this delegate must be created with an activity context of that type,
     * or the cast throws ClassCastException.
     */
    public void showBuyDialog(TextView sellView, final TreasureGoodsEntity goodsEntity) {
        new TreasureClickListener(((AppCompatActivity) context), sellView, "助币夺宝", context).setGoods(goodsEntity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_griditem_treasure_layout;
    }
}
