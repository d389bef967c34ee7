/*
 * Binds each video search result to one list row. The delegate accepts every item, inflates the
 * video row layout, and fills the icon, title, publish time, view count and duration from the
 * entity through the formatter helpers. It also sets a row click that opens the video detail
 * screen for the entity's id. The Context given to the constructor is used both to inflate rows
 * and as the starting point for navigation.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.videosearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.DurationFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;

import java.util.List;

public class VideoResultItemBinder extends BaseAdapterDelegate<SearchResultEntity, SearchResultEntity, BaseViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    public VideoResultItemBinder(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean matchesItem(SearchResultEntity item, List<SearchResultEntity> items, int position) {
        return true;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup viewGroup) {
        // With a null parent, layout params declared on the row's root view are not resolved
        // against the list; the BaseViewHolder simply wraps the new view.
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_videos_details_item, null));
    }

    @Override
    protected void convert(final SearchResultEntity entity, BaseViewHolder holder) {
        ImageLoader.load((SimpleDraweeView) (holder.findView(R.id.video_details_item_icon)), entity.icon);
        holder.setText(R.id.video_details_item_title, StringUtils.format(entity.title));
        holder.setText(R.id.video_details_item_publishTime, DateFormatter.format(entity.publishTime));
        holder.setText(R.id.video_details_item_views, NumberFormatter.formatCount(entity.views));
        // seconds arrives as a string and should hold a decimal integer; null, empty or any other
        // text leaves the duration blank.
        try {
            holder.setText(R.id.video_details_item_seconds, DurationFormatter.format(Integer.parseInt(entity.seconds)));
        } catch (NumberFormatException e) {
            holder.setText(R.id.video_details_item_seconds, "");
        }
        // A new listener is set on every bind and replaces the one left by the row's previous
        // item, so the entity captured in the latest bind decides which detail screen opens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is passed as text through String.valueOf, whatever its field type; a
                // value of 123 becomes "123".
                AppRouter.openVideoDetail(context, String.valueOf(entity.id));
            }
        });
    }
}
