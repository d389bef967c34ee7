/*
 * Builds and fills one row per search result: it inflates the row layout, shows the icon or
 * picture, title, formatted date and read count, colours a category tag, and opens the news detail
 * on tap. Because matchesItem accepts every item, it is the row type for the whole list it is
 * added to.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search.strategysearch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.delegate.BaseAdapterDelegate;
import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.image.ImageLoader;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.widget.TagTextView;
import com.sj4399.gamehelper.hpjy.data.model.search.SearchResultEntity;
import com.sj4399.gamehelper.hpjy.navigation.AppRouter;
import com.sj4399.gamehelper.hpjy.utils.DateFormatter;
import com.sj4399.gamehelper.hpjy.utils.NumberFormatter;

import java.util.List;

public class SearchStrategyItemAdapter extends BaseAdapterDelegate<SearchResultEntity, SearchResultEntity, BaseViewHolder> {
    protected Context context;
    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public SearchStrategyItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseViewHolder inflateItemView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View itemView = inflater.inflate(R.layout.wzry_listitem_home_hot_news, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    protected boolean matchesItem(SearchResultEntity searchResultInfoEntity, List<SearchResultEntity> items, int position) {
        return true;
    }

    @Override
    protected void convert(final SearchResultEntity item, BaseViewHolder holder) {
        final SimpleDraweeView ivNewsIcon = (SimpleDraweeView) holder.findView(R.id.sdv_news_item_icon);
        TagTextView tagtextCategory = (TagTextView) holder.findView(R.id.tagtext_news_item_category);

        // icon wins whenever it is non-null; pic is used only when icon is null.
        if (item.icon != null) {
            ImageLoader.load(ivNewsIcon, item.icon);
        } else {
            ImageLoader.load(ivNewsIcon, item.pic);
        }

        holder.setText(R.id.text_news_item_title, com.sj4399.gamehelper.hpjy.utils.StringUtils.format(item.title));
        holder.setText(R.id.text_news_item_time, DateFormatter.format(String.valueOf(item.date)));
        holder.setText(R.id.text_news_item_num, NumberFormatter.formatCount(item.reads));

        setCategoryTag(tagtextCategory, item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.parseInt("2") always yields 2, which is passed along with the item's
                // url, id and fid.
                AppRouter.openNewsDetail(context, item.url, Integer.parseInt("2"), item.id, item.fid);
            }
        });

    }

    /**
     * 处理标签样式.
     *
     * @param tagText 标签view
     * @param item    标签信息
     */
    protected void setCategoryTag(TagTextView tagText, SearchResultEntity item) {
        try {
            // A catName failing either check gets the fallback tag instead of its own text.
            if (StringUtils.isEmpty(item.catName) || StringUtils.isBlank(item.catName)) {
                //后台数据为空时，再次为空处理
                resetCategoryTag(tagText);
            } else {
                tagText.setText(item.catName);
                // Color.parseColor throws on a null or unparsable catColor. The catch below then
                // overwrites the catName just set with the fallback.
                tagText.setTextColor(Color.parseColor(item.catColor));
            }
        } catch (Exception e) {
            resetCategoryTag(tagText);
        }
    }

    /*处理标签显示异常情况*/
    private void resetCategoryTag(TagTextView tv) {
        // Shared by the empty-name path and the exception path, so both leave the tag in the same
        // state.
        String tagString = "  ";
        tv.setText(tagString);
        tv.setTextColor(Color.WHITE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Every view holder of this delegate comes from inflateItemView.
        return inflateItemView(parent);
    }
}
