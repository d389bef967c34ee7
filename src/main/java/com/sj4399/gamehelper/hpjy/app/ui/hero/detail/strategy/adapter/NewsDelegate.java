/*
 * Renders every strategy entity whose type is not 3 as a row with an icon, title, formatted date
 * and read count. Tapping the row opens the news detail screen for that entity. VideoDelegate
 * matches exactly the opposite condition, so each strategy entity goes to exactly one of the two.
 */
package com.sj4399.gamehelper.hpjy.app.ui.hero.detail.strategy.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.TagTextView;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.herodetail.HeroDetailStrategyEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

import java.util.List;

public class NewsDelegate extends LayoutAdapterDelegate<HeroDetailStrategyEntity, DisplayItem> {
    public NewsDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        if (item instanceof HeroDetailStrategyEntity) {
            // Compares type with 3 parsed from a string, so any other value, including 0, selects
            // this delegate.
            return ((HeroDetailStrategyEntity) item).type != Integer.parseInt("3");
        }
        return false;
    }

    @Override
    protected void convert(final HeroDetailStrategyEntity entity, BaseViewHolder holder) {
        SimpleDraweeView view = (SimpleDraweeView) holder.findView(R.id.sdv_news_item_icon);
        TagTextView tagTextView = (TagTextView) holder.findView(R.id.tagtext_news_item_category);
        // The category tag in this row layout is always hidden here.
        tagTextView.setVisibility(View.GONE);
        ImageLoader.load(view, entity.icon);

        holder.setText(R.id.text_news_item_title, entity.title);
        holder.setText(R.id.text_news_item_time, DateFormatter.format(entity.date));
        // The read count is shown through NumberFormatter.formatCount, not as the raw number.
        holder.setText(R.id.text_news_item_num, NumberFormatter.formatCount(entity.reads));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes url, the boxed type and id, and fid to AppRouter.openNewsDetail. The
                // listener uses the entity bound in this call.
                AppRouter.openNewsDetail(context, entity.url, Integer.valueOf(entity.type), Integer.valueOf(entity.id), entity.fid);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_home_hot_news;
    }
}
