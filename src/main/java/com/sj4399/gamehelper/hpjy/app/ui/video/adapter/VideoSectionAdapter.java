/*
 * List adapter for a section's video entries, used as the grid adapter by the section module
 * items. For each position it loads the icon and sets the duration, title, release date and view
 * count. It also sets a click listener that records a tracking event and then opens the video
 * detail by id. The layout comes from getLayoutId.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter.BaseListAdapter;
import com.sj4399.android.sword.tracking.EventTracker;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.SectionsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.terrariapeaid.library.videoplayer.util.PlayerTimeUtils;

public class VideoSectionAdapter extends BaseListAdapter<SectionsEntity.ListBean> {

    public VideoSectionAdapter(Context context) {
        super(context);

    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent, final BaseListAdapter<SectionsEntity.ListBean>.ViewHolder holder) {
        // getItem resolves against whatever list setData last supplied, which may be a four-entry
        // slice or one page.
        final SectionsEntity.ListBean item = getItem(position);
        SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.video_item_image);
        ImageLoader.load(image, item.icon);
        TextView videoTime = (TextView) holder.findView(R.id.video_item_time);
        // seconds holds whole seconds and is scaled to milliseconds, e.g. "125" becomes 125000. An
        // empty value clears the duration; otherwise it must be numeric, or parseLong throws.
        if (TextUtils.isEmpty(item.seconds)) {
            videoTime.setText("");
        } else {
            videoTime.setText(PlayerTimeUtils.formatTime(Long.parseLong(item.seconds) * 1000));
        }
        TextView videoTitle = (TextView) holder.findView(R.id.video_item_title);
        videoTitle.setText(item.title);
        // Long titles are cut at the end with an ellipsis instead of wrapping beyond the layout.
        videoTitle.setEllipsize(TextUtils.TruncateAt.END);
        TextView releaseTime = (TextView) holder.findView(R.id.video_release_time);
        // A null publishTime clears the release date text.
        if (item.publishTime != null) {
            releaseTime.setText(DateFormatter.format(item.publishTime));
        } else {
            releaseTime.setText("");
        }
        TextView views = (TextView) holder.findView(R.id.video_item_views);
        views.setText(NumberFormatter.formatCount(item.views));
        // Opening happens on tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is recorded before navigation. context here is inherited from
                // BaseListAdapter, since this class declares no field of that name.
                EventTracker.getInstance().trackVideoSectionList(context, item.title);
                AppRouter.openVideoDetail(context, item.id);
            }
        });
        // The row view passed in is returned after its listener has been replaced, so reused rows
        // open the current item.
        return convertView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wzry_listitem_home_video_section_item;
    }
}
