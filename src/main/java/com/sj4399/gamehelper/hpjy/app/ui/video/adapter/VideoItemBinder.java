/*
 * Adapter delegate that inflates and binds a VideosEntity row. It loads the icon and sets the
 * formatted title, publish date, view count and duration, and a tap opens the video detail.
 * Because matchesItem accepts every item, this delegate handles every position of any adapter it
 * is added to.
 */
package com.sj4399.gamehelper.hpjy.app.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.VideosEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;

import java.util.List;

public class VideoItemBinder extends BaseAdapterDelegate<VideosEntity, VideosEntity, BaseViewHolder> {

    /**
     * Kept for opening the detail screen from the row's click listener.
     */
    private Context context;
    private LayoutInflater inflater;


    public VideoItemBinder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(VideosEntity item, List<VideosEntity> items, int position) {
        // Always true, so no item type check is made.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Row creation goes through createHolder.
        return createHolder(parent);
    }

    public BaseViewHolder createHolder(ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params; the RecyclerView attaches
        // the row itself.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_home_videos_item, parent, false));
    }

    @Override
    protected void convert(final VideosEntity item, BaseViewHolder holder) {
        SimpleDraweeView image = (SimpleDraweeView) holder.findView(R.id.sdv_video_item_icon);
        ImageLoader.load(image, item.icon);
        holder.setText(R.id.text_video_item_title, StringUtils.format(item.title));
        // A null publishTime clears the date view.
        if (item.publishTime != null) {
            holder.setText(R.id.text_video_item_publishTime, DateFormatter.format(item.publishTime));
        } else {
            holder.setText(R.id.text_video_item_publishTime, "");
        }
        holder.setText(R.id.text_video_item_num, NumberFormatter.formatCount(item.views));
        // When seconds is empty the duration text is not set, so the view keeps whatever text it
        // already had. A non-numeric value makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(item.seconds)){
            holder.setText(R.id.text_video_item_time, DurationFormatter.format(Integer.parseInt(item.seconds)));
        }
        // The listener is set again on every bind, so a reused holder opens the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openVideoDetail(context, item.id);
            }
        });
    }
}
