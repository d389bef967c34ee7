/*
 * News row delegate that inflates the strategy item layout and sets each row's category tag text
 * and colour from the entity.
 */
package com.sj4399.gamehelper.hpjy.app.ui.home.strategy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.sj4399.android.sword.adapter2.BaseViewHolder;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.gamehelper.hpjy.R;
import com.sj4399.gamehelper.hpjy.app.ui.home.news.NewsItemDelegate;
import com.sj4399.gamehelper.hpjy.app.widget.TagTextView;
import com.sj4399.gamehelper.hpjy.data.model.NewsInfoEntity;

public class HomeStrategyNewsAdapter extends NewsItemDelegate {

    public HomeStrategyNewsAdapter(Context context,String categoryName) {
        super(context,categoryName);
    }

    @Override
    protected void setCategoryTag(TagTextView categoryName,NewsInfoEntity itemData) {
        try {
            // An empty or blank tag gets the empty tag style instead of text.
            if (StringUtils.isEmpty(itemData.tag) || StringUtils.isBlank(itemData.tag)) {
                setEmptyTag(categoryName);
            } else {
                categoryName.setText(itemData.tag);
                // Color.parseColor accepts forms such as "#ff8800"; a missing or unparsable
                // catColor throws, and the catch then calls setEmptyTag after the text has already
                // been set.
                categoryName.setTextColor(Color.parseColor(itemData.catColor));
            }
        } catch (Exception e) {
            setEmptyTag(categoryName);
        }
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflater.inflate(R.layout.wzry_listitem_home_strategy, parent, false));
    }


}
