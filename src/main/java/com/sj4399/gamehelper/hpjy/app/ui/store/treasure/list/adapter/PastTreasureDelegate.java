/*
 * Binds a PastTreasureListEntity row in a list of DisplayItem, showing up to four past-treasure
 * icons in fixed image slots plus a "more" link. The adapter routes an item here when matchesItem
 * sees that entity type. convert fills the slots, hides the unused ones, and wires clicks that log
 * an event through EventTracker and then open a screen through AppRouter. Each icon carries its
 * goods id as its view tag, and the click listener reads that tag back, so the tag and the
 * listener are always set or cleared together.
 */
package com.sj4399.gamehelper.hpjy.app.ui.store.treasure.list.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureGoodsEntity;
import com.sj4399.gamehelper.hpjy.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class PastTreasureDelegate extends LayoutAdapterDelegate<PastTreasureListEntity, DisplayItem> {

    public PastTreasureDelegate(Context context) {
        super(context);
    }

    @Override protected boolean matchesItem(DisplayItem item, List<DisplayItem> resource, int position) {
        return item instanceof PastTreasureListEntity;
    }

    @Override protected void convert(PastTreasureListEntity pastTreasureListEntity, BaseViewHolder holder) {
        SimpleDraweeView sdvTreasure1 = (SimpleDraweeView) holder.findView(R.id.sdv_treasure_past_1);
        SimpleDraweeView sdvTreasure2 = (SimpleDraweeView) holder.findView(R.id.sdv_treasure_past_2);
        SimpleDraweeView sdvTreasure3 = (SimpleDraweeView) holder.findView(R.id.sdv_treasure_past_3);
        SimpleDraweeView sdvTreasure4 = (SimpleDraweeView) holder.findView(R.id.sdv_treasure_past_4);
        TextView seeAllTextView = (TextView) holder.findView(R.id.sdv_treasure_past_more);
        // The four slots are collected in a fixed order so that goods index i maps to slot i; the
        // goods list below never has more than four entries, so get(i) stays in range.
        List<SimpleDraweeView> treasureImgList = new ArrayList<>();

        treasureImgList.add(sdvTreasure1);
        treasureImgList.add(sdvTreasure2);
        treasureImgList.add(sdvTreasure3);
        treasureImgList.add(sdvTreasure4);
        // At most four past treasures are shown; the "more" link appears once there are four or more
        List<PastTreasureGoodsEntity> pastTreasureGoodsEntities;
        if (pastTreasureListEntity.treasure.list.size() >= 4) {
            pastTreasureGoodsEntities = pastTreasureListEntity.treasure.list.subList(0, 4);
            seeAllTextView.setVisibility(View.VISIBLE);
        } else {
            seeAllTextView.setVisibility(View.GONE);
            pastTreasureGoodsEntities = pastTreasureListEntity.treasure.list;
        }

        // length is 0 to 4. For example, with two goods, slots 1 and 2 are filled and the second
        // loop hides slots 3 and 4.
        int length = pastTreasureGoodsEntities.size();
        for (int i = 0; i < length; i++) {
            SimpleDraweeView simpleDraweeView = treasureImgList.get(i);
            // The id is read from the full list, which matches pastTreasureGoodsEntities at the
            // same index because the sublist starts at 0. The click listener turns this tag into
            // the detail id.
            simpleDraweeView.setTag(pastTreasureListEntity.treasure.list.get(i).id);
            simpleDraweeView.setVisibility(View.VISIBLE);

            ImageLoader.load(simpleDraweeView, pastTreasureGoodsEntities.get(i).icon);
            setItemClickListener(simpleDraweeView, pastTreasureGoodsEntities.get(i).title);
        }
        // Unused slots are cleared because row views are recycled. INVISIBLE keeps the layout
        // space, and dropping the tag and the listener stops a stale click from opening an earlier
        // row's goods.
        for (int i = length; i < treasureImgList.size(); i++) {
            SimpleDraweeView simpleDraweeView = treasureImgList.get(i);
            simpleDraweeView.setVisibility(View.INVISIBLE);
            simpleDraweeView.setTag(null);
            simpleDraweeView.setOnClickListener(null);
        }

        // The "more" listener is attached on every bind, even when the link is GONE, so it is
        // ready if a later bind makes the link visible.
        seeAllTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackTreasurePastMore(context);
                AppRouter.openPastTreasure(context);
            }
        });
    }

    /**
     * Each click logs the title captured at bind time, then opens the detail screen with the id
     * read from the view's tag at click time. The tag set in convert must therefore be non-null
     * whenever this listener is attached.
     */
    private void setItemClickListener(SimpleDraweeView item, final String title) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackTreasureCenterPastList(context, title);
                AppRouter.openPastTreasureDetail(context, v.getTag().toString());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_treasure_past_bottom;
    }
}
