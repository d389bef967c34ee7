/*
 * Renders each row of the video group list from a VideoGroupVideoEntity: cover image, formatted
 * view count, title, publish date and duration. As the only delegate registered on the group
 * adapter, it accepts every item and inflates its own row layout.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videogroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.videogroup.VideoGroupVideoEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

import java.util.List;

public class VideoGroupItemDelegate extends BaseAdapterDelegate<VideoGroupVideoEntity,
        VideoGroupVideoEntity, BaseViewHolder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;


    public VideoGroupItemDelegate(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /**
     * Inflated with the parent but attachToRoot false, so the row's layout parameters apply while
     * the RecyclerView still attaches the view itself.
     */
    public BaseViewHolder createViewHolder(ViewGroup itemView) {
        View view = inflater.inflate(R.layout.wzry_listitem_video_group_item, itemView, false);
        return new BaseViewHolder(view);
    }

    @Override
    protected void convert(VideoGroupVideoEntity item, BaseViewHolder holder) {
        // The icon is loaded from its URL through the holder.
        holder.setImageUrl(R.id.sdv_video_group_item_icon, item.icon);
        // views must be a decimal number string; Long.parseLong throws NumberFormatException on
        // anything else, null included. A seconds value that is not an integer leaves the duration
        // blank.
        holder.setText(R.id.text_video_group_item_num, NumberFormatter.formatCount(Long.parseLong(item.views)));
        holder.setText(R.id.text_video_group_item_title, item.title);
        holder.setText(R.id.text_video_group_item_publish, DateFormatter.format(item.publishTime));
        try {
            // For example, a seconds value of "abc" is caught below and shows a blank duration
            // instead of failing the bind.
            holder.setText(R.id.video_group_item_seconds, DurationFormatter.format(Integer.parseInt(item.seconds)));
        } catch (NumberFormatException e) {
            holder.setText(R.id.video_group_item_seconds, "");
        }

    }

    @Override
    protected boolean matchesItem(VideoGroupVideoEntity item, List<VideoGroupVideoEntity> items,
                                  int position) {
        // Every item matches, since all rows in this list are the same kind.
        return true;
    }
}
