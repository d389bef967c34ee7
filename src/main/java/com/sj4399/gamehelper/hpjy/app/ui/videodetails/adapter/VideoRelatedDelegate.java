/*
 * Renders the related-video rows of the video detail list and opens a related video when its row
 * is tapped. It inflates its own row layout and fills it from a VideoRelatedEntity: cover image,
 * formatted title and publish time, view count and duration. Tapping a row routes to the video
 * detail screen for that entity's id.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videodetails.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.DisplayItem;
import com.sj4399.gamehelper.hpjy.data.model.VideoRelatedEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;

import java.util.List;

public class VideoRelatedDelegate extends BaseAdapterDelegate<VideoRelatedEntity,
        DisplayItem, BaseViewHolder> {
    /**
     * Created once in the constructor from the same context and reused for every row this delegate
     * inflates.
     */
    private LayoutInflater inflater;
    /**
     * Kept for the click handler, which needs a context to open the detail screen.
     */
    private Context context;

    public VideoRelatedDelegate(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof VideoRelatedEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Delegates to the public createViewHolder so the inflation lives in one place that can
        // also be called directly.
        return createViewHolder(parent);
    }

    public BaseViewHolder createViewHolder(ViewGroup itemView) {
        // Passing the parent with attachToRoot false lets the layout's own size parameters apply
        // while leaving attachment to the RecyclerView.
        View view = inflater.inflate(R.layout.wzry_listitem_videos_details_item, itemView, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(final VideoRelatedEntity entity, BaseViewHolder holder) {
        // The icon view in this layout must be a SimpleDraweeView, or this cast fails when the row
        // is bound.
        ImageLoader.load((SimpleDraweeView) holder.findView(R.id.video_details_item_icon), entity.icon);
        holder.setText(R.id.video_details_item_title, StringUtils.format(entity.title));
        holder.setText(R.id.video_details_item_publishTime, DateFormatter.format(entity.publishTime));
        // The view count is shown as the raw string from the entity, unlike the group list, which
        // parses and formats it.
        holder.setText(R.id.video_details_item_views, entity.views);
        // entity.seconds should be a decimal integer string; anything else, including null or
        // empty, leaves the duration blank.
        try {
            holder.setText(R.id.video_details_item_seconds, DurationFormatter.format(Integer.parseInt(entity.seconds)));
        } catch (NumberFormatException e) {
            holder.setText(R.id.video_details_item_seconds, "");
        }

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a recycled row always opens the entity it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openVideoDetail(context, entity.id);
            }
        });
    }
}
