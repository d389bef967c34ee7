/*
 * Binds one news search result row: picture, formatted title, publish date, read count and a
 * colored category tag, and opens the news detail on tap. It runs as a delegate inside a list
 * adapter, and matchesItem accepts every item, so it renders all rows.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.newssearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;

import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.TagTextView;
import com.sj4399.gamehelper.hpjy.core.remote.DataSubmitter;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchNewsEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;

import java.util.List;

public class NewsItemAdapter
        extends BaseAdapterDelegate<SearchNewsEntity, SearchNewsEntity, BaseViewHolder> {

    private LayoutInflater inflater;
    protected Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    /**
     * The inflater is built once from the given context and reused for every row.
     */
    public NewsItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder inflateHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_search_news, parent, false));
    }

    /**
     * Row views are found by id on the holder; the click listener captures this entity and is
     * replaced on each bind, so a reused row opens its current item.
     */
    @Override
    protected void convert(final SearchNewsEntity entity, BaseViewHolder holder) {
        SimpleDraweeView newsPic = (SimpleDraweeView) holder.findView(R.id.sdv_news_item_icon);
        TagTextView category = (TagTextView) holder.findView(R.id.tagtext_news_item_category);


        ImageLoader.load(newsPic, entity.pic);
        holder.setText(R.id.text_news_item_title, StringUtils.format(entity.title));
        holder.setText(R.id.text_news_item_publish, DateFormatter.format(entity.date));
        holder.setText(R.id.text_news_item_reads, NumberFormatter.formatCount
                (entity.reads));
        bindTags(category, entity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits a record with type "1" and the entity id before navigating, then opens
                // the detail page with the entity's url, type 1, id and fid.
                DataSubmitter.getInstance().submit("1", String.valueOf(entity.id));
                AppRouter.openNewsDetail(context, entity.url, Integer.parseInt("1"), entity.id, entity.fid);
            }
        });
    }


    /**
     * Shows the category name only when it is neither empty nor blank, coloring it from catColor;
     * any exception, such as an unparseable color string, falls back to the empty tag.
     */
    protected void bindTags(TagTextView tag, SearchNewsEntity entity) {
            try {
                if (!com.sj4399.android.sword.tools.StringUtils.isEmpty(entity.catName) && !com.sj4399.android.sword.tools.StringUtils.isBlank(entity.catName)) {
                    tag.setText(entity.catName);
                    tag.setTextColor(Color.parseColor(entity.catColor));
                } else {
                    showEmptyTag(tag);
                }
            } catch (Exception e) {
                showEmptyTag(tag);
            }
    }

    /**
     * Sets the tag to two spaces of white text.
     */
    private void showEmptyTag(TagTextView tag) {
        tag.setText("  ");
        tag.setTextColor(Color.WHITE);
    }

    /**
     * Always true, so this delegate claims every position.
     */
    @Override
    protected boolean matchesItem(SearchNewsEntity entity, List<SearchNewsEntity> strings, int position) {
        return true;
    }

}
