/*
 * Binds one NewsInfoEntity to a row of the hot news layout: an image, the formatted title, date
 * and read count, and a coloured category tag. convert finds each view in the holder by id, so the
 * row layout must contain every id it asks for. The category tag falls back to a blank white tag
 * when the name is empty or blank, or when the colour cannot be parsed.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.news;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;

import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.TagTextView;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;
import com.sj4399.gamehelper.hpjy.utils.StringUtils;

import java.util.List;

public class NewsItemDelegate extends BaseAdapterDelegate<NewsInfoEntity, NewsInfoEntity, BaseViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    private String category;

    public NewsItemDelegate(Context context, String category) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.category = category;
    }

    @Override
    protected boolean matchesItem(NewsInfoEntity content, List<NewsInfoEntity> items, int pos) {
        // Accepts every non-null item, since items are already typed as NewsInfoEntity; instanceof
        // is false only for null.
        return content instanceof NewsInfoEntity;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_home_hot_news, parent, false));
    }

    @Override
    protected void convert(NewsInfoEntity data, BaseViewHolder holder) {
        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.sdv_news_item_icon);
        TagTextView categoryView = (TagTextView) holder.findView(R.id.tagtext_news_item_category);

        // icon is preferred, and pic is used only when icon is null.
        if (data.icon != null) {
            ImageLoader.load(iconView, data.icon);
        } else {
            ImageLoader.load(iconView, data.pic);
        }
        holder.setText(R.id.text_news_item_title, StringUtils.format(data.title));
        holder.setText(R.id.text_news_item_time, DateFormatter.format(data.date));
        holder.setText(R.id.text_news_item_num, NumberFormatter.formatCount(data.reads));
        setCategoryTag(categoryView, data);
    }

    protected void setCategoryTag(TagTextView categoryView, NewsInfoEntity data) {
        // Color.parseColor throws for a null or malformed catColor. The catch then replaces the
        // name already set with the empty tag, so a name never shows without its colour.
        try {
            if (com.sj4399.android.sword.tools.StringUtils.isEmpty(data.catName) || com.sj4399.android.sword.tools.StringUtils.isBlank(data.catName)) {
                setEmptyTag(categoryView);
            } else {
                categoryView.setText(data.catName);
                categoryView.setTextColor(Color.parseColor(data.catColor));
            }
        } catch (Exception e) {
            setEmptyTag(categoryView);
        }
    }

    protected void setEmptyTag(TagTextView categoryView) {
        // Two spaces in white text, used both for missing names and for colours that fail to
        // parse.
        categoryView.setText("  ");
        categoryView.setTextColor(Color.WHITE);
    }
}
