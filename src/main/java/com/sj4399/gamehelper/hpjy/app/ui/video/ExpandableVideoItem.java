/*
 * Fills a video section module whose grid starts with the first four entries and switches between
 * those four and the full list when the "more" control is tapped. The parent fill runs first.
 * After it, an optional clickable card is shown, the title is set and the batch button is hidden.
 * A new adapter is then attached, and a toggle listener is wired. The expanded field is shared
 * across taps and decides which list, label and icon the next tap applies.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.videogroup.VideoGroupActivity;
import com.sj4399.gamehelper.hpjy.app.ui.video.adapter.VideoSectionAdapter;
import com.sj4399.gamehelper.hpjy.data.model.SectionsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.ResourceUtil;

public class ExpandableVideoItem extends VideoModuleItem {

    /**
     * True while the grid shows the whole section list; only the "more" listener flips it.
     */
    private boolean expanded = false;

    public ExpandableVideoItem(Context context) {
        super(context);
    }

    @Override
    protected void fillSection(final Context context, final SectionsEntity section) {
        // The parent fill runs before anything else. The fields used below (view,
        // videoCardLlayout, headerItemTitle, layoutMore, mGridLayout, textLoadingMore) are not
        // declared here and come from VideoModuleItem.
        super.fillSection(context, section);
        SimpleDraweeView card = (SimpleDraweeView) view.findViewById(R.id.sdv_card);
        // The card becomes visible and clickable only when it has an icon; otherwise its
        // visibility is left unchanged.
        if (section.cardEntity.icon != null) {
            videoCardLlayout.setVisibility(View.VISIBLE);
            ImageLoader.load(card, section.cardEntity.icon);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", section.cardEntity.id);
                    // Type "1" opens a single video by id. Any other type opens VideoGroupActivity
                    // with the id in the bundle and records a collection event under the card
                    // name. That branch casts context to Activity, so it needs an Activity
                    // context.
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
        layoutMore.setVisibility(View.VISIBLE);
        headerItemBatch.setVisibility(View.GONE);
        final VideoSectionAdapter sectionAdapter = new VideoSectionAdapter(context);
        // The collapsed view shows entries 0 to 3. subList throws IndexOutOfBoundsException when
        // the list holds fewer than four entries.
        sectionAdapter.setData(section.list.subList(0, 4));
        mGridLayout.setAdapter(sectionAdapter);
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drawable topDrawable;
                // First tap: expanded is false, so it tracks the event, shows the full list and
                // sets the collapse label and icon. The next tap restores the four-entry view, and
                // tracking fires only when expanding.
                if (!expanded) {
                    EventTracker.getInstance().trackVideoSectionMore(context, section.title);
                    expanded = true;
                    sectionAdapter.setData(section.list);
                    textLoadingMore.setText(ResourceUtil.getString(R.string.put_more_video_item));
                    topDrawable = ResourceUtil.getDrawable(R.drawable.icon_video_put_more);
                } else {
                    expanded = false;
                    sectionAdapter.setData(section.list.subList(0, 4));
                    textLoadingMore.setText(ResourceUtil.getString(R.string.video_more));
                    topDrawable = ResourceUtil.getDrawable(R.drawable.icon_video_more);
                }
                layoutMore.setVisibility(View.VISIBLE);
                // The chosen icon goes in the right-hand slot of the label, and the left, top and
                // bottom slots are cleared.
                textLoadingMore.setCompoundDrawablesWithIntrinsicBounds(null, null, topDrawable, null);
            }
        });
    }
}
