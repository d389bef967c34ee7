/*
 * Fills a video section module whose grid shows the section list one page at a time, cycling pages
 * with the batch button. The parent fill runs first. After it, an optional clickable card is
 * shown, the list is cut into pages by ListUtils.split with size 4, and the first page goes to a
 * new adapter. The pageIndex, pages and adapter fields are shared between this fill and its
 * listeners. Both the batch listener and the item-click listener read the page that is currently
 * shown.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.videogroup.VideoGroupActivity;
import com.sj4399.gamehelper.hpjy.app.ui.video.adapter.VideoSectionAdapter;
import com.sj4399.gamehelper.hpjy.data.model.SectionsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ListUtils;

import java.util.List;

public class PagedVideoItem extends VideoModuleItem {

    /**
     * Index into pages of the page now in the grid; it is reset to 0 on every fill.
     */
    private int pageIndex;
    private List<List<SectionsEntity.ListBean>> pages;
    private VideoSectionAdapter adapter;


    public PagedVideoItem(Context context) {
        super(context);
    }

    @Override
    protected void fillSection(final Context context, final SectionsEntity section) {
        super.fillSection(context, section);
        SimpleDraweeView card = (SimpleDraweeView) view.findViewById(R.id.sdv_card);
        if (section.cardEntity.icon != null) {
            videoCardLlayout.setVisibility(View.VISIBLE);
            ImageLoader.load(card, section.cardEntity.icon);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", section.cardEntity.id);
                    if (section.cardEntity.type.equals("1")) {
                        AppRouter.openVideoDetail(context, section.cardEntity.id);
                    } else {
                        AppRouter.startActivityWithBundle((Activity) context, VideoGroupActivity.class, bundle);
                        EventTracker.getInstance().trackHomevideoCollection(context, section.cardEntity.name);
                    }
                }
            });
        }
        headerItemTitle.setText(section.title);
        // pages.get(0) below needs at least one page; if the split yields none, it throws.
        pages = ListUtils.split(section.list, 4);
        adapter = new VideoSectionAdapter(context);
        pageIndex = 0;
        adapter.setData(pages.get(pageIndex));
        mGridLayout.setAdapter(adapter);
        headerItemBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackVideoChangeBatch(context, section.title);
                // The index wraps around: with three pages, taps go 0, 1, 2, 0.
                if (pageIndex == pages.size() - 1) {
                    pageIndex = 0;
                } else {
                    pageIndex += 1;
                }
                adapter.setData(pages.get(pageIndex));
            }
        });

        mGridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is relative to the current page, not to section.list. For example, page
                // 1 position 2 reads pages.get(1).get(2). The tracked label joins the header text
                // and the item title with no separator.
                EventTracker.getInstance().trackVideoSectionListTitle(context, headerItemTitle.getText() + pages.get(pageIndex).get(position).title);
                AppRouter.openVideoDetail(context, pages.get(pageIndex).get(position).id);
            }
        });
    }

}
