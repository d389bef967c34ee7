/*
 * Renders each strategy entity of type 3 as a row with a thumbnail, title, date, read count and
 * duration. Tapping the row opens the video detail screen using the entity's id. NewsDelegate
 * takes every other type, so the two never claim the same strategy entity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

import java.util.List;

public class VideoDelegate extends LayoutAdapterDelegate<HeroDetailStrategyEntity, DisplayItem> {
    public VideoDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        if (item instanceof HeroDetailStrategyEntity) {
            // This is the exact counterpart of NewsDelegate's test, which accepts any type other
            // than 3.
            return ((HeroDetailStrategyEntity) item).type == Integer.parseInt("3");
        }
        return false;
    }

    @Override
    protected void convert(final HeroDetailStrategyEntity entity, BaseViewHolder holder) {
        SimpleDraweeView icon = (SimpleDraweeView) holder.findView(R.id.video_details_item_icon);
        ImageLoader.load(icon, entity.icon);
        holder.setText(R.id.video_details_item_title, entity.title);
        // The author slot of this layout shows the formatted date.
        holder.setText(R.id.video_details_item_author, DateFormatter.format(entity.date));
        holder.setText(R.id.video_details_item_views, NumberFormatter.formatCount(entity.reads));
        // entity.seconds should hold a decimal integer; anything else leaves the duration blank.
        try {
            // A value such as "125" is parsed to 125 and passed to DurationFormatter.format. A
            // null value also lands in the catch, because Integer.parseInt throws
            // NumberFormatException for null.
            holder.setText(R.id.video_details_item_seconds, DurationFormatter.format(Integer.parseInt(entity.seconds)));
        } catch (NumberFormatException e) {
            holder.setText(R.id.video_details_item_seconds, "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Converts the id with String.valueOf before routing. The listener uses the entity
                // bound in this call.
                AppRouter.openVideoDetail(context, String.valueOf(entity.id));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_strategy_video_item;
    }
}
