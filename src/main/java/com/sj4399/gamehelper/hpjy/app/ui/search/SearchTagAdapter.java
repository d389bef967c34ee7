/*
 * Supplies the TextView tags of a TagFlowLayout from a list: for each position it inflates the tag
 * item layout and shows that item's trimmed toString text.
 */
package com.sj4399.gamehelper.hpjy.app.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sj4399.gamehelper.hpjy.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 描述：TagFlowLayout适配器
 */

public class SearchTagAdapter<T> extends TagAdapter {

    /**
     * Kept alongside the list passed to the superclass so getView can read items by position.
     */
    private List<T> items;
    private Context context;
    private TagFlowLayout tagLayout;

    public SearchTagAdapter(List<T> items, Context context, TagFlowLayout tagFlowLayout) {
        super(items);
        this.items = items;
        this.context = context;
        this.tagLayout = tagFlowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {

        // Inflated against the stored TagFlowLayout rather than the parent argument, and not
        // attached to it.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.wzry_tag_item_textview, tagLayout, false);
        textView.setText(items.get(position).toString().trim());
        return textView;
    }
}
