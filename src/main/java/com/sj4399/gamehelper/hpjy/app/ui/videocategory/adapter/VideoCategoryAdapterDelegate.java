/*
 * Builds and fills one list row per video. createViewHolder inflates the row layout. convert
 * writes the icon, formatted view count, title, publish date and duration, then opens the video
 * detail on click. matchesItem returns true, so this delegate handles every item in the list.
 */
package com.sj4399.gamehelper.hpjy.app.ui.videocategory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.videocategory.VideoCategoryInfoEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

import java.util.List;

public class VideoCategoryAdapterDelegate extends BaseAdapterDelegate<VideoCategoryInfoEntity, VideoCategoryInfoEntity, BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public VideoCategoryAdapterDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_video_category_item, parent, false));
    }

    @Override
    protected boolean matchesItem(VideoCategoryInfoEntity item, List<VideoCategoryInfoEntity> data, int position) {
        return true;
    }

    @Override
    protected void convert(final VideoCategoryInfoEntity item, BaseViewHolder holder) {
        holder.setImageUrl(R.id.sdv_video_category_item_icon, item.icon);
        // views is parsed as a long and must be decimal digits; for example "1500" becomes 1500
        // before NumberFormatter formats it.
        holder.setText(R.id.text_video_category_item_num, NumberFormatter.formatCount(Long.parseLong(item.views)));
        holder.setText(R.id.text_video_category_item_title, item.title);
        holder.setText(R.id.text_video_category_item_publish, DateFormatter.format(item.publishTime));
        // seconds can arrive empty or as the text "null". Both become "0" so Integer.parseInt
        // below does not throw. The value is written back to the item, so later binds see "0".
        if ("null".equals(item.seconds) || TextUtils.isEmpty(item.seconds)) {
            item.seconds = "0";
        }
        holder.setText(R.id.video_category_item_seconds, DurationFormatter.format(Integer.parseInt(item.seconds)));
        // A new listener is set on each bind and captures this item, so a recycled row opens the
        // video it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开视频详情
                AppRouter.openVideoDetail(context,item.id);
            }
        });
    }
}
